/*
 * Uploads local files to cloud categories through one shared instance built on CloudUploader. Each
 * public upload method picks a category string ("AIDraw", "PPTConvert", "PPTOutline", "opinion" or
 * "Conf"). It passes the file path, an extension or name and a context to the inherited uploadFile
 * or uploadSilently, then forwards the outcome to the caller's callback. The image, PPT conversion
 * and outline paths first submit a task to AppThreadPool, then return to the main thread through
 * runOnMainThread before uploading, so in those paths uploadFile is called from the main thread.
 */
package com.landevia.ppty.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.utils.FileUtil;
import com.landevia.ppty.utils.Utils;

public class FileUploadManager extends CloudUploader implements ContractHost.SuccessCallback {

    private static final int MSG_RESULT = 0;
    /**
     * Created lazily by getInstance; the context from the first call is the one stored, and
     * contexts passed to later getInstance calls are ignored.
     */
    private static FileUploadManager instance;



    private FileUploadManager(Context context) {
        this.context = context;
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock keeps two racing threads from both constructing it.
     */
    public static FileUploadManager getInstance(Context context) {
        if (instance == null) {
            synchronized (FileUploadManager.class) {
                if (instance == null) {
                    instance = new FileUploadManager(context);
                }
            }
        }
        return instance;
    }


    /**
     * The name parameter is only logged; the uploaded extension comes from the resized path. The
     * callback may be null, in which case the result is dropped.
     */
    public void uploadImage(Context context,final String path, String name, final callbacks.ResponseCallback callback) {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Resizing runs on the pool thread, off the main thread, and the returned path,
                // not the original, is what gets uploaded and whose extension is sent.
                final String newPath = Utils.maximumResolutionOfOneSideOfAnImage(path);
                // The upload is started only after switching back to the main thread.
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        com.landevia.ppty.utils.LogUtil.log(name + "." + FileUtil.getExtensionName(newPath));
                        uploadFile("AIDraw", newPath, FileUtil.getExtensionName(newPath), new UploadCallback() {
                            @Override
                            public void onError(String e) {
                                if (callback != null) {
                                    callback.onFailed(e);
                                }

                            }

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }

                            }
                        },context);
                    }
                });
            }
        });
    }


    /**
     * 获取配置文件
     *
     * @param filePath 文件路径
     * @param fileName 文件名称
     * @param callback 回调
     */
    public void fetchConfig(Context context, String filePath, String fileName, callbacks.ResponseCallback callback) {
        // Goes through uploadSilently with category "Conf" and passes fileName where the other
        // methods pass an extension. The callback must be non-null here, and failures are not
        // passed on to it.
        uploadSilently("Conf", filePath, fileName, new callbacks.ResultCallback() {
            @Override
            public void onSuccess(String result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFailed(String e) {

            }
        },context);
    }

    /**
     * 上传PPT文件进行转换
     *
     * @param filePath 文件路径
     * @param modelName 文件名称
     * @param callback 回调
     */
    public void convertPpt(Context context,final String filePath, String modelName, final callbacks.ResponseCallback callback) {

        // The pool task does no work of its own and only posts the upload back to the main thread,
        // so the upload starts asynchronously after this method returns.
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        com.landevia.ppty.utils.LogUtil.log(modelName + "." + FileUtil.getExtensionName(filePath));
                        // modelName is used only in the log line above; uploadFile receives the
                        // extension parsed from filePath.
                        uploadFile("PPTConvert", filePath, FileUtil.getExtensionName(filePath), new UploadCallback() {
                            @Override
                            public void onError(String e) {
                                if (callback != null) {
                                    callback.onFailed(e);
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        },context);
                    }
                });

            }
        });
    }



    /**
     * Calls uploadFile directly on the calling thread with the caller's own extension and reports
     * through the no-argument onSuccess. Errors are not passed on, and callback must be non-null.
     */
    public void submitOpinion(Context context,final String filePath, final String extension, final CloudUploader.SuccessCallback callback) {
        uploadFile("opinion", filePath, extension, new UploadCallback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(String e) {
            }
        },context);

    }

    /**
     * When a MSG_RESULT message arrives, shows the String in msg.obj as a toast using the stored
     * context; the lint warning for a non-static Handler is suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_RESULT) {
                String s = (String) msg.obj;
                ToastUtils.show(context, s);
            }
        }
    };

    /**
     * The document upload of the com.mg.pptzj screens: the same job as generateOutline.
     */
    public void upload(Context context, String filePath, String name, callbacks.ResponseCallback callback) {
        // Delegates unchanged, so it follows the same threading and null-callback rules as
        // generateOutline.
        generateOutline(context, filePath, name, callback);
    }

    /**
     * Same flow as convertPpt with category "PPTOutline": a hop through the pool, then the upload
     * from the main thread, with a null callback allowed.
     */
    public void generateOutline(Context context,final String filePath, String modelName, final callbacks.ResponseCallback callback) {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        com.landevia.ppty.utils.LogUtil.log(modelName + "." + FileUtil.getExtensionName(filePath));
                        uploadFile("PPTOutline", filePath, FileUtil.getExtensionName(filePath), new UploadCallback() {
                            @Override
                            public void onError(String e) {
                                if (callback != null) {
                                    callback.onFailed(e);
                                }
                            }

                            @Override
                            public void onSuccess(String result) {
                                if (callback != null) {
                                    callback.onSuccess(result);
                                }
                            }
                        },context);

                    }
                });
            }
        });
    }



}
