package com.landevia.ppty.manager;

import com.landevia.ppty.network.ConfigService;
import com.landevia.ppty.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 服务器下发的应用配置（命令 1113 的 config 部分）
 */
public class ConfigManager {
    private static volatile ConfigManager instance;
    private Config config = new Config();

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        if (instance == null) {
            synchronized (ConfigManager.class) {
                if (instance == null) {
                    instance = new ConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * 请求配置，成功或失败都会回调 finish
     */
    public void requestConfig(final FinishListener listener) {
        new ConfigService().fetchAppConfig(new callbacks.ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject obj = new JSONObject(result);
                    if (obj.has("config")) {
                        Config loaded = GsonUtils.jsonToBean(obj.getJSONObject("config").toString(), Config.class);
                        if (loaded != null) {
                            config = loaded;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                if (listener != null) {
                    listener.finish();
                }
            }
        });
    }

    public String getPptBaseUrl() {
        return config.pptBaseUrl;
    }

    public String getPptPreviewUrl() {
        return config.pptPreviewUrl;
    }

    public String getPcLink() {
        return config.pcLink;
    }

    public String getNewVersionCode() {
        return config.newVersionCode;
    }

    public String getNewVersionDesc() {
        return config.newVersionDesc;
    }

    public String getNewVersionUrl() {
        return config.newVersionUrl;
    }

    public String getNextReleaseVersion() {
        return config.nextReleaseVersion;
    }

    public int getBanNum() {
        return config.banNum;
    }

    public int getChargeVersion() {
        return config.chargeVersion;
    }

    public int getCouponTime() {
        return config.couponTime;
    }

    public String getEquityPicUrl() {
        return config.equityPicUrl;
    }

    public String getContactUsTelephone() {
        return config.contactUsTelephone;
    }

    public boolean isCustomerServiceOn() {
        return config.customerService;
    }

    public List<String> getCustomerServiceList() {
        return config.customerServiceList == null ? new ArrayList<>() : config.customerServiceList;
    }

    public boolean isShowWechatPay() {
        return config.showWechatPay;
    }

    public boolean isMarkdown() {
        return config.markdown;
    }

    public long getMaxFileSize() {
        return config.maxFileSize;
    }

    public int getMaxHistory() {
        return config.maxHistory;
    }

    public String getAppId() {
        return config.asrAppId;
    }

    public String getSecretId() {
        return config.asrSecretId;
    }

    public String getSecretKey() {
        return config.asrSecretKey;
    }

    public String getBaseUrl() {
        return config.baseUrl;
    }

    public static Record getRecord() {
        Record record = getInstance().config.record;
        return record == null ? new Record() : record;
    }

    public static class Record {
        int downloadCount = 0;

        public int getDownloadCount() {
            return downloadCount;
        }
    }

    public interface FinishListener {
        void finish();
    }

    static class Config {
        String pptBaseUrl = "";
        String pptPreviewUrl = "";
        String pcLink = "";
        String newVersionCode = "0";
        String newVersionDesc = "";
        String newVersionUrl = "";
        String nextReleaseVersion = "0";
        int banNum = 3;
        int chargeVersion = 0;
        int couponTime = 0;
        String equityPicUrl = "";
        String contactUsTelephone = "";
        boolean customerService = false;
        List<String> customerServiceList = new ArrayList<>();
        boolean showWechatPay = false;
        boolean markdown = false;
        long maxFileSize = 20L * 1024 * 1024;
        int maxHistory = 10;
        String asrAppId = "";
        String asrSecretId = "";
        String asrSecretKey = "";
        String baseUrl = "";
        Record record = new Record();
    }
}
