/*
 * Singleton provider that ignores tags and registrations: every handle lookup returns the shared
 * string datatype instance, and a tagged view is this same object.
 */
package app.provider;

import com.ctc.wstx.shaded.msv_core.datatype.xsd.StringType;

import core.Handle;
import core.Provider;
import core.RuntimeType;
import core.TaggedProvider;

public class DefaultProvider implements Provider, TaggedProvider {
   /**
    * The private constructor makes this the only instance.
    */
   public static final DefaultProvider instance = new DefaultProvider();

   private DefaultProvider() {
   }

   @Override
   public Handle getHandle(final String tag) {
      return StringType.theInstance;
   }

   @Override
   public void register(final String tag, final String name, final RuntimeType type) {
   }

   @Override
   public Handle getDefaultHandle() {
      return StringType.theInstance;
   }

   @Override
   public TaggedProvider withTag(final String tag) {
      return this;
   }
}
