/*
 * Class-level annotation carrying one string, kept at run time so reflection can read the value
 * back from the annotated type.
 */
package app.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.MustBeDocumented;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {
    AnnotationTarget.CLASS
})
@MustBeDocumented
public @interface RuntimeValueMarker {
  // No default is declared, so every use must supply this string.
  String value();
}
