package app.xml.filter;

import com.ctc.wstx.shaded.msv_core.grammar.trex.TREXGrammar;
import com.ctc.wstx.shaded.msv_core.reader.trex.classic.TREXGrammarReader;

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
    private final TREXGrammarReader reader;

    /**
     * Creates a new filter whose content handler is the given reader.
     */
    public SchemaFilter(TREXGrammarReader reader) {
        this.reader = reader;
        // The reader becomes the content handler, so parse events passed through this filter reach
        // it.
        setContentHandler(reader);
    }

    @Override
    public final Schema getSchema() {
        // Returns null while the reader has built no grammar, instead of wrapping a null grammar.
        TREXGrammar grammar = reader.getResult();
        if(grammar==null)
            return null;
        else
            return new com.ctc.wstx.shaded.msv_core.relaxns.grammar.trex.TREXIslandSchema(grammar);
    }
}
