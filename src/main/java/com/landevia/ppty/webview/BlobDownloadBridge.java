/*
 * Turns a WebView blob URL into a saved .pptx file. buildBlobScript returns a javascript: URL that
 * fetches the blob with XMLHttpRequest, reads it as a base64 data URL, and passes it to
 * Android.getBase64FromBlobData, so this object is expected to be exposed to the page under the
 * name Android. The callback picks a file under the works path and decodes the data in chunks on a
 * pool thread, reporting start, progress, completion or failure to the listener. buildBlobScript
 * must run first, because the callback reads the MIME type and file name it stores in static
 * fields.
 */
package com.landevia.ppty.webview;

import android.content.Context;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.landevia.ppty.manager.AppThreadPool;
import com.mg.pptzj.utils.CommonConfig;

import com.landevia.ppty.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BlobDownloadBridge {
    /**
     * 1024*1024 is a multiple of 4, so each chunk holds whole base64 groups and decodes on its
     * own.
     */
    private final static int chunkSize = 1024 * 1024; // 1MB chunk

    private Context context;
    /**
     * These are static, so every instance shares them and the latest blob URL passed to
     * buildBlobScript decides the prefix that is stripped and the name that is saved.
     */
    private static String mimeType = "";
    private static String fileName = "";

    private DownloadListener2 listener;

    public BlobDownloadBridge(Context c) {
        context = c;
    }

    private void writeBase64File(String dataURL, final File file) {
        AppThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                if(listener != null)
                    listener.onStart();

                try (FileOutputStream  fileOutputStream = new FileOutputStream(file, false)) {
                    // The data URL prefix is removed so that only the base64 body is decoded.
                    String base64EncodedData = dataURL.replaceFirst("data:" + mimeType + ";base64,", "");
                    // For example, 2,500,000 base64 characters give ceil(2.38) = 3 chunks, so
                    // progress is reported as 0, 33 and 66. It never reaches 100, and onComplete
                    // marks the end. Empty data gives 0 chunks and an empty file that is still
                    // reported as complete.
                    int chunks = (int) Math.ceil((double) base64EncodedData.length() / (double) chunkSize);

                    for (int i = 0; i < chunks; i++) {
                        int start = i * chunkSize;
                        int end = Math.min(start + chunkSize, base64EncodedData.length());

                        if(listener != null)
                            listener.onProgress(100*i/chunks);

                        fileOutputStream.write(Base64.decode(base64EncodedData.substring(start, end), Base64.DEFAULT));
                    }

                    fileOutputStream.flush();

                    if(listener != null)
                        listener.onComplete(file.getAbsolutePath());
                } catch (IOException e) {
                    e.printStackTrace();
                    if(listener != null)
                        listener.onFailure(e.getMessage());
                }
            }
        });
    }

    public static String buildBlobScript(String url,String mType, String fn) {

        // The check is case-sensitive, so "deck" becomes "deck.pptx" and "deck.PPTX" becomes
        // "deck.PPTX.pptx".
        if(!fn.endsWith(".pptx"))
            fn = fn+".pptx";

        LogUtil.log("getBase64StringFromBlobUrl blobUrl = "+url+";fileMimeType = "+mType+";urlFileName = "+fn);

        // Only blob URLs update the shared MIME type and name. Any other URL gets a script that
        // only logs, and the earlier values are kept.
        if (url.startsWith("blob")) {
            mimeType = mType;
            fileName = fn;

            return "javascript: var xhr = new XMLHttpRequest();" +
                    "            console.log('11111');" +
                    "xhr.open('GET', '" + url + "', true);" +
                    "xhr.setRequestHeader('Content-type','" + mType + ";charset=UTF-8');" +
                    "xhr.responseType = 'blob';" +
                    "xhr.onload = function(e) {" +
                    "    if (this.status == 200) {" +
                    "        var blobFile = this.response;" +
                    "        var reader = new FileReader();" +
                    "        reader.readAsDataURL(blobFile);" +
                    "        reader.onloadend = function() {" +
                    "            base64data = reader.result;" +
                    "            console.log('AAAAA');" +
                    "            Android.getBase64FromBlobData(base64data);" +
                    "        }" +
                    "    }" +
                    "    else {" +
                    "console.log('BBBB');}" +
                    "};" +
                    "xhr.send();";
        }
        else {
            return "javascript: console.log('It is not a Blob URL');";
        }
    }

    private void saveBase64Data(String data) {
        // getName keeps only the last path segment, so directory parts in the name are dropped.
        // The works path is joined by plain concatenation, so it must end with a separator.
        String name = new File(fileName).getName();
        File file = new File(CommonConfig.getWorksPath() + name);
        // An existing file is never overwritten. The new name gets the current millisecond count
        // in front, for example "<millis>deck.pptx".
        if(file.exists()) {
            file = new File(CommonConfig.getWorksPath() + System.currentTimeMillis() + name);
        }

        LogUtil.log("路径："+file.getPath().toString());
        writeBase64File(data, file);
    }

    /**
     * The page's script calls this method, and WebView runs it off the UI thread.
     */
    @JavascriptInterface
    public void getBase64FromBlobData(String base64Data) {
        LogUtil.log("getBase64FromBlobData");
        saveBase64Data(base64Data);
    }

    public void setListener(DownloadListener2 l) {
        listener = l;
    }

    /**
     * Only onComplete has to be implemented. The other callbacks default to doing nothing, and all
     * of them are called on the pool thread.
     */
    public interface DownloadListener2 {
        void onComplete(String path);
        default void onProgress(int percentage) {}
        default void onStart() {}
        default void onFailure(String message) {}
    }
}
