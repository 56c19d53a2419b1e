/*
 * Carries a response whose data field is another AnalysisTempBean. An outer envelope with code and
 * msg can therefore wrap an inner object holding the template id, progress percent, trace id,
 * type, page type and file link. The nested ProgressData holds only a percent and a trace id and
 * offers getters only.
 */
package com.mg.pptzj.network.bean;

public class AnalysisTempBean {
    private String code;
    private String customTemplateId;
    /**
     * This self-referencing field allows one level of nesting per object. Readers call getData()
     * and then read the inner object's fields.
     */
    private AnalysisTempBean data;
    private String msg;
    /**
     * The percent is a float here, while ProgressData stores it as a double.
     */
    private float percent;
    private String traceId;
    private String type;
    private String ossLink;
    private String pageType;
    /**
     * message has no getter or setter in this class, unlike msg.
     */
    private String message;

    public String getCode() {
        return this.code;
    }

    public String getCustomTemplateId() {
        return this.customTemplateId;
    }

    public AnalysisTempBean getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public String getOssLink() {
        return this.ossLink;
    }

    public String getPageType() {
        return this.pageType;
    }

    public float getPercent() {
        return this.percent;
    }

    public String getTraceId() {
        return this.traceId;
    }

    public String getType() {
        return this.type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCustomTemplateId(String customTemplateId) {
        this.customTemplateId = customTemplateId;
    }

    public void setData(AnalysisTempBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOssLink(String ossLink) {
        this.ossLink = ossLink;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Has no setters, so its values can only come from outside this code, such as field-level
     * deserialization.
     */
    public static class ProgressData {
        private double percent;
        private String traceId;

        public double getPercent() {
            return this.percent;
        }

        public String getTraceId() {
            return this.traceId;
        }
    }
}
