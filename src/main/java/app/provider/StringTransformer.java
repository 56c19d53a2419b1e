/*
 * Single-method hook that maps one string to another.
 */
package app.provider;

public interface StringTransformer {
   String transform(final String input);
}
