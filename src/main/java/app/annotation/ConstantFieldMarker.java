/*
 * Member-less marker for fields with SOURCE retention in both Java and Kotlin, so the compiler
 * discards it and neither class files nor reflection will ever see it.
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
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
    AnnotationTarget.FIELD
})
@MustBeDocumented
public @interface ConstantFieldMarker {
}
