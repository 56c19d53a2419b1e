/*
 * Shows a live android.hardware.Camera preview in a SurfaceView and sets up the camera when the
 * surface appears. The constructor registers the view as its own SurfaceHolder callback.
 * surfaceCreated takes a portrait short:long ratio from the window, stores the supported preview
 * and picture sizes in the same short-by-long form, picks sizes that match the ratio and starts
 * the preview. surfaceChanged restarts the preview on the new surface, and surfaceDestroyed
 * releases the camera only if surfaceCreated got as far as starting it.
 */
package com.mg.pptzj.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.Iterator;
import java.util.SortedSet;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Set only after startPreview succeeds in surfaceCreated; surfaceDestroyed stops and releases
     * the camera only while it is true.
     */
    private boolean previewing;
    private Context context;
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Refilled on each surfaceCreated with sizes stored as short side by long side, so they can be
     * matched against the portrait aspectRatio.
     */
    private final SizeIndex previewSizes = new SizeIndex();
    private int displayRotation;
    private final SizeIndex pictureSizes = new SizeIndex();
    private AspectRatio aspectRatio;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.context = context;
        this.camera = camera;
        holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Read once here, so a later screen rotation does not reach getDisplayOrientation or
        // getOptimalSize.
        displayRotation = ((Activity) context).getWindowManager().getDefaultDisplay().getRotation();
        // Default used until surfaceCreated replaces it with the window's own ratio.
        aspectRatio = AspectRatio.of(9 , 16);
    }

    /**
     * Computes the display orientation of camera 0 for the current screen rotation.
     *
     * @return The angle that the camera view should be rotated to (clockwise, in degrees).
     *         The value is normalized between 0 and 360.
     */
    private int getDisplayOrientation() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // Mount angle and facing come from camera id 0.
        Camera.getCameraInfo(0, cameraInfo);
        int degrees = 0;
        switch (displayRotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }
        // Adding 45 and truncating to a multiple of 90 rounds to the nearest quarter turn; the
        // four cases above already give multiples of 90, so they pass through unchanged.
        degrees += 45;
        degrees = (degrees / 90) * 90;
        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera is mirrored, so the summed rotation is inverted: orientation 270 at
            // 180 gives 270.
            result = (cameraInfo.orientation + degrees) % 360;
            result = (360 - result) % 360;
        } else {  // back-facing
            // Subtracts the screen rotation from the sensor mount angle: orientation 90 at
            // ROTATION_90 gives (90 - 90 + 360) % 360 = 0.
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        return result;
    }

    /**
     * Takes a Surface.ROTATION_* constant, not degrees.
     */
    private boolean isRotated(int degrees) {
        return degrees == Surface.ROTATION_90 || degrees == Surface.ROTATION_270;
    }

    private AspectRatio computeAspectRatio(Activity activity) {
        int width = activity.getWindow().getDecorView().getWidth();
        int height = activity.getWindow().getDecorView().getHeight();
        // Short side over long side, reduced through AspectRatio.of: a 1080x2340 window has gcd
        // 180 and gives 6:13.
        return AspectRatio.of(Math.min(width, height), Math.max(width, height));
    }

    private Size getOptimalSize(SortedSet<Size> sizes) {
        int desiredWidth;
        int desiredHeight;
        final int surfaceWidth = getWidth();
        final int surfaceHeight = getHeight();
        if (isRotated(displayRotation)) { // Compare in the left-right orientation.
            desiredWidth = surfaceHeight;
            desiredHeight = surfaceWidth;
        } else {
            desiredWidth = surfaceWidth;
            desiredHeight = surfaceHeight;
        }
        // Returned as is when no supported size has the ratio.
        Size result = new Size(desiredWidth, desiredHeight);
        if (sizes == null || sizes.isEmpty()) {
            return result;
        }
        // Returns the first candidate that covers the desired size in both dimensions; if none
        // does, the last one in the set's order wins. Desired 1080x1920 with candidates 720x1280
        // then 1080x1920 returns 1080x1920.
        for (Size candidate : sizes) {
            if (desiredWidth <= candidate.getWidth() && desiredHeight <= candidate.getHeight()) {
                return candidate;
            }
            result = candidate;
        }
        return result;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //判断surfaceHolder.getSurface()是否存在
        if (holder.getSurface() == null) {
            return;
        }
        //surface被修改前请先停止预览
        camera.stopPreview();
        try {
            camera.setPreviewDisplay(this.holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //对相机改变予以响应预览
        camera.startPreview();
    }

    /**
     * 摄像头创建时打开预览
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            aspectRatio = computeAspectRatio((Activity) context);//宽高比取当前窗口的短边:长边
            // Turns only the on-screen preview; setRotation below sets the rotation for captured
            // pictures.
            camera.setDisplayOrientation(getDisplayOrientation());
            Camera.Parameters parameters = camera.getParameters();
            previewSizes.clear();
            for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
                Size supportedSize = new Size(
                        Math.min(size.width, size.height),
                        Math.max(size.width, size.height));
                previewSizes.add(supportedSize);
            }

            pictureSizes.clear();
            for (Camera.Size size : parameters.getSupportedPictureSizes()) {
                Size supportedSize = new Size(
                        Math.min(size.width, size.height),
                        Math.max(size.width, size.height));
                pictureSizes.add(supportedSize);
            }
            Size previewSize = getOptimalSize(previewSizes.getSizes(aspectRatio));
            Size pictureSize = pictureSizes.getSizes(aspectRatio).last();
            // Sizes were stored short-by-long, but the camera parameters take the landscape order,
            // so the larger side goes in as width.
            parameters.setPreviewSize(Math.max(previewSize.getWidth(), previewSize.getHeight()), Math.min(previewSize.getWidth(), previewSize.getHeight()));
            parameters.setPictureSize(Math.max(pictureSize.getWidth(), pictureSize.getHeight()), Math.min(pictureSize.getWidth(), pictureSize.getHeight()));
            parameters.setPictureFormat(ImageFormat.JPEG);
            parameters.setRotation(getDisplayOrientation());
            camera.setParameters(parameters);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
        }

    }

    /**
     *摄像头销毁时释放摄像头
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null && previewing) {
            camera.stopPreview();
            camera.release();
        }
    }

}
