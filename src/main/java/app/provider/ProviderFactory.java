/*
 * Handle that also reports a provider class, looks up objects by name and runtime type, and
 * formats values through a string transformer.
 */
package app.provider;

import core.Handle;
import core.RuntimeType;

public interface ProviderFactory extends Handle {
   Class getProviderClass();

   Object lookup(final String name, final RuntimeType type);

   String format(final Object value, final StringTransformer transformer) throws IllegalArgumentException;
}
