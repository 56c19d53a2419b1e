/*
 * Callback for a two-state control that receives the new checked state.
 */
package app.cardform;

public interface ToggleListener {
    void onToggle(boolean isChecked);
}
