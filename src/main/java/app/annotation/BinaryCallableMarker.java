/*
 * Marker annotation with no members for methods and constructors, recorded in class files but not
 * kept for reflection at run time, with matching Java and Kotlin retention and targets.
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
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.CONSTRUCTOR})
@kotlin.annotation.Retention(AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {
    AnnotationTarget.FUNCTION, AnnotationTarget.CONSTRUCTOR
})
@MustBeDocumented
public @interface BinaryCallableMarker {
}
