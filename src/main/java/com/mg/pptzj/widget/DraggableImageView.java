/*
 * An ImageView that follows the finger. A press starts a drag, each move shifts the view by how
 * far the finger has moved from the press point, and release or cancel ends the drag. It consumes
 * every touch event it receives.
 */
package com.mg.pptzj.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class DraggableImageView extends AppCompatImageView {

    private boolean dragging = false;
    private float downX, downY;
    private float lastX, lastY;

    public DraggableImageView(Context context) {
        super(context);
    }

    public DraggableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touch point in the view's own coordinates, kept for the whole drag.
                downX = event.getX();
                downY = event.getY();
                dragging = true;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    lastX = event.getX();
                    lastY = event.getY();
                    // Measured from the press point, not the last move. After the view shifts by
                    // the delta, the finger sits at the press point in view coordinates again. For
                    // example, a press at x 10 and a move to 25 shift the view 15 right, and the
                    // finger is back at 10.
                    float deltaX = lastX - downX;
                    float deltaY = lastY - downY;
                    moveBy(deltaX, deltaY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Later events in the gesture only arrive if the down event is consumed; the move only
        // happens if ACTION_MOVE events are delivered.
        super.onTouchEvent(event);
        return true;
    }

    private void moveBy(float deltaX, float deltaY) {
        // getX and setX use the parent's coordinates including translation, so only the
        // translation changes and the layout position stays the same.
        float newX = getX() + deltaX;
        float newY = getY() + deltaY;
        setX(newX);
        setY(newY);
    }
}
