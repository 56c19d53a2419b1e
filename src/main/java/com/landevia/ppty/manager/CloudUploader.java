/*
 * Uploads a local media file through the shared OssUploader singleton. uploadFile shows a
 * cancellable progress dialog and updates it on the UI thread. On success it stores the returned
 * URL in CommonSetting, in a slot chosen by media type, then notifies the caller. uploadSilently
 * runs the same upload with no dialog. Both cast the given Context to Activity, and on failure
 * both show the uploader's message while that Activity is not finishing.
 */
package com.landevia.ppty.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.landevia.ppty.R;
import com.landevia.ppty.aiui.dialog.CommonTipsDialog;
import com.landevia.ppty.export.OssUploader;
import com.mg.pptzj.utils.CommonSetting;

import java.util.UUID;

public class CloudUploader {
    static final int STATE_IDLE = 0;
    static final int STATE_RUNNING = 1;
    static final int STATE_SUCCESS = 2;

    Context context;

    /**
     * Each uploadFile call replaces this field, and the callbacks read the field, so an earlier
     * upload's callbacks act on the newest dialog.
     */
    CommonTipsDialog progressDialog;

    public enum ExportType {
        ExportVideoAlbumType, ExportVideoType, ExportFileType, ExportLinkType, ExportCardType, ExportToQQ, ExportToWX, ExportToUStorage, ExportToOther,RealCardType,RealToQQ,RealToWX,RealToUStorage,RealToOther,RealAlbumType,RealVideoType
    }

    public interface SuccessCallback {
        void onSuccess ();
    }

    public interface UploadCallback {
        default void onSuccess (String info) {}
        default void onSuccess () {}
        void onError (String errorMsg);
    }

    void uploadFile(String type, String mp3path,  String mediaType,  UploadCallback callback, Context context) {

        // The confirm button is labelled as cancel, so confirming aborts the in-flight upload;
        // onCancel does nothing.
        progressDialog = new CommonTipsDialog(context, new CommonTipsDialog.Callback() {
                @Override
                public void onConfirm() {
                    //取消
                    OssUploader.getInstance(context).cancel();
                }

                @Override
                public void onCancel() {
                }
        });
        progressDialog.showConfirm(context.getString(R.string.UploadFileToCloud), "取消");

        progressDialog.showLineProgress(0);
        // A random UUID becomes the remote object name, so repeated uploads of one file get
        // distinct names.
        UUID uuid = UUID.randomUUID();

        OssUploader.getInstance(context).upload(mp3path, type, uuid.toString(),mediaType , null, new com.landevia.ppty.export.UploadCallback() {
            @Override
            public void onProgress(float progress) {
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Progress arrives as a 0..1 fraction; for example, 0.42 becomes 42 of a
                        // maximum of 100.
                        progressDialog.setProgress(100, (int) (progress * 100));
                    }
                });
            }

            @Override
            public void onFinished(boolean success, String info, String url) {

                // Dismissing is skipped once the Activity is finishing or destroyed.
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    progressDialog.dismissDialog();
                }

                if (success) {
                    // mediaType must be non-null. "mp3" maps to the background-music URL, "png" to
                    // the feedback URL, and any other value, such as "mp4", to the video URL.
                    if(mediaType.equals("mp3")){
                        CommonSetting.instance().setBackgroundMusicUrl(url);
                    }else if(mediaType.equals("png")){
                        CommonSetting.instance().setFeedBackUrl(url);
                    }else{
                        CommonSetting.instance().setVideoUrl(url);
                    }
                    // Both overloads fire, so a caller overrides whichever default it needs.
                    callback.onSuccess();
                    callback.onSuccess(url);
                } else {
                    if (!((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context).setTitle(null).setMessage(info).setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null).show();
                    }
                }
            }
        });
    }

    void uploadSilently(String type, String mp3path, String name,  callbacks.ResponseCallback callback, Context context) {
        // The caller's name replaces the UUID, so one name targets one remote object. Empty
        // strings go where uploadFile passes the media type and null.
        OssUploader.getInstance(context).upload(mp3path, type, name, "", "", new com.landevia.ppty.export.UploadCallback() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinished(boolean success, String info, String url) {

                if (success) {
                   callback.onSuccess(url);
                } else {
                    if (!((Activity) context).isFinishing()) {
                        new AlertDialog.Builder(context).setTitle(null).setMessage(info).setPositiveButton(CloudUploader.this.context.getString(R.string.OK), null).show();
                    }
                }

            }
        });
    }

}
