package com.mi.milink.log.printer;

import androidx.annotation.NonNull;

/**
 * Lets callers transform each formatted line, for example encrypt or compress it, before it is
 * written.
 */
public interface FileEncoder {

    /**
     * Encodes the log string to array of bytes.
     *
     * @param str string to be encoded.
     * @return The encoded array of bytes.
     */
    byte[] encode(@NonNull String str);
    
}
