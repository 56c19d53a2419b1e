/*
 * Adds clip outlines to an android Path (a regular polygon inside a rectangle, a rounded rectangle
 * or a centred circle) and rasterises a path into a new ARGB_8888 bitmap.
 */
package com.fenvero.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.Log;

public class PathClipHelper {

	private static final String LOG_TAG = "ClipHelper";

	/**
	 * angel is the vertex count, and the radius comes from the width only. Vertex i sits at
	 * (2i/angel − 0.5)π radians, so i = 0 is at −π/2, the top in screen coordinates. With angel =
	 * 4 and a rect 0..100 wide, the points run top, right, bottom, left at radius 50.
	 */
	public static void setPolygon(Path path, RectF rect, int angel,float rotateAngle) {
		Log.i(LOG_TAG, "setPolygon: rotateAngle=" + rotateAngle);

		float r = (rect.right - rect.left) / 2;
		float cX = (rect.right + rect.left) / 2;
		float cY = (rect.top + rect.bottom) / 2;
		for (int i = 0; i < angel; i++) {
			// vertex angle, starting at the top
			float angle = Double.valueOf((2f / angel * i - 0.5) * Math.PI).floatValue();
			float x = cX + Double.valueOf(r * Math.cos(angle)).floatValue();
			float y = cY + Double.valueOf(r * Math.sin(angle)).floatValue();
			if (i == 0) {
				path.moveTo(x, y);
			} else {
				path.lineTo(x, y);
			}
		}
		// 旋转，调节图片显示角度
		Matrix mtx = new Matrix();
		// Rotates about the centre and transforms the whole path, including contours added before
		// this call.
		mtx.postRotate(rotateAngle, cX, cY);
		path.transform(mtx);
	}

	public static void addRoundRect(Path path, RectF rect, float tWidth) {
		path.addRoundRect(rect, (float) tWidth, (float) tWidth, Path.Direction.CW);
	}

	public static void addCircle(Path path,int imgWidth,int imgHeight){
		// 以宽度、高度中较小的为半径做圆
		path.addCircle(imgWidth / 2f, imgHeight / 2f, Math.min(imgWidth / 2f, imgHeight / 2f), Path.Direction.CW);
	}

	public static void drawEmpty(Canvas canvas, Path path, float borderWidth,int borderColor,int fillColor){

	}

	/**
	 * Converts degrees to radians first, so 90 gives a cosine of about 0.
	 */
	static float cosDegrees(int degrees) {
		return (float) Math.cos((degrees * Math.PI) / 180);
	}

	static float sinDegrees(int degrees) {
		return (float) Math.sin((degrees * Math.PI) / 180);
	}

	/** 绘制 */
	public static Bitmap drawPathToBitmap(Path path, Paint p, int width, int height) {
		// width and height must be positive, since createBitmap rejects other sizes.
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		canvas.drawPath(path, p);
		return output;
	}


}
