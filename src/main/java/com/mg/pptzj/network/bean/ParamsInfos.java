/*
 * Carries request parameters as public fields, most of them strings, which callers fill in before
 * a request is sent. The token field is read from stored preferences under "access_token" when
 * each instance is created, so a token saved later is not seen by objects already built. message,
 * base and param hold further ParamsInfos, which lets one request nest others.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ParamsInfos implements Serializable {
    public String apiVersion;
    public String appid;
    public String cmd;
    /**
     * The stored value is cast to String, with "" passed as the default.
     */
    public String token = (String) SPUtils.get("access_token", "");
    public String sheet;//表格类型
    public String userid;
    public String lg;
    public String df;
    public String ua;
    public String ap;
    public String coverLink;
    public String outlineText;
    public String email;
    public String job;
    public String sex;
    public String content;
    public String experience;
    public String outlineId;
    public String name;
    public String photo;
    public String version;
    public String challenge;
    public String sha1;
    public String authtype;
    public String osid;
    public List<ParamsInfos> message;
    public String language;
    public int intensity;
    public String longText;
    public String link;
    public String system;
    public String taskId;
    public String customTemplateId;//自定义模板id
    public String templateId;
    public HashMap<String, String> conditionsMap;
    public List<String> conditions;
    public boolean isCustomTemplate;
    public String promptId;//自定义提示词
    public String mainIdea;//咖啡记主要观点
    public String prospect;//咖啡记展望
    public String achievement;//咖啡记成就
    public String reporter;// 汇报人名字
    public List<String> plugins;
    public String deviceid;
    public String timestamp;
    public String sign;

    public String openid;
    public String weixin;
    public String qq;
    public String telephone;
    public String chatId;
    public String role;
    public String authname;
    public String authunionid;
    public String authpassword;//第三方分销商密码
    public ParamsInfos base;
    public ParamsInfos param;
    /**
     * appId and appid are separate fields whose names differ only in letter case, and setting one
     * leaves the other unchanged.
     */
    public String appId;//语音能力id
    public String sid;
    /**
     * newFormat and isNewFormat are likewise two independent flags.
     */
    public boolean newFormat;
    public String changeType;
    public String modelType;
    // 是否需要二次创作
    public boolean isSecProduce = false;

    /**
     * true：使用新接口
     * false：使用旧接口
     */
    public boolean isNewFormat = false;

    /**
     * true：后台扣金币
     * false：后台不扣金币
     */
    public boolean deductGold = true;
}
