/*
 * Type annotation with a name setting that defaults to GlideApp, kept in class files only.
 */
package annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface GlideAppConfig {
    String glideName() default "GlideApp";
}
