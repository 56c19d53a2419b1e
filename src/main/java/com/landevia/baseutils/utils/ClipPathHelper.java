/*
 * Builds Android Path shapes by appending to a Path the caller supplies: a rotated regular
 * polygon, a rounded rectangle, or a circle centred in a width-by-height area. drawPathToBitmap
 * then paints such a path with a given Paint into a new ARGB_8888 bitmap of the requested size.
 */
package com.landevia.baseutils.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

public class ClipPathHelper {

  private static final String TAG = "ClipHelper";

  /**
   * 绘制多边形
   */
  public static void setPolygon(Path path, RectF rectF, int cornerCount, float angle) {
    Log.i(TAG, "setPolygon: rotateAngle=" + angle);
    // Only the rect's width sets the radius, so the vertices lie on a circle of half the width
    // around the rect's centre, whatever its height.
    float radius = (rectF.right - rectF.left) / 2;
    float cx = (rectF.right + rectF.left) / 2;
    float cy=(rectF.top+rectF.bottom)/2;
    for (int i = 0; i < cornerCount; i++) {
      // Vertex angles in radians start at -π/2, so with y growing downward the first vertex is
      // straight above the centre; for cornerCount 4 the angles are -90°, 0°, 90° and 180°, giving
      // top, right, bottom and left.
      float wx = Double.valueOf((2f / cornerCount * i - 0.5) * Math.PI).floatValue();
    float x= Double.valueOf(radius * Math.cos(wx)).floatValue() + cx;
    float y= Double.valueOf(radius * Math.sin(wx)).floatValue() + cy;
      if (i == 0) {

        path.moveTo(x,y);
      } else {
        path.lineTo(x,y);
      }
    }
    Matrix matrix = new Matrix();
    // Rotates by angle degrees about the polygon's centre, and transform applies to the whole
    // path, so contours already in it rotate too.
    matrix.postRotate(angle, cx, cy);
    path.transform(matrix);
  }

  /**
   * 返回一个指定形状的Bitmap
   */
    public static Bitmap drawPathToBitmap(Path clipPath, Paint paint, int width, int height) {
        // A new bitmap starts fully transparent, so only the pixels the path covers receive paint.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);

      canvas.drawPath(clipPath, paint);

        return bitmap;
    }

  public static void clipCanvas(Canvas canvas, Path path, float width, int dx, int dy) {

  }

  /**
   * 创建圆角矩形
   */
  public static void addRoundRectPath(Path path, RectF rect, float corner) {
    path.addRoundRect(rect, corner, corner, Path.Direction.CW);
  }

  /**
   * 创建圆
   */
  public static void addCirclePath(Path path, int width, int height) {
    float cx = width / 2f;
    float cy = height / 2f;
    // The radius is half the shorter side; for 200x100 the centre is (100,50) and r is 50.
    float r = Math.min(cx, cy);
    path.addCircle(cx, cy, r, Path.Direction.CW);
  }

  static float sinDegrees(int degrees) {
    return ((float) Math.sin(degrees * Math.PI / 180));
  }

  static float cosDegrees(int degrees) {
    return ((float) Math.cos(degrees * Math.PI / 180));
  }


}
