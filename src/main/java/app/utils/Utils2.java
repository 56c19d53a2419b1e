/*
 * Two private static methods that throw UnsupportedOperationException on every call, whatever
 * argument is passed.
 */
package app.utils;

public final class Utils2 {

    private static final void __REJECT(Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

    private static final void __PRIVATE(Object o) {
        throw new UnsupportedOperationException("This function can only be used privately");
    }

}
