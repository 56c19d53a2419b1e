package com.xiaomi.gamecenter.appjoint.protocol;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;
import com.xiaomi.gamecenter.appjoint.protocol.encipher.Encipher;
import com.xiaomi.gamecenter.appjoint.protocol.encipher.MilinkLoginEncipher;
import com.xiaomi.gamecenter.appjoint.utils.QueryStringBuilder;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A request to the SDK's login server: the sorted parameters, signed with the app key, are posted
 * to the base URL plus the command; the reply is a JSON object.
 */
public abstract class MilinkMessageRequest extends MessageRequest {
    private final String command;

    protected MilinkMessageRequest(String command, MiAppEntry appEntry) {
        this(new MilinkLoginEncipher(), command, appEntry);
    }

    protected MilinkMessageRequest(Encipher encipher, String command, MiAppEntry appEntry) {
        super(encipher, MessageMethod.POST, appEntry);
        this.command = command;
        if (appEntry != null) {
            addParam("appId", appEntry.getNewAppId());
        }
    }

    protected final void addParam(String key, long value) {
        addParam(key, String.valueOf(value));
    }

    /**
     * Blocks until the server answers; null when there is no usable answer.
     */
    protected final String sendForText() {
        HttpURLConnection conn = null;
        try {
            for (com.xiaomi.gamecenter.appjoint.utils.ParamEntry e : params) {
                if (e.value == null) {
                    e.value = "";
                }
            }
            String query = QueryStringBuilder.buildQueryString(params);
            String key = appEntry != null ? appEntry.getAppKey() : null;
            String signature = encipher.encrypt(query.getBytes(StandardCharsets.UTF_8), key);
            StringBuilder body = new StringBuilder();
            for (com.xiaomi.gamecenter.appjoint.utils.ParamEntry e : params) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.key, "UTF-8")).append('=').append(URLEncoder.encode(e.value, "UTF-8"));
            }
            if (signature != null) {
                body.append("&signature=").append(URLEncoder.encode(signature, "UTF-8"));
            }
            String url = encipher.getBaseUrl() + command;
            byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
            if (method == MessageMethod.GET) {
                conn = (HttpURLConnection) new URL(url + "?" + body).openConnection();
            } else {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            }
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (method != MessageMethod.GET) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(data);
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            return buf.toString("UTF-8").trim();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    protected final JSONObject sendForJson() {
        String text = sendForText();
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Blocks until the server answers; the reply as a protobuf message, or null.
     */
    public abstract Object sendRequest();
}
