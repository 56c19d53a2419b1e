// Stand-in for the Hawk 1.x key-value store (not served in the 1.x API by any registry here): where the encoded values live.
package com.orhanobut.hawk;

public interface Storage {
    boolean put(String key, String value);

    String get(String key);

    boolean delete(String key);

    boolean deleteAll();

    boolean contains(String key);

    long count();
}
