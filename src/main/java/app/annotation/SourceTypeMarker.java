/*
 * Source-only class marker with no members that the compiler discards; unlike the other markers
 * here, it is not marked as documented.
 */
package app.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.SinceKotlin;
import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.TYPE})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {
    AnnotationTarget.CLASS
})
@SinceKotlin(version = "1.4")
public @interface SourceTypeMarker {
}
