/*
 * Finds features and options by name or lists them, and builds parsers and Handler2 instances from
 * them. Its parse step takes a SchemaGroup and an ErrorHandler.
 */
package xmlschema;

import java.util.Iterator;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;

public interface Schema {
    Feature getElement(String qName);

    Iterator elementIterator();

    Option getOption(String name);

    Option[] getOptions();

    Parser getParser(String name, Option[] options);

    void parse(SchemaGroup set, ErrorHandler eh) throws SAXException;

    Iterator featureIterator();

    Feature[] getFeatures();

    Handler2 createHandler(String gClass, Feature[] controls);
}
