package api.network;

import java.util.HashMap;
import java.util.Map;

/**
 * 服务器地址与命令号对应的命令名
 */
public class ApiConfig {

    /**
     * System property that points the app at its server, e.g. http://127.0.0.1:8080
     */
    public static final String SERVER_URL_KEY = "ppty.server.url";
    private static final String DEFAULT_SERVER_URL = "https://api.converter.example";

    private static final Map<String, String> PPT_COMMANDS = new HashMap<>();
    private static final Map<String, String> COMMON_COMMANDS = new HashMap<>();
    private static final Map<String, String> KEYWORD_COMMANDS = new HashMap<>();

    static {
        PPT_COMMANDS.put("1046", "workList");
        PPT_COMMANDS.put("1047", "templateSearch");
        PPT_COMMANDS.put("1048", "workUpdate");
        PPT_COMMANDS.put("1049", "templateCollect");
        PPT_COMMANDS.put("1050", "collectList");
        PPT_COMMANDS.put("1060", "outlineSave");
        PPT_COMMANDS.put("1069", "templateCategory");
        PPT_COMMANDS.put("1072", "templateList");
        PPT_COMMANDS.put("1078", "fileTask");
        PPT_COMMANDS.put("1081", "outlinePolish");
        PPT_COMMANDS.put("1066", "chatFile");
        PPT_COMMANDS.put("1083", "longTextFile");

        COMMON_COMMANDS.put("1005", "updateUserInfo");
        COMMON_COMMANDS.put("1037", "unregister");
        COMMON_COMMANDS.put("1041", "productList");
        COMMON_COMMANDS.put("1043", "consumeCoins");
        COMMON_COMMANDS.put("1057", "sendSmsCode");
        COMMON_COMMANDS.put("1090", "login");
        COMMON_COMMANDS.put("1092", "oneKeyLogin");
        COMMON_COMMANDS.put("1104", "userNotice");
        COMMON_COMMANDS.put("1106", "accessToken");
        COMMON_COMMANDS.put("1112", "feedback");
        COMMON_COMMANDS.put("1113", "appConfig");
        COMMON_COMMANDS.put("1117", "consumeInfo");
        COMMON_COMMANDS.put("1127", "createOrder");
        COMMON_COMMANDS.put("1128", "queryOrder");
        COMMON_COMMANDS.put("1140", "redeemCode");
        COMMON_COMMANDS.put("1149", "googlePay");
        COMMON_COMMANDS.put("1158", "logout");
        COMMON_COMMANDS.put("1159", "scanLogin");
        COMMON_COMMANDS.put("1160", "billHistory");
        COMMON_COMMANDS.put("1161", "applyInvoice");
        COMMON_COMMANDS.put("1162", "invoiceStatus");
        COMMON_COMMANDS.put("1163", "couponList");
        COMMON_COMMANDS.put("1164", "customerServiceQrCode");
        COMMON_COMMANDS.put("1118", "materialHome");
        COMMON_COMMANDS.put("1120", "materialFile");
        COMMON_COMMANDS.put("1166", "materialList");
        COMMON_COMMANDS.put("1167", "materialSearch");

        KEYWORD_COMMANDS.put("1007", "chatWrite");
        KEYWORD_COMMANDS.put("1008", "chatExpand");
        KEYWORD_COMMANDS.put("1009", "chatPolish");
        KEYWORD_COMMANDS.put("1011", "sensitivityCheck");
        KEYWORD_COMMANDS.put("1018", "chatExample");
        KEYWORD_COMMANDS.put("1109", "chatLink");
    }

    /**
     * 服务器地址，不带结尾的 "/"
     */
    public static String getServerUrl() {
        String url = System.getProperty(SERVER_URL_KEY, DEFAULT_SERVER_URL).trim();
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    public static boolean isPptCommand(String commandId) {
        return PPT_COMMANDS.containsKey(commandId);
    }

    public static boolean isKeywordCommand(String commandId) {
        return KEYWORD_COMMANDS.containsKey(commandId);
    }

    public static String getPptCmdName(String commandId) {
        return nameOf(PPT_COMMANDS, commandId);
    }

    public static String getCmdName(String commandId) {
        return nameOf(COMMON_COMMANDS, commandId);
    }

    public static String getKeywordCmdName(String commandId) {
        return nameOf(KEYWORD_COMMANDS, commandId);
    }

    private static String nameOf(Map<String, String> commands, String commandId) {
        String name = commands.get(commandId);
        return name == null ? commandId : name;
    }
}
