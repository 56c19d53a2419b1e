/*
 * Declares no members; Schema.getParser returns it as an opaque handle.
 */
package xmlschema;

public interface Parser {
}
