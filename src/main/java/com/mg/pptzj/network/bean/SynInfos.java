/*
 * Holds raw and stored MP3 links, complete links, a frame count, server URIs and a task id.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class SynInfos {
    public String rawMp3Url;
    public String ossMp3Url;
    public String intactOssUrl;
    public int totalFrames;
    public List<String> serverUri;
    public String taskId;
    public String intactRawUrl;
}
