/*
 * Result of a call: a sequence id plus raw head and body bytes, returned as the same arrays the
 * constructor received. hasResponse is a separate flag set by whoever creates the object and does
 * not depend on whether head or body is null.
 */
package com.mi.milink.core;

import androidx.annotation.Nullable;

public class Response {
    private final byte[] head;
    private final byte[] body;
    private final String seqId;

    private final boolean hasResponse;


    public Response(String seqId, byte[] head, byte[] body, boolean hasResponse) {
        this.seqId = seqId;
        this.head = head;
        this.body = body;
        this.hasResponse = hasResponse;
    }
    @Nullable
    public byte[] getBody() {
        return body;
    }

    @Nullable
    public byte[] getHead() {
        return head;
    }

    @Nullable
    public String getSeqId() {
        return seqId;
    }

    public boolean hasResponse() {
        return hasResponse;
    }
}
