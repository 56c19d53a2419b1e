/*
 * Wraps a streamed outline message with an id, type, code and generic data payload; getChatInfo
 * returns data only when it is a String, and otherwise "".
 */
package com.mg.pptzj.network.bean;

public class StreamPPTOutlineInfo<T> {


    public String id;

    public String type;
    public int code;
    public String message;
    public T data = null;

    public String getChatInfo() {
        String chatStr = "";
        if (data != null && data instanceof String) {
            chatStr = (String) data;
        }
        return chatStr;
    }


}
