// Stand-in for the Tencent Cloud ASR SDK (not served by any registry here): where the audio of a file recognition comes from.
package com.tencent.cloud.qcloudasrsdk.common;

public enum QCloudSourceType {
    QCloudSourceTypeUrl,
    QCloudSourceTypeData
}
