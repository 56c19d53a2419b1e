/*
 * Grammar element pattern that also carries a fixed string label, passing the name class and child
 * expression unchanged to the parent constructor.
 */
package app.schema;

import com.ctc.wstx.shaded.msv_core.grammar.Expression;
import com.ctc.wstx.shaded.msv_core.grammar.NameClass;

public class LabeledElement extends com.ctc.wstx.shaded.msv_core.grammar.trex.ElementPattern {
   private static final long serialVersionUID = 1L;
   public final String label;

   public LabeledElement(NameClass nameClass, Expression child, String label) {
      super(nameClass, child);
      this.label = label;
   }
}
