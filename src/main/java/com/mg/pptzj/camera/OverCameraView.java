/*
 * Draws a green corner-bracket focus box over the camera view and turns a tap position into a
 * camera focus and metering area. focusAt builds a 200-pixel square around the tap in view
 * coordinates for drawing, maps it to the camera's -1000..1000 area space using the screen size,
 * and hands that to doAutoFocus. The focusing flag set there blocks further autofocus requests
 * until a caller clears it with setFoucuing; clearFocusArea removes the drawn box.
 */
package com.mg.pptzj.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.hardware.Camera;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.mg.pptzj.CouponRequest.OfficeCallbacks.VipXieyiListener;
import com.mg.pptzj.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 聚焦框，对焦控件
 *
 */
public class OverCameraView extends AppCompatImageView {
    /**
     * Kept from construction for the screen-size lookups in focusAt.
     */
    private Context context;
    /**
     * Focus box in view pixels; while null, onDraw draws no corners.
     */
    private Rect focusRect;
    private Paint paint;
    private boolean focusing;

    public OverCameraView(Context context) {
        this(context, null);
    }

    public OverCameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OverCameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint(context);
    }

    public static int getScreenWidth(Context context) {
        return Utils.getScreenW(context);

    }

    public static int getScreenHeight(Context context) {
        return Utils.getScreenH(context);

    }

    private void initPaint(Context context) {
        this.context = context;
        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The corners are drawn before the image content, so the ImageView's drawable paints over
        // them.
        drawCorners(canvas);
        super.onDraw(canvas);
    }

    private void drawCorners(Canvas canvas) {
        // Each corner is two bars 2 pixels thick and about 22 pixels long, set just outside the
        // box edges so the inside stays clear.
        if (focusRect != null) {
            canvas.drawRect(focusRect.left - 2, focusRect.bottom, focusRect.left + 20, focusRect.bottom + 2, paint);//左下角横线
            canvas.drawRect(focusRect.left - 2, focusRect.bottom - 20, focusRect.left, focusRect.bottom, paint);//左下角竖线

            canvas.drawRect(focusRect.left - 2, focusRect.top - 2, focusRect.left + 20, focusRect.top, paint);//左上角横线
            canvas.drawRect(focusRect.left - 2, focusRect.top, focusRect.left, focusRect.top + 20, paint);//左上角竖线


            canvas.drawRect(focusRect.right - 20, focusRect.top - 2, focusRect.right + 2, focusRect.top, paint);//右上角横线
            canvas.drawRect(focusRect.right, focusRect.top, focusRect.right + 2, focusRect.top + 20, paint);//右上角竖线

            canvas.drawRect(focusRect.right - 20, focusRect.bottom, focusRect.right + 2, focusRect.bottom + 2, paint);//右下角横线
            canvas.drawRect(focusRect.right, focusRect.bottom - 20, focusRect.right + 2, focusRect.bottom, paint);//右下角竖线
        }
    }

    /**
     * 根据点击的位置设置对焦区域
     */
    public void focusAt(Camera camera, Camera.AutoFocusCallback autoFocusCallback, float x, float y, VipXieyiListener bestPreSize) {
        focusRect = new Rect((int) (x - 100), (int) (y - 100), (int) (x + 100), (int) (y + 100));

        //限制对焦区域范围，不能使对焦框在外面
        int wScreen = getScreenWidth(context);
        int hScreen = getScreenHeight(context);
        // Maps view pixels to -1000..1000 with integer division: on a 1080-pixel-wide screen a tap
        // at x = 540 gives left 440, so 440 * 2000 / 1080 - 1000 = -186, and right 640 gives 185.
        int left = focusRect.left * 2000 / wScreen - 1000;
        int top = focusRect.top * 2000 / hScreen - 1000;
        int right = focusRect.right * 2000 / wScreen - 1000;
        int bottom = focusRect.bottom * 2000 / hScreen - 1000;
        // Only the outer bound of each edge is clamped, and focusRect keeps its view values, so
        // the drawn box may reach past the view.
        left = left < -1000 ? -1000 : left;
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;
        doAutoFocus(camera, autoFocusCallback, new Rect(left, top, right, bottom), bestPreSize);
        //重绘，就会将对焦框显示了
        postInvalidate();
    }

    public void doAutoFocus(Camera camera, Camera.AutoFocusCallback autoFocusCallback, Rect area, VipXieyiListener bestPreSize) {
        try {
            if (camera == null) {
                return;
            }
            // A running request is not replaced; focusing stays true until setFoucuing(false) is
            // called, because this class never clears it itself.
            if (!focusing) {
                //添加对焦区域
                List<Camera.Area> areas = new ArrayList<Camera.Area>();
                // Weight 1000 is the highest Camera.Area weight; one area drives both focus and
                // metering.
                areas.add(new Camera.Area(area, 1000));
                //获取相机参数
                Camera.Parameters parameters = camera.getParameters();
                //设置对焦区域
                parameters.setFocusAreas(areas);
                parameters.setMeteringAreas(areas);
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                // Stops any autofocus in progress before the new areas are applied.
                camera.cancelAutoFocus();
                camera.setParameters(parameters);
                //执行自动聚焦，同时带上聚焦结果的回调
                camera.autoFocus(autoFocusCallback);
                focusing = true;
            }

        } catch (Exception e) {
            bestPreSize.getHeight();
        }
    }

    public void clearFocusArea() {
        focusRect = null;
        postInvalidate();
    }

    public boolean isFocusing() {
        return focusing;
    }

    public void setFoucuing(boolean foucuing) {
        this.focusing = foucuing;
    }
}
