/*
 * Wraps one streamed response: a code, a message, a type, an id and a payload of any type T.
 */
package com.landevia.ppty.network.bean;

public class StreamPPTOutlineInfo <T>{


    public int code;
    public String message;
    public T data = null;
    public String type;
    public String id;

    public String getChatInfo(){

        // Returns data only when it is a String at runtime; null or any other type, such as a map,
        // gives an empty string, so callers never get null.
        if (data == null || !(data instanceof String)) return "";
        return (String) data;
    }

}
