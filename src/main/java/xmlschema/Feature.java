/*
 * A named item that callers query for features and properties by name. Unknown or unsupported
 * names raise the SAX exceptions.
 */
package xmlschema;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface Feature {
    boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException ;

    String getName() ;

    Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException ;
}
