/*
 * Click callback that receives the Android View which was clicked.
 */
package app.cardform;

import android.view.View;

public interface ClickListener {
    void onClick(View view);
}
