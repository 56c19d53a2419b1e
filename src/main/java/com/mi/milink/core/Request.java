/*
 * Immutable description of one call: the payload, whether a reply is expected, an optional timeout
 * and an optional converter for the payload. Instances are made only through Builder, whose
 * defaults expect a reply and leave the timeout unset. newBuilder starts a builder filled from an
 * existing request, so a changed copy can be built while the original stays as it is.
 */
package com.mi.milink.core;

import androidx.annotation.NonNull;

import com.mi.milink.core.connection.IRequestData;
import com.mi.milink.core.connection.IRequestDataConverter;

public class Request {

    private final IRequestData requestData;
    private final boolean needResponse;
    /**
     * Boxed so that null can stand for a timeout the builder never set.
     */
    private final Integer timeout;
    private final IRequestDataConverter requestDataConverter;

    public IRequestData getRequestData() {
        return requestData;
    }

    public IRequestDataConverter getRequestDataConverter() {
        return requestDataConverter;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public boolean isNeedResponse() {
        return needResponse;
    }

    /**
     * The new builder holds the same requestData and converter objects, not copies, so both
     * requests share them.
     */
    public Request.Builder newBuilder() {
        return new Builder()
                .setRequestData(requestData)
                .setNeedResponse(needResponse)
                .setTimeout(timeout)
                .setRequestDataConverter(requestDataConverter);
    }

    @NonNull
    @Override
    public String toString() {
        // The converter is left out of this text.
        return "Request{" +
                "requestData=" + requestData +
                ", needResponse=" + needResponse +
                ", timeout=" + timeout +
                '}';
    }

    private Request(IRequestData requestData, boolean needResponse, Integer timeout, IRequestDataConverter requestDataConverter) {
        this.requestData = requestData;
        this.needResponse = needResponse;
        this.timeout = timeout;
        this.requestDataConverter = requestDataConverter;
    }

    public static class Builder {
        private IRequestData requestData;
        /**
         * A reply is expected and the timeout stays null unless the setters change them.
         */
        private boolean needResponse = true;
        private Integer timeout = null;
        private IRequestDataConverter requestDataConverter;

        /**
         * Nothing is checked here, so a request built without setRequestData carries null data.
         */
        public Request build() {
            return new Request(requestData, needResponse, timeout, requestDataConverter);
        }

        public Request.Builder setNeedResponse(boolean needResponse) {
            this.needResponse = needResponse;
            return this;
        }

        public Request.Builder setRequestData(IRequestData requestData) {
            this.requestData = requestData;
            return this;
        }

        public Request.Builder setRequestDataConverter(IRequestDataConverter requestDataConverter) {
            this.requestDataConverter = requestDataConverter;
            return this;
        }

        public Request.Builder setTimeout(Integer timeout) {
            this.timeout = timeout;
            return this;
        }
    }

}
