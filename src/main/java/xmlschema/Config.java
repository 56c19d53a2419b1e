/*
 * Declares a configuration that can be read by index as Spec and Entry values, applied to an
 * XMLReader through configure, and parsed into a Handler2 under a settable ErrorHandler. It also
 * exposes its SchemaGroup. Spec and Entry are string holders whose fields are final.
 */
package xmlschema;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public interface Config {

	public static class Spec {
		public final String key;
		public final String value;
		public final String type;
		public final String label;

		public Spec(String key, String value, String type, String label) {
			this.key = key;
			this.value = value;
			this.type = type;
			this.label = label;
		}
	}

	public static class Entry {
		public final String key;
		public final String value;
		public final String extra;

		public Entry(String key, String value, String extra) {
			this.key = key;
			this.value = value;
			this.extra = extra;
		}
	}

	ErrorHandler getErrorHandler();

	void setErrorHandler(ErrorHandler eh);

	Spec getSpec(int index);

	void parse(Handler2 handler) throws SAXException;

	int getCount();

	int getSize();

	SchemaGroup getSchemaGroup();

	Entry getEntry(int index);

	void configure(XMLReader reader);
}
