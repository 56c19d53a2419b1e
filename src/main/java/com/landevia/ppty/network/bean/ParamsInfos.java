/*
 * Carries request parameters as one flat set of public fields that callers fill in before sending;
 * most are optional strings that stay null when unused. The class nests copies of itself through
 * base, param and message, so one type describes both a request and its parts. Because it is
 * Serializable, any list or map stored in it must also be serializable for Java serialization to
 * succeed.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.utils.SPUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ParamsInfos  implements Serializable {
    public String timestamp;
    /**
     * Read once from SPUtils under the access_token key when the object is built, so a token saved
     * later does not appear in instances created earlier. The cast assumes the stored value is a
     * String.
     */
    public String token = (String) SPUtils.get("access_token","");
    public String authname;
    public String name;
    public String authtype;
    public String deviceid;
    public String openid;
    public String authunionid;
    public String authpassword;
    public String system;
    public String language;
    public String email;
    public String telephone;
    public String ua;
    public String df;
    public String sex;
    public String promptId;
    public String userid;
    public String lg;
    public String coverLink;
    public String sheet;
    public String version;
    public String sign;
    public String pid;
    public int intensity;
    public boolean hasContent;

    public String apiVersion;
    public String link;
    public String content;
    public String photo;
    /**
     * Starts false, as isNewFormat does.
     */
    public boolean isSecProduce = false;
    public ParamsInfos base;
    public String reporter;
    public String taskId;
    public String modelType;
    public String chatId;
    public String changeType;
    public String templateId;

    public String qq;
    public String weixin;
    public boolean newFormat;
    public boolean isNewFormat = false;
    public String cmd;
    public String outlineId;
    public String outlineText;
    public List<String> conditions;
    public HashMap<String, String> conditionsMap;

    public List<String> plugins;
    public String mainIdea;
    public String job;
    public String achievement;
    public String challenge;
    public String experience;
    public String prospect;

    public List<ParamsInfos> message;
    /**
     * Defaults to true, unlike the other boolean flags, which start false.
     */
    public boolean deductGold = true;
    public ParamsInfos param;

    public String ap;
    public String osid;
    public String sha1;
    public String sid;
    public String appid;

    public String appId;
}
