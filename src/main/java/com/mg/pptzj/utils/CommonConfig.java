/*
 * Builds the absolute file and folder paths that the rest of the app reads and writes, from two
 * roots. The first is a folder on external storage, which initRootPath can switch to a second
 * storage volume. The second is the app's internal files directory and never changes. Most getters
 * only join strings and touch no disk. The log, image, database, crop and conf getters also create
 * their folder first, so their paths can be written to at once. Paths built on mRootPath follow
 * the root as it is when called, so they should be requested after initRootPath has run.
 */
package com.mg.pptzj.utils;

import android.os.Environment;
import android.util.Log;

import com.landevia.ppty.utils.SDCardHelper;
import com.mg.pptzj.BaseApplication;

import java.io.File;
import java.util.UUID;

public class CommonConfig {

    public static final String recordName = "培音";
    /**
     * Used as the last folder name in getExportToolsPath.
     */
    public static final String toolName = "AI写作";

    public static final String TITLE = "TITLE";
    public static final String TEXT = "TEXT";
    public static final String KEY = "KEY";

    public final static String TOOLS_LEFT_PAGE_DATA_VERSION = "TOOLS_LEFT_PAGE_DATA_VERSION3";
    public final static String TOOLS_RIGHT_PAGE_DATA_VERSION = "TOOLS_RIGHT_PAGE_DATA_VERSION3";

    public final static String TOOLS_LEFT_PAGE_DATA_KEY = "TOOLS_LEFT_PAGE_DATA_KEY";//左侧页数据key
    public final static String TOOLS_RIGHT_PAGE_DATA_KEY = "TOOLS_RIGHT_PAGE_DATA_KEY";//右侧页数据key

    /**
     * The platform separator char. Concatenating it after a String appends the character itself,
     * so every built path uses this separator except the few literal "/" joins below.
     */
    public static final char DIR_SP = File.separatorChar;
    /**
     * These folder names are public and not final, so assigning one at runtime changes every path
     * built from it afterwards.
     */
    public static String DIR_SMAPLE = "samples";
    public static String DIR_IMG = "img";
    public static String DIR_VOICEDATA = "voicedata";
    public static String DIR_CONF = "conf";
    public static String DB_CONF = "db";
    public static String DIR_LOG = "log";
    public static String DIR_MUSIC = "music";
    public static String DIR_TMP = "tmp";
    public static String DIR_Works = "works";
    private static final String DIR_APK_DOWNLOD = "download";
    public static String DIR_SIGN = "sign";
    public static final String DIR_ROOT = "pptzzy";
    /**
     * Computed once at class load. It must stay declared above mRootPath, because static fields
     * initialize in textual order and mRootPath copies this value.
     */
    private static final String SDCARD_ROOT_PATH = SDCardHelper.getExternalStorageDirectory() + DIR_SP
            + DIR_ROOT;

    /**
     * The current external root. Each getter below that uses it reads it on every call, so
     * changing the root also moves all of those paths.
     */
    private static String mRootPath = SDCARD_ROOT_PATH;
    /**
     * Read once during static initialization, so BaseApplication.getInstance() must already return
     * the application by the time this class is first touched, or class loading fails.
     */
    private static String mRootPath2 = BaseApplication.getInstance().getFilesDir().getAbsolutePath();

    /**
     * Unlike getConfPath, this does not create the conf folder, so the file's parent may not exist
     * yet.
     */
    public static String getConfLogPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "log.txt";
    }

    /**
     * Prepares the external root and may move it to a second storage volume when isExistSdcard is
     * true. The default root folder is created first either way, and the results of both mkdirs
     * calls are ignored.
     */
    public static void initRootPath(boolean isExistSdcard) {
        File targetFile = new File(mRootPath);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        // A failure in second-storage detection is only logged, so the method carries on and may
        // still switch the root when the flag is true.
        try {
            SDCardHelper.detectSecondStorage(BaseApplication.appContext);
        } catch (Exception e) {
            Log.d("", "iflytts_detectSecondStorage Exception ***");
        }

        // Reassigning the shared root here redirects every later mRootPath-based getter. Paths a
        // caller stored before this call still point at the old root.
        if (isExistSdcard) {
            mRootPath = SDCardHelper.getSecondStorageDirectory() + DIR_SP + DIR_ROOT;
            File targetFile2 = new File(mRootPath);
            if (!targetFile2.exists()) {
                targetFile2.mkdirs();
            }
        }
    }

    /**
     * Creates the current root without changing it. mkdirs runs only when the folder is missing,
     * so a false result here means the creation failed, and that is only logged.
     */
    public static void initRootPath() {
        File targetFile = new File(mRootPath);
        if (!targetFile.exists()) {
            boolean flag = targetFile.mkdirs();
            if (!flag) {
                Log.d("CommonConfig", "initRootPath fail！");
            }
        }
    }

    /**
     * Like most folder getters here, the result ends with a separator, so callers append a bare
     * file name. For example, root "R" gives "R/samples/" on Android.
     */
    public static String getSamplesPath() {
        return mRootPath + DIR_SP + DIR_SMAPLE + DIR_SP;
    }

    public static String getMusicPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP;
    }

    public static String getVoiceDataPath() {
        return mRootPath + DIR_SP + DIR_VOICEDATA + DIR_SP;
    }

    public static String getSignPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP;
    }

    /**
     * Built from the external storage directory itself, not from mRootPath, so this path stays put
     * when the root is switched.
     */
    public static String getDevicePath() {
        return SDCardHelper.getExternalStorageDirectory() + DIR_SP + ".random_deviceid.txt";
    }

    public static String getWorksPath() {
        return mRootPath + DIR_SP + DIR_Works + DIR_SP;
    }

    /**
     * Lives under the internal files directory, so it does not follow mRootPath, and it creates
     * the folder on each call if missing.
     */
    public static String getLogPath() {
        String path = mRootPath2 + DIR_SP + DIR_LOG + DIR_SP;
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return path;
    }

    public static String getTmpPath() {
        return mRootPath + DIR_SP + DIR_TMP + DIR_SP;
    }

    public static String getTmpPathAIDraw() {
        return mRootPath + DIR_SP + DIR_TMP + DIR_SP + "aiDraw.png";
    }

    /**
     * Internal "img" folder. getQRPath also uses a folder named "img", but under mRootPath, so the
     * two are different directories.
     */
    public static String getImagePath() {
        String path = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return path;
    }

    public static String getDBPath() {
        String path = mRootPath2 + DIR_SP + DB_CONF + DIR_SP;
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return path;
    }

    /**
     * The only mRootPath-based getter that creates its folder. The conf file getters below do not,
     * so calling this first makes sure their parent exists.
     */
    public static String getConfPath() {
        String path = mRootPath + DIR_SP + DIR_CONF + DIR_SP;
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return path;
    }

    /**
     * Both music file names here start with a dot, which hides them in Unix-style listings.
     */
    public static String getMixFile() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + ".mix.mp3";
    }

    public static String getRootPath() {
        return mRootPath;
    }

    public static String getQRPath() {
        return mRootPath + DIR_SP + DIR_IMG + DIR_SP + "qrcode.jpg";
    }

    /**
     * Same folder as getImagePath, created if missing. The += appends the file name to the local
     * copy before it is returned.
     */
    public static String getCropPath() {
        String path = mRootPath2 + DIR_SP + DIR_IMG + DIR_SP;
        File targetFile = new File(path);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        return path += "crop.jpg";
    }

    // 配置文件
    public static String getConsumeCacheFilePath() {
        // Every conf file getter from here on joins the conf folder by hand instead of calling
        // getConfPath, so none of them creates that folder.
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".consume_cache.data";
    }

    public static String getSampleFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "home_sample.xml";
    }

    public static String getCateFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".cate.data";
    }

    public static String getChargeFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".charge.data";
    }

    public static String getCharFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + ".char.data";
    }

    public static String getMp3TmpPath() {
        return mRootPath + DIR_SP + DIR_MUSIC + DIR_SP + "tmp.mp3";
    }

    public static String getBannerPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "banner.data";
    }

    /**
     * Returns a folder, not a file. It sits inside the sign folder, and its trailing separator is
     * a literal "/", not DIR_SP.
     */
    public static String getDelayPath() {
        return mRootPath + DIR_SP + DIR_SIGN + DIR_SP + ".delay2/";
    }

    /**
     * getSignPath already ends with a separator, so the name is appended directly with no extra
     * separator.
     */
    public static String getCouponFilePath() {
        return getSignPath() + ".coupon.data";
    }

    public static String getApkDownloadFloderPath() {
        return mRootPath + DIR_SP + DIR_APK_DOWNLOD + DIR_SP;
    }

    public static String getAnchorsFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "anchors.data";
    }

    public static String getAnchorsTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "type.data";
    }

    public static String getRealAnchorsPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchors.data";
    }

    public static String getRealAnchorsTypesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_type.data";
    }

    public static String getRealSamplesPath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "real_anchor_samples.data";
    }

    public static String getTextSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples.data";
    }

    public static String getTextSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "text_samples_type.data";
    }

    public static String getRecordSamplesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples.data";
    }

    public static String getRecordSamplesTypesFilePath() {
        return mRootPath + DIR_SP + DIR_CONF + DIR_SP + "record_samples_type.data";
    }

    /**
     * A random UUID string has 36 characters, four of them hyphens. Removing the hyphens leaves 32
     * hex characters, e.g. "123e4567-e89b-12d3-a456-426614174000" becomes
     * "123e4567e89b12d3a456426614174000".
     */
    public static String getFormatRandomUUID() {
        UUID uuid = UUID.randomUUID();
        String id = uuid.toString().replace("-", "");
        return id;
    }

    /**
     * Uses Environment directly, not SDCardHelper or mRootPath. The int literal 0 is concatenated
     * as the character '0', so the folder name begins with "0_".
     */
    public static String getExportMp3Path() {
        return Environment.getExternalStorageDirectory() + "/" + 0 + "_培音/pptzzy/";
    }

    /**
     * A fixed top-level folder on external storage with toolName as its subfolder, so it is
     * unaffected by initRootPath.
     */
    public static String getExportToolsPath() {
        return Environment.getExternalStorageDirectory() + "/" + "PeiyinTools/" + toolName+ "/";
    }

    /**
     * Sample outline in numbered form. Depth is shown by dotted section numbers, with a blank line
     * between second-level groups.
     */
    public static final String CUSTOM_OUTLINE_SAMPLE1 = "大学生心理健康与压力管理\n" +
            "1 心理健康的重要性\n" +
            "1.1 心理健康与成长发展\n" +
            "1.1.1 对学业成就的影响\n" +
            "1.1.2 对人际关系的影响\n" +
            "1.1.3 对个人成长的影响\n" +
            "\n" +
            "1.2 心理健康的定义与标准\n" +
            "1.2.1 心理健康的定义\n" +
            "1.2.2 心理健康的标准\n" +
            "1.2.3 心理健康与心理疾病的区别\n" +
            "\n" +
            "1.3 大学生心理健康现状\n" +
            "1.3.1 当前大学生心理健康现状概述\n" +
            "1.3.2大学生心理健康问题典型案例\n" +
            "1.3.3 心理健康问题对大学生的影响\n" +
            "\n" +
            "2 压力的来源与影响\n" +
            "2.1 大学生压力的来源\n" +
            "2.1.1 学业压力\n" +
            "2.1.2 人际关系压力\n" +
            "2.1.3 就业压力\n" +
            "2.1.4 自我期望压力\n" +
            "\n" +
            "2.2 压力对大学生的影响\n" +
            "2.2.1 生理健康的影响\n" +
            "2.2.2 心理健康的影响\n" +
            "\n" +
            "2.3 压力应对与自我调节\n" +
            "2.3.1 认知调整与压力应对\n" +
            "2.3.2 情绪调节与压力缓解\n" +
            "2.3.3 寻求支持与压力分担\n" +
            "\n" +
            "3 心理健康促进与压力管理策略\n" +
            "3.1 心理健康促进措施\n" +
            "3.1.1 开展心理健康教导活动\n" +
            "3.1.2 建立健全心理咨询服务体系\n" +
            "3.1.3 营造积极的校园心理氛围\n" +
            "\n" +
            "3.2 压力管理技巧与方法\n" +
            "3.2.1 放松训练与压力缓解\n" +
            "3.2.2 社交技巧与压力应对\n" +
            "3.2.3 寻求专业帮助与支持\n" +
            "\n" +
            "3.3 培养良好的生活习惯与心态\n" +
            "3.3.1 健康饮食与规律作息\n" +
            "3.3.2 积极心态与乐观情绪\n" +
            "3.3.3 自我认知与情绪管理\n" +
            "3.3.4 培养兴趣爱好与社交能力\n" +
            "\n" +
            "4 案例分析与实践经验\n" +
            "4.1 成功应对压力的案例\n" +
            "4.1.1 案例背景与问题描述\n" +
            "4.1.2 应对策略与方法\n" +
            "4.1.3 成果与收获\n" +
            "\n" +
            "4.2 心理健康促进活动案例\n" +
            "4.2.1 活动背景与目标\n" +
            "4.2.2 活动效果与反馈\n" +
            "4.2.3 经验总结与改进建议\n" +
            "\n" +
            "4.3 互动与讨论\n" +
            "4.3.1 分享个人压力管理经验\n" +
            "4.3.2 讨论如何在大学中建立健康的心理状态\n" +
            "4.3.3 提出对未来心理健康与压力管理的展望";

    /**
     * The same outline as CUSTOM_OUTLINE_SAMPLE1 in Markdown form. "#", "##" and "###" mark the
     * first three levels, and "-" bullets replace the third-level numbers, so the two constants
     * should be edited together.
     */
    public static final String CUSTOM_OUTLINE_SAMPLE2 = "# 大学生心理健康与压力管理\n" +
            "## 心理健康的重要性\n" +
            "### 心理健康与成长发展\n" +
            "- 对学业成就的影响\n" +
            "- 对人际关系的影响\n" +
            "- 对个人成长的影响\n" +
            "\n" +
            "### 心理健康的定义与标准\n" +
            "- 心理健康的定义\n" +
            "- 心理健康的标准\n" +
            "- 心理健康与心理疾病的区别\n" +
            "\n" +
            "### 大学生心理健康现状\n" +
            "- 当前大学生心理健康现状概述\n" +
            "- 大学生心理健康问题典型案例\n" +
            "- 心理健康问题对大学生的影响\n" +
            "\n" +
            "## 压力的来源与影响\n" +
            "### 大学生压力的来源\n" +
            "- 学业压力\n" +
            "- 人际关系压力\n" +
            "- 就业压力\n" +
            "- 自我期望压力\n" +
            "\n" +
            "### 压力对大学生的影响\n" +
            "- 生理健康的影响\n" +
            "- 心理健康的影响\n" +
            "\n" +
            "### 压力应对与自我调节\n" +
            "- 认知调整与压力应对\n" +
            "- 情绪调节与压力缓解\n" +
            "- 寻求支持与压力分担\n" +
            "\n" +
            "## 心理健康促进与压力管理策略\n" +
            "### 心理健康促进措施\n" +
            "- 开展心理健康教导活动\n" +
            "- 建立健全心理咨询服务体系\n" +
            "- 营造积极的校园心理氛围\n" +
            "\n" +
            "### 压力管理技巧与方法\n" +
            "- 放松训练与压力缓解\n" +
            "- 社交技巧与压力应对\n" +
            "- 寻求专业帮助与支持\n" +
            "\n" +
            "### 培养良好的生活习惯与心态\n" +
            "- 健康饮食与规律作息\n" +
            "- 积极心态与乐观情绪\n" +
            "- 自我认知与情绪管理\n" +
            "- 培养兴趣爱好与社交能力\n" +
            "\n" +
            "## 案例分析与实践经验\n" +
            "### 成功应对压力的案例\n" +
            "- 案例背景与问题描述\n" +
            "- 应对策略与方法\n" +
            "- 成果与收获\n" +
            "\n" +
            "### 心理健康促进活动案例\n" +
            "- 活动背景与目标\n" +
            "- 活动效果与反馈\n" +
            "- 经验总结与改进建议\n" +
            "\n" +
            "### 互动与讨论\n" +
            "- 分享个人压力管理经验\n" +
            "- 讨论如何在大学中建立健康的心理状态\n" +
            "- 提出对未来心理健康与压力管理的展望";

}
