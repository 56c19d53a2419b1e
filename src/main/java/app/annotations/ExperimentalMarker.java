/*
 * Kotlin opt-in marker: Kotlin code using an API tagged with it gets a compiler warning unless it
 * opts in.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.RequiresOptIn;
import kotlin.SinceKotlin;

/**
 * Kept in class files but not readable through runtime reflection; Kotlin offers it only at API
 * version 1.4 or later.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
@kotlin.annotation.Retention(kotlin.annotation.AnnotationRetention.BINARY)
@kotlin.annotation.MustBeDocumented
@RequiresOptIn(level = RequiresOptIn.Level.WARNING)
@SinceKotlin(version = "1.4")
public @interface ExperimentalMarker {}
