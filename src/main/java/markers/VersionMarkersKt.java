/*
 * Holds one empty static method tagged as available since Kotlin 1.6.
 */
package markers;

import kotlin.SinceKotlin;

public final class VersionMarkersKt {

    @SinceKotlin(version = "1.6")
    public static void markSince16() {
    }
}
