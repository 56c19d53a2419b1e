/*
 * Callback pair for integer progress updates and failures reported by status code.
 */
package callbacks;

public interface ProgressListener {
    void onProgress(int progress);
    void onFailure(int statusCode);
}
