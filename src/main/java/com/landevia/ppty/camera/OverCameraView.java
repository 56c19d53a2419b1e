/*
 * Image view that draws green corner brackets around a tapped focus square and drives tap-to-focus
 * on the legacy Camera API. focusOnTouch builds a square around the touch point, maps it into the
 * camera's -1000..1000 area coordinates using the screen size, and passes it to doAutoFocus. It
 * then asks for a redraw so onDraw shows the brackets. The focusing flag blocks new focus requests
 * until the caller clears it through setFoucuing. resetFocusRect removes the brackets.
 */
package com.landevia.ppty.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.landevia.ppty.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class OverCameraView extends AppCompatImageView {

    private Paint paint;
    /**
     * The square in view pixels; while it is null, onDraw draws no corners.
     */
    private Rect focusRect;
    /**
     * Becomes true once autoFocus has been started. Nothing in this class sets it back to false.
     */
    private boolean focusing;
    private Context context;

    public OverCameraView(Context context) {
        this(context, null, 0);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    //绘制焦点四角
    private void drawFocusCorners(Canvas canvas) {
        //画出四个角
        if (focusRect != null) {
            //左下角 横
            canvas.drawRect(focusRect.left - 2, focusRect.bottom, focusRect.left + 20, focusRect.bottom + 2, paint);
            //左下角 竖
            canvas.drawRect(focusRect.left - 2, focusRect.bottom - 20, focusRect.left, focusRect.bottom, paint);

            //左上角 横
            canvas.drawRect(focusRect.left - 2, focusRect.top - 2, focusRect.left + 20, focusRect.top, paint);
            //左上角 竖
            canvas.drawRect(focusRect.left - 2, focusRect.top, focusRect.left, focusRect.top + 20, paint);

            //右上角 横
            canvas.drawRect(focusRect.right - 20, focusRect.top - 2, focusRect.right + 2, focusRect.top, paint);
            //右上角 竖
            canvas.drawRect(focusRect.right, focusRect.top, focusRect.right + 2, focusRect.top + 20, paint);

            //右下角 横
            canvas.drawRect(focusRect.right - 20, focusRect.bottom, focusRect.right + 2, focusRect.bottom + 2, paint);
            //右下角 竖
            canvas.drawRect(focusRect.right, focusRect.bottom - 20, focusRect.right + 2, focusRect.bottom, paint);
        }
    }

    public static int getScreenWidth(Context cxt) {
        return Utils.getScreenW(cxt);
    }

    public static int getScreenHeight(Context cxt) {
        return Utils.getScreenH(cxt);
    }

    //初始化焦点框画笔
    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制四角
        drawFocusCorners(canvas);
        // The corners are painted before super.onDraw, so any image content in the view is drawn
        // over them.
        super.onDraw(canvas);
    }


    /**
     * Callers must pass false here before doAutoFocus will run again, because it returns early
     * while the flag is true.
     */
    public void setFoucuing(boolean foucuing) {
        this.focusing = foucuing;
    }


    //单击聚焦
    public void focusOnTouch(Camera mCamera, Camera.AutoFocusCallback mAutoFocusCallback, float x, float y, Callbacks.FocusCallbackListener onCallBackListener) {
        // The square is 200 px wide, centred on the touch point.
        int halfDeviation = 100;
        focusRect = new Rect((int) (x - halfDeviation), (int) (y - halfDeviation), (int) (x + halfDeviation), (int) (y + halfDeviation));
        // Example: with a screen width of 1080 and x = 540, left is 440*2000/1080 - 1000 = -186
        // and right is 640*2000/1080 - 1000 = 185, using integer division.
        int left = focusRect.left * 2000 / getScreenWidth(context) - 1000;
        int top = focusRect.top * 2000 / getScreenHeight(context) - 1000;
        int right = focusRect.right * 2000 / getScreenWidth(context) - 1000;
        int bottom = focusRect.bottom * 2000 / getScreenHeight(context) - 1000;
        //限制在(-1000,-1000)到(1000,1000)的范围内
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;
        doAutoFocus(mCamera, mAutoFocusCallback, new Rect(left, top, right, bottom), onCallBackListener);
        // focusRect has already been replaced, so the brackets move even when doAutoFocus returned
        // early because a focus was in progress. postInvalidate also works when called off the UI
        // thread.
        postInvalidate();//触发重绘
    }

    /**
     * 开启执行聚焦
     */
    public void doAutoFocus(Camera camera, Camera.AutoFocusCallback autoFocus, final Rect tfocusRect, Callbacks.FocusCallbackListener onCallBackListener) {
        // A request is ignored while no camera is given or while a focus is still in progress.
        if (camera == null || focusing) {
            return;
        }
        try {
            List<Camera.Area> focusList = new ArrayList<>();
            // The same single area, with weight 1000 (the top of Camera.Area's weight range), is
            // used for both focusing and metering.
            Camera.Area focusArea = new Camera.Area(tfocusRect, 1000);
            focusList.add(focusArea);
            Camera.Parameters para = camera.getParameters();
            para.setFocusAreas(focusList);
            para.setMeteringAreas(focusList);
            para.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            // Any running focus is cancelled before the new parameters are applied and a new
            // autoFocus is started.
            camera.cancelAutoFocus();
            camera.setParameters(para);
            camera.autoFocus(autoFocus);
            // This is reached only if every camera call above succeeded. On an exception the flag
            // stays false and the listener is told instead, so onCallBackListener must not be
            // null.
            focusing = true;
        } catch (Exception e) {
            //手动聚焦只适用于支持自动聚焦的相机
            onCallBackListener.onFocusFailed();
        }
    }

    /**
     * 重置聚焦
     */
    public void resetFocusRect() {
        // Clearing the square makes the next onDraw skip the corners.
        this.focusRect = null;
        postInvalidate();
    }

    public boolean isFocusing() {
        return focusing;
    }

}
