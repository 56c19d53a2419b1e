/*
 * A SAX ContentHandler that also gives access to a Schema.
 */
package xmlschema;

import org.xml.sax.ContentHandler;

public interface SchemaHandler extends ContentHandler {
    Schema getSchema() ;
}
