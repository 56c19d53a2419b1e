/*
 * Jackson XML annotation introspector that supplies no annotation information: it keeps the no-op
 * defaults of NopAnnotationIntrospector and answers each XML-specific query with null, so no
 * namespace, attribute, text or CDATA setting ever comes from annotations.
 */
package app.legacy.xml;

import com.fasterxml.jackson.databind.cfg.MapperConfig;
import com.fasterxml.jackson.databind.introspect.Annotated;
import com.fasterxml.jackson.databind.introspect.NopAnnotationIntrospector;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.dataformat.xml.XmlAnnotationIntrospector;

/**
 * Annotation introspector that ignores all annotation information: every
 * XML-specific lookup returns {@code null}.
 */
@Deprecated
public class NullAnnotationIntrospector extends NopAnnotationIntrospector
        implements XmlAnnotationIntrospector {
    /**
     * Fixed serial version, since the Jackson introspector base class is Serializable.
     */
    private static final long serialVersionUID = 1L;

    @Deprecated
    public NullAnnotationIntrospector() {
    }

    @Override
    public String findNamespace(MapperConfig<?> config, Annotated a) {
        // Null means no namespace is given for this element or property.
        return null;
    }

    @Override
    public Boolean isOutputAsAttribute(MapperConfig<?> config, Annotated a) {
        // Boxed Boolean null means undetermined rather than false, so Jackson is told nothing
        // about attribute output.
        return null;
    }

    @Override
    public Boolean isOutputAsText(MapperConfig<?> config, Annotated a) {
        return null;
    }

    @Override
    public Boolean isOutputAsCData(MapperConfig<?> config, Annotated a) {
        return null;
    }

    // The type factory is ignored.
    public NullAnnotationIntrospector(TypeFactory typeFactory) {
    }
}
