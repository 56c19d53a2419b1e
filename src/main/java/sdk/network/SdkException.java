/*
 * Checked exception that carries an integer error code along with its message; constructors
 * without a code use DEFAULT_CODE, which is -1.
 */
package sdk.network;

public class SdkException extends java.lang.Exception {

    public static final int DEFAULT_CODE = -1;
    private final int errorCode;

    public SdkException() {
        // The no-argument form leaves the message null.
        this(DEFAULT_CODE, null);
    }

    public SdkException(String message) {
        this(DEFAULT_CODE, message);
    }

    public SdkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
