package app.xml.filter;

import com.ctc.wstx.shaded.msv_core.grammar.trex.u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2;
import com.ctc.wstx.shaded.msv_core.reader.trex.classic.u5657u8db1u657cu640du54f3_2;

import org.xml.sax.helpers.XMLFilterImpl;

import xmlschema.Schema;
import xmlschema.SchemaHandler;

/**
 * Filter that passes its events to a grammar reader and returns the schema built from its grammar.
 */
public class SchemaFilter extends XMLFilterImpl implements SchemaHandler {

    /**
     * The reader that builds the grammar.
     */
    private final u5657u8db1u657cu640du54f3_2 reader;

    /**
     * Creates a new filter whose content handler is the given reader.
     */
    public SchemaFilter(u5657u8db1u657cu640du54f3_2 reader) {
        this.reader = reader;
        // The reader becomes the content handler, so parse events passed through this filter reach
        // it.
        setContentHandler(reader);
    }

    @Override
    public final Schema getSchema() {
        // Returns null while the reader has built no grammar, instead of wrapping a null grammar.
        u6e8cu930cu5a73u5137u85d4u582bu6ef7u9bfau94a0u7e70u9710u5194_2 grammar = reader.撂杔酱嫰蘃鋋恁郄尠圲酞();
        if(grammar==null)
            return null;
        else
            return new com.ctc.wstx.shaded.msv_core.relaxns.grammar.trex.u9f3eu89dbu9879u5858u7045u8369u94adu8638u70deu612fu5823_2(grammar);
    }
}
