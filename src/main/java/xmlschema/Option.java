/*
 * Mirrors Feature's three methods as a separate type: a name plus feature and property lookups
 * that can raise SAX exceptions.
 */
package xmlschema;

import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public interface Option {
    boolean getFeature(String name) throws SAXNotRecognizedException, SAXNotSupportedException;

    String getName() ;

    Object getProperty(String name) throws SAXNotRecognizedException, SAXNotSupportedException;
}
