package app.legacy.xml;

import com.fasterxml.jackson.databind.cfg.u863au55bcu5f63u4f6du5ca0_2;
import com.fasterxml.jackson.databind.introspect.u5a61u9509u7aa6_2;
import com.fasterxml.jackson.databind.introspect.u5f3cu8657u6f37_2;
import com.fasterxml.jackson.databind.type.u7bd9u7aa7u6803u84dfu8d44_2;
import com.fasterxml.jackson.dataformat.xml.u5657u8db1u657cu640du54f3_2;

/**
 * Annotation introspector that ignores all annotation information: every
 * XML-specific lookup returns {@code null}.
 */
@Deprecated
public class NullAnnotationIntrospector extends u5f3cu8657u6f37_2
        implements u5657u8db1u657cu640du54f3_2 {
    /**
     * Serializable through the parent introspector; the fixed version keeps earlier serialized
     * forms readable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The no-argument constructor builds an instance with no state at all.
     */
    @Deprecated
    public NullAnnotationIntrospector() {
    }

    @Override
    public String 婡锉窦(u863au55bcu5f63u4f6du5ca0_2<?> config, u5a61u9509u7aa6_2 a) {
        // Null means no value is declared here, so the caller falls back to its own default and no
        // annotation is read.
        return null;
    }

    @Override
    public Boolean 棞佹掰檅嬚挋戸澀景鑯琿(u863au55bcu5f63u4f6du5ca0_2<?> config, u5a61u9509u7aa6_2 a) {
        // Returning null rather than false leaves the decision to the caller's defaults.
        return null;
    }

    @Override
    public Boolean 溌錌婳儷藔堫滷鯺钠繰霐冔(u863au55bcu5f63u4f6du5ca0_2<?> config, u5a61u9509u7aa6_2 a) {
        return null;
    }

    @Override
    public Boolean 鼾觛项塘灅荩钭蘸烞愯堣(u863au55bcu5f63u4f6du5ca0_2<?> config, u5a61u9509u7aa6_2 a) {
        return null;
    }

    // The type factory is ignored.
    public NullAnnotationIntrospector(u7bd9u7aa7u6803u84dfu8d44_2 typeFactory) {
    }
}
