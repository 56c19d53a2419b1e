// Stand-in for the Xiaomi/Wali basetool library (not served by any registry here): an HTTP reply.
package cn.com.wali.basetool.io;

public final class QHttpResponse {
    private final int code;
    private final byte[] data;

    QHttpResponse(int code, byte[] data) {
        this.code = code;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public byte[] getData() {
        return data;
    }
}
