/*
 * Kotlin opt-in marker limited to classes and functions (types and methods on the Java side);
 * Kotlin code using tagged code without opting in gets a warning.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;

/**
 * The Java and Kotlin target lists match, so neither language accepts it on fields or parameters;
 * Kotlin offers it only at API version 2.0 or later.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE, ElementType.METHOD})
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.Target(allowedTargets = {kotlin.annotation.AnnotationTarget.CLASS,
        kotlin.annotation.AnnotationTarget.FUNCTION})
@kotlin.annotation.MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin(version = "2.0")
public @interface MethodMarker {}
