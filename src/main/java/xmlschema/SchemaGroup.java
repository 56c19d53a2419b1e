package xmlschema;

import java.util.Iterator;

/**
 * Several Schema instances handled together, reachable as an array, by iterator or by name.
 */
public interface SchemaGroup {
    /**
     * components managed as a set
     */
    Schema[] getSchemas();

    Handler2 getHandler();

    Schema getSchemaNamed(String name);

    Iterator schemaIterator();
}
