/*
 * A SAX ContentHandler that also takes a Config and supplies or receives Feature arrays tagged
 * with a path.
 */
package xmlschema;

import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public interface Handler2 extends ContentHandler {
    Feature[] getFeatures() throws SAXException ;

	void setConfig(Config config) ;

	void handleFeatures(String path, Feature[] features) throws SAXException ;
}
