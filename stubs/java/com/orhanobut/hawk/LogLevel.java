// Stand-in for the Hawk 1.x key-value store (not served in the 1.x API by any registry here): log level.
package com.orhanobut.hawk;

public enum LogLevel {
    NONE,
    FULL
}
