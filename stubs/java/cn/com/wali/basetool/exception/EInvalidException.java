// Stand-in for the Xiaomi/Wali basetool library (not served by any registry here): thrown when stored data fails its check.
package cn.com.wali.basetool.exception;

public class EInvalidException extends Exception {
    public EInvalidException() {
        super();
    }

    public EInvalidException(String message) {
        super(message);
    }
}
