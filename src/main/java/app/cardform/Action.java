/*
 * Callback with no arguments and no result, run only for its side effects.
 */
package app.cardform;

public interface Action {
    void run();
}
