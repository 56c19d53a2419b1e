// Stand-in server: the mine tab's services (feedback, rating, customer service, PC log-in).
package standin.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;

final class ServiceCommands {
    /** Seconds a customer-service QR code stays valid. */
    static final int QR_LIFETIME = 7 * 24 * 3600;

    private final AppServer server;
    private final ServerState state;

    ServiceCommands(AppServer server, ServerState state) {
        this.server = server;
        this.state = state;
    }

    void register(Map<String, AppServer.Command> commands) {
        commands.put("1112", new AppServer.Command(true, this::feedback));
        commands.put("1159", new AppServer.Command(true, this::scanLogin));
        commands.put("1164", new AppServer.Command(true, this::serviceQrCode));
    }

    /** Feedback, complaints and ratings: {title, type, advice, contact, url} (url: picture addresses, CRLF-separated). */
    private AppServer.Reply feedback(AppServer.Call call) {
        if (call.param("advice").trim().isEmpty()) {
            return AppServer.Reply.error("100011", "请留下您的反馈");
        }
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("userid", call.account.userId);
        for (String key : new String[]{"title", "type", "advice", "contact", "url"}) {
            entry.put(key, call.param(key));
        }
        state.feedback.add(entry);
        return AppServer.Reply.ok("提交成功");
    }

    /** The PC page's QR code scanned by a signed-in user: {scene_id, type}; a scene logs in once. */
    private AppServer.Reply scanLogin(AppServer.Call call) {
        String scene = call.param("scene_id");
        if (scene.isEmpty() || !"scanUpdate".equals(call.param("type"))) {
            return AppServer.Reply.error("100012", "二维码无效");
        }
        if (state.pcLogins.putIfAbsent(scene, call.account.userId) != null) {
            return AppServer.Reply.error("100013", "二维码已失效");
        }
        return AppServer.Reply.ok("登录成功");
    }

    /** The user's own WeCom contact QR code {remarkState} → {data: {qr_code, expire_in}}. */
    private AppServer.Reply serviceQrCode(AppServer.Call call) {
        String key = "wecom/" + call.account.userId + ".png";
        if (state.file(key) == null) {
            state.storeFile(key, "image/png", qrImage(call.param("remarkState")));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("qr_code", server.fileUrl(key));
        data.put("expire_in", QR_LIFETIME);
        return AppServer.Reply.ok("").put("data", data);
    }

    /**
     * The analytics events the app reports (activation, registration, pay, retention): JSON
     * {cmd: eventCall, appid, base: {userid, deviceid, ...}, event: {type, value, ...}}, kept as
     * "type:userid".
     */
    String retainEvent(JsonObject request) {
        JsonObject event = request.has("event") && request.get("event").isJsonObject() ? request.getAsJsonObject("event") : null;
        if (!"eventCall".equals(text(request, "cmd")) || event == null || text(event, "type").isEmpty()
                || state.eventsToRefuse.getAndUpdate(n -> Math.max(0, n - 1)) > 0) {
            return "{\"status\":\"100014\",\"descinfo\":\"参数错误\"}";
        }
        JsonObject base = request.has("base") && request.get("base").isJsonObject() ? request.getAsJsonObject("base") : new JsonObject();
        state.reportEvents.add(text(event, "type") + ":" + text(base, "userid"));
        return "{\"status\":\"0\",\"descinfo\":\"success\"}";
    }

    private static String text(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }

    /** A plain picture standing for the contact code of the remark. */
    private static byte[] qrImage(String remark) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.BLACK);
        int bits = remark.hashCode();
        for (int i = 0; i < 32; i++) {
            if ((bits >>> i & 1) == 1) {
                g.fillRect(i % 8 * 8, i / 8 * 16, 8, 16);
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
