package com.mg.pptzj.network.bean;

import java.util.List;

/**
 * Text check result; field names match the JSON keys in case, so they must keep their capitals.
 */
public class TxCheckText {


    /**
     * "retcode": 0,
     * "retmsg": "string",
     * "DataId": "string",
     * "BizType": "string",
     * "Label": "buhegui",
     * "SubLabel": "string",
     * "Score": 5,
     * "Keywords": [
     * "string"
     * ],
     * "Suggestion": "string",
     * "RequestId": "string",
     * "Response": "string"
     */

    public int retcode;
    public String retmsg;
    public String DataId;
    public String BizType;
    public String Label;
    public String SubLabel;
    public int Score;
    public String Suggestion;
    public String RequestId;
    public List<String> Keywords;
    /**
     * Nests the same shape one level down, so a reply can carry its result inside Response.
     */
    public TxCheckText Response;


}
