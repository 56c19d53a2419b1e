// Stand-in for the Tencent Cloud ASR SDK (not served by any registry here): the parameters of one file recognition request.
package com.tencent.cloud.qcloudasrsdk.models;

import com.tencent.cloud.qcloudasrsdk.common.QCloudSourceType;

public class QCloudFileRecognitionParams {
    private String url;
    private QCloudSourceType sourceType = QCloudSourceType.QCloudSourceTypeUrl;
    private int filterDirty;
    private int filterModal;
    private int filterPunc;
    private int convertNumMode = 1;
    private int resTextFormat;

    public static Object defaultRequestParams() {
        return new QCloudFileRecognitionParams();
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public QCloudSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(QCloudSourceType sourceType) {
        this.sourceType = sourceType;
    }

    public int getFilterDirty() {
        return filterDirty;
    }

    public void setFilterDirty(int filterDirty) {
        this.filterDirty = filterDirty;
    }

    public int getFilterModal() {
        return filterModal;
    }

    public void setFilterModal(int filterModal) {
        this.filterModal = filterModal;
    }

    public int getFilterPunc() {
        return filterPunc;
    }

    public void setFilterPunc(int filterPunc) {
        this.filterPunc = filterPunc;
    }

    public int getConvertNumMode() {
        return convertNumMode;
    }

    public void setConvertNumMode(int convertNumMode) {
        this.convertNumMode = convertNumMode;
    }

    public int getResTextFormat() {
        return resTextFormat;
    }

    public void setResTextFormat(int resTextFormat) {
        this.resTextFormat = resTextFormat;
    }
}
