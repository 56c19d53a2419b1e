package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.main.ReplaceTemplateActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.activity.other.LogActivity;
import com.landevia.ppty.aiui.fragment.PptPreviewFragment;
import com.landevia.ppty.aiui.fragment.WorkListFragment;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.manager.CoinHelper;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.VipManager;
import com.landevia.ppty.webview.BlobDownloadBridge;
import com.landevia.ppty.utils.LogUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;
import com.mg.pptzj.utils.CommonConfig;
import com.mg.pptzj.utils.CommonSetting;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import standin.server.AppServer;
import standin.server.OutlineWriter;
import standin.server.ServerState;

/**
 * The deck: its preview page driven through the bridge as the page would (trans_obj), generating it,
 * switching its template, exporting it (PPTX, PDF 1073, images 1074) to storage or a share; the
 * works list (1046, 1011, 1048); and the gates: export needs VIP, saving needs VIP or coins, the
 * daily download limit, and a generation the server refuses for used-up uses.
 */
@RunWith(RobolectricTestRunner.class)
public class DeckTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        // The app's folders, as MainActivity makes them once storage may be used.
        Utils.createDirectory();
    }

    @Test
    public void thePreviewedDeckIsSavedAsPptxPdfAndImages() throws Exception {
        signIn(server, true);
        PPTPreviewActivity preview = openTemplate("t1001", "简约蓝色工作总结");
        PptPreviewFragment page = page(preview);
        PptPreviewFragment.JsBridge bridge = bridge(page);
        bridge.loadJosn("0");
        String deck = deck(ask(server, "1059", sentToPage(page.getWebView(), "getPreviewJSON")));
        bridge.loadSuccess(200, "");

        File pptx = export(preview, bridge, deck, R.id.m_ppt_ll, R.id.m_save_phone, "简约蓝色工作总结.pptx");
        assertEquals("PK", new String(Files.readAllBytes(pptx.toPath()), 0, 2, StandardCharsets.US_ASCII));
        File pdf = export(preview, bridge, deck, R.id.m_pdf_ll, R.id.m_save_phone, "简约蓝色工作总结.pdf");
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).contains("/Count 5"));
        ShareAction.setShareResult(true);
        File png;
        try {
            png = export(preview, bridge, deck, R.id.m_img_ll, R.id.m_share_wx, "简约蓝色工作总结.png");
        } finally {
            ShareAction.setShareResult(null);
        }
        assertEquals("PNG", new String(Files.readAllBytes(png.toPath()), 1, 3, StandardCharsets.US_ASCII));
        ShareAction shared = ShareAction.getSharedActions().get(ShareAction.getSharedActions().size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        assertEquals(png, shared.getFile());
    }

    @Test
    public void aDeckThePageHandsOverAsABlobIsSaved() throws Exception {
        signIn(server, true);
        blobDeckIsSaved(openTemplate("t3003", "市场营销方案"));
    }

    @Test
    public void aBlobDeckIsSavedAfterTheExportSheetWasClosed() throws Exception {
        signIn(server, true);
        PPTPreviewActivity preview = openTemplate("t3003", "市场营销方案");
        preview.findViewById(R.id.m_export_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_close_iv).performClick();
        blobDeckIsSaved(preview);
    }

    /** The page of template t3003 hands its deck over as a blob; the app saves it to the works folder. */
    private void blobDeckIsSaved(PPTPreviewActivity preview) throws Exception {
        WebView web = page(preview).getWebView();
        String type = "application/vnd.openxmlformats-officedocument.presentationml.presentation";
        Shadows.shadowOf(web).getDownloadListener().onDownloadStart("blob:" + server.getUrl() + "/h5/1", "", "", type, 0);
        assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("Android.getBase64FromBlobData"));
        byte[] deck = server.state().file("ppt/templates/t3003/市场营销方案.pptx").bytes;
        BlobDownloadBridge android = (BlobDownloadBridge) Shadows.shadowOf(web).getJavascriptInterface("Android");
        android.getBase64FromBlobData("data:" + type + ";base64," + Base64.getEncoder().encodeToString(deck));
        File saved = new File(CommonConfig.getWorksPath(), "市场营销方案.pptx");
        AppTestSupport.waitFor("the saved deck", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith(saved.getAbsolutePath()));
        assertTrue(isZip(saved));
    }

    @Test
    public void aDeckThePageHandsOverByAddressIsSavedAndItsAddressLogged() throws Exception {
        signIn(server, true);
        // The log path is fixed when the class loads: as in a fresh process, under this app's folders (no log folder yet).
        LogUtils.sFilePath = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/log.txt").getPath();
        PPTPreviewActivity preview = openTemplate("t3003", "市场营销方案");
        String address = server.getUrl() + "/ppt/templates/t3003/view_市场营销方案";
        Shadows.shadowOf(page(preview).getWebView()).getDownloadListener().onDownloadStart(address, "", "", "", 0);
        File saved = new File(CommonConfig.getWorksPath(), "市场营销方案.pptx");
        AppTestSupport.waitFor("the saved deck", () -> isZip(saved));
        LogActivity logs = Robolectric.buildActivity(LogActivity.class).setup().get();
        logs.getBinding().logLl.performClick();
        assertEquals(Intent.ACTION_SEND, Shadows.shadowOf(logs).getNextStartedActivity().getAction());
        assertEquals(address + "\n", new String(Files.readAllBytes(new File(LogUtils.sFilePath).toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void aDeckGeneratedFromTheOutlineBecomesAWork() throws Exception {
        ServerState.Account account = signIn(server, false);
        List<OutlineWriter.Item> outline = OutlineWriter.flatten(OutlineWriter.fromTopic("海洋保护", "zh_hans", "", false));
        PPTPreviewActivity preview = generate(outline);
        PptPreviewFragment page = page(preview);
        assertTrue(page.getWebView().getUrl(), Shadows.shadowOf(page.getWebView()).getLastLoadedUrl().endsWith("/h5/preview?type=2"));
        PptPreviewFragment.JsBridge bridge = bridge(page);
        bridge.loadJosn("2");
        String deck = deck(ask(server, "1053", sentToPage(page.getWebView(), "sendUserInfo")));
        bridge.endFlow(200, "");
        AppTestSupport.waitFor("the generated deck", () -> page.getStatus() == 1);
        AppTestSupport.waitFor("the my-work button", () -> preview.getBinding().includeTitle.rightTv.getVisibility() == View.VISIBLE);
        String works = command(server, account, "1046", "{\"pageNo\":1,\"pageSize\":10}");
        assertTrue(works, works.contains("\"pptName\":\"海洋保护\"") && works.contains("\"status\":1") && works.contains(deck));
    }

    @Test
    public void switchingTheTemplateMakesTheDeckWithTheChosenOne() throws Exception {
        ServerState.Account account = signIn(server, false);
        PPTPreviewActivity preview = generate(OutlineWriter.flatten(OutlineWriter.fromTopic("智慧农业", "zh_hans", "", false)));
        preview.findViewById(R.id.m_switch_tv).performClick();
        ShadowActivity.IntentForResult switching = Shadows.shadowOf(preview).getNextStartedActivityForResult();
        assertFalse(preview.isFinishing());

        ReplaceTemplateActivity replace = Robolectric.buildActivity(ReplaceTemplateActivity.class, switching.intent).setup().get();
        TemplateTest.click(TemplateTest.templateList(replace.getSupportFragmentManager(), 12), 10);
        replace.getBinding().submitText.performClick();
        Shadows.shadowOf(preview).receiveResult(switching.intent, Shadows.shadowOf(replace).getResultCode(),
                Shadows.shadowOf(replace).getResultIntent());

        PptPreviewFragment.JsBridge bridge = bridge(page(preview));
        bridge.loadJosn("2");
        deck(ask(server, "1053", sentToPage(page(preview).getWebView(), "sendUserInfo")));
        bridge.endFlow(200, "");
        String works = command(server, account, "1046", "{}");
        assertTrue(works, works.contains("\"pptName\":\"智慧农业\"") && works.contains("\"templateId\":\"t4002\""));
    }

    @Test
    public void aGenerationRefusedForUsedUpUsesLeadsToTheVipCenter() throws Exception {
        ServerState.Account account = signIn(server, false);
        PPTPreviewActivity preview = generate(OutlineWriter.flatten(OutlineWriter.fromTopic("城市交通", "zh_hans", "", false)));
        account.coins = 0;
        PptPreviewFragment.JsBridge bridge = bridge(page(preview));
        bridge.loadJosn("2");
        JSONObject refused = ask(server, "1053", sentToPage(page(preview).getWebView(), "sendUserInfo"));
        assertEquals(400, refused.getInt("code"));
        bridge.endFlow(refused.getInt("code"), refused.getString("message"));
        AppTestSupport.settle();
        assertEquals(VipCenterActivity.class.getName(), Shadows.shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
        assertFalse(command(server, account, "1046", "{}").contains("城市交通"));
    }

    @Test
    public void worksAreOpenedRenamedAndDeleted() throws Exception {
        ServerState.Account account = signIn(server, false);
        fileTask(account, "周报");
        fileTask(account, "述职");
        AppTestSupport.waitFor("both works done", () -> !command(server, account, "1046", "{\"status\":0}").contains("\"id\""));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.m_works_ll).performClick();
        RecyclerView list = worksList(main, 2);

        TemplateTest.click(list, 0);
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("述职", open.getStringExtra("MainIdea"));
        assertTrue(open.getStringExtra("PPTUrl").endsWith("/h5/preview?type=2"));
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, open).setup().get();
        bridge(page(preview)).loadJosn("2");
        String deck = deck(ask(server, "1061", sentToPage(page(preview).getWebView(), "previewWorkID")));
        assertEquals(deck, work(command(server, account, "1046", "{}"), open.getStringExtra("mTaskId")).getString("fileUrl"));

        rename(list, 0, "年度述职");
        AppTestSupport.waitFor("the new name on the server", () -> command(server, account, "1046", "{}").contains("年度述职"));
        AppTestSupport.waitFor("the new name in the list", () -> "年度述职".equals(rowTitle(list, 0)));

        rename(list, 1, "周报 赌博");
        AppTestSupport.settle();
        assertEquals("输入的PPT主题含有敏感词", ShadowToast.getTextOfLatestToast());
        assertFalse(command(server, account, "1046", "{}").contains("赌博"));

        more(list, 1);
        menuItem(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the work gone", () -> !command(server, account, "1046", "{}").contains("周报"));
        AppTestSupport.waitFor("the row gone", () -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void withoutVipOrCoinsNeitherExportNorSavingRuns() throws Exception {
        ServerState.Account account = server.state().createAccount("SMS", "1360000" + System.nanoTime() % 10000);
        account.coins = 0;
        signIn(server, account, false);
        PPTPreviewActivity preview = openTemplate("t1003", "清新绿色月度总结");
        preview.findViewById(R.id.m_export_tv).performClick();
        assertEquals(VipCenterActivity.class.getName(), Shadows.shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        preview.findViewById(R.id.m_download_tv).performClick();
        assertEquals(VipCenterActivity.class.getName(), Shadows.shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        AppTestSupport.settle();
        assertFalse(new File(CommonConfig.getWorksPath(), "清新绿色月度总结.pptx").exists());
    }

    @Test
    public void templateDownloadsCountAndStopAtTheDailyLimit() throws Exception {
        signIn(server, true);
        PPTPreviewActivity preview = openTemplate("t2003", "企业培训手册");
        File saved = new File(CommonConfig.getWorksPath(), "企业培训手册.pptx");
        preview.findViewById(R.id.m_download_tv).performClick();
        AppTestSupport.waitFor("the template saved", () -> isZip(saved));
        AppTestSupport.waitFor("the download counted", () -> Integer.valueOf(1).equals(SPUtils.get("template_downloads_limit", 0)));

        assertTrue(saved.delete());
        SPUtils.put("template_downloads_limit", ConfigManager.getRecord().getDownloadCount());
        preview.findViewById(R.id.m_download_tv).performClick();
        AppTestSupport.settle();
        assertEquals("今日下载次数已达上限", ShadowToast.getTextOfLatestToast());
        assertFalse(saved.exists());
    }

    @Test
    public void aTemplateFileTheServerDoesNotHaveIsNeitherSavedNorCounted() throws Exception {
        signIn(server, true);
        PPTPreviewActivity preview = openTemplate("t2003", "没有这个文件");
        File saved = new File(CommonConfig.getWorksPath(), "没有这个文件.pptx");
        String failed = preview.getString(R.string.导出失败_);
        preview.findViewById(R.id.m_download_tv).performClick();
        AppTestSupport.waitFor("the download's end", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(failed)
                || Integer.valueOf(1).equals(SPUtils.get("template_downloads_limit", 0)));
        assertEquals(0, SPUtils.get("template_downloads_limit", 0));
        assertFalse(saved.exists());
    }

    // ---- the screens ----

    private PPTPreviewActivity openTemplate(String templateId, String name) throws Exception {
        command(server, null, "1072", "{\"classifyCode\":0}");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class)
                .putExtra("PPTUrl", ConfigManager.getInstance().getPptPreviewUrl() + "0")
                .putExtra("TemplateId", templateId).putExtra("MainIdea", name).putExtra("Status", "1")
                .putExtra("downloadLink", server.getUrl() + "/ppt/templates/" + templateId + "/view_" + name);
        return Robolectric.buildActivity(PPTPreviewActivity.class, start).setup().get();
    }

    /** The preview as the outline screen starts it once a template is chosen: it generates the deck. */
    private PPTPreviewActivity generate(List<OutlineWriter.Item> outline) {
        String outlineId = server.state().saveOutline(new ArrayList<>(outline));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class)
                .putExtra("OutlineId", outlineId).putExtra("TemplateId", "t3002").putExtra("MainIdea", outline.get(0).text);
        return Robolectric.buildActivity(PPTPreviewActivity.class, start).setup().get();
    }

    private static PptPreviewFragment page(PPTPreviewActivity preview) throws InterruptedException {
        AppTestSupport.waitFor("the preview page", () -> preview.getSupportFragmentManager().findFragmentById(R.id.m_fl_container) != null);
        return (PptPreviewFragment) preview.getSupportFragmentManager().findFragmentById(R.id.m_fl_container);
    }

    private static PptPreviewFragment.JsBridge bridge(PptPreviewFragment page) {
        return (PptPreviewFragment.JsBridge) Shadows.shadowOf(page.getWebView()).getJavascriptInterface("trans_obj");
    }

    /** What the app handed the page's function: the argument of the last "javascript:name('...')". */
    private static String sentToPage(WebView web, String function) throws InterruptedException {
        AppTestSupport.waitFor(function, () -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).startsWith("javascript:" + function + "('"));
        String call = Shadows.shadowOf(web).getLastLoadedUrl();
        return call.substring(call.indexOf('\'') + 1, call.lastIndexOf('\''));
    }

    /** Opens the export sheet, picks the kind, lets the page hand over its deck, then saves (or shares) the result. */
    private File export(PPTPreviewActivity preview, PptPreviewFragment.JsBridge bridge, String deck, int kind, int button, String name)
            throws Exception {
        preview.findViewById(R.id.m_export_tv).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(kind).performClick();
        assertEquals("javascript:startDownload()", Shadows.shadowOf(page(preview).getWebView()).getLastLoadedUrl());
        bridge.startDownload(deck);
        View buttons = sheet.findViewById(R.id.m_btn_ll);
        AppTestSupport.waitFor("the converted file", () -> buttons.getVisibility() == View.VISIBLE);
        sheet.findViewById(button).performClick();
        File file = new File(CommonConfig.getWorksPath(), name);
        String shown = button == R.id.m_share_wx ? "分享成功" : file.getAbsolutePath();
        AppTestSupport.waitFor(name, () -> file.length() > 0 && ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().endsWith(shown));
        sheet.findViewById(R.id.m_close_iv).performClick();
        return file;
    }

    private static RecyclerView worksList(MainActivity main, int count) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(count + " works", () -> {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof WorkListFragment) {
                    list[0] = f.requireView().findViewById(R.id.m_works_rv);
                }
            }
            return list[0] != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    private static void more(RecyclerView list, int position) {
        TemplateTest.click(list, position);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        row.itemView.findViewById(R.id.more_iv).performClick();
    }

    /** Picks the action sheet's item. */
    private static void menuItem(int index) {
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(R.id.rv_menu_list);
        TemplateTest.click(menu, index);
    }

    private static void rename(RecyclerView list, int position, String name) {
        more(list, position);
        menuItem(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((android.widget.EditText) dialog.findViewById(R.id.m_input_cet)).setText(name);
        dialog.findViewById(R.id.m_submit_tv).performClick();
    }

    private static String rowTitle(RecyclerView list, int position) {
        TemplateTest.layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((android.widget.TextView) row.itemView.findViewById(R.id.title_tv)).getText().toString();
    }

    /** The work of the task in a works page (1046). */
    private static JSONObject work(String page, String taskId) throws Exception {
        org.json.JSONArray works = new JSONObject(page).getJSONObject("data").getJSONArray("record");
        for (int i = 0; i < works.length(); i++) {
            if (taskId.equals(works.getJSONObject(i).getString("taskId"))) {
                return works.getJSONObject(i);
            }
        }
        throw new AssertionError("no work of task " + taskId + " in " + page);
    }

    private void fileTask(ServerState.Account account, String name) throws Exception {
        String reply = command(server, account, "1078", new JSONObject().put("templateId", "t1001")
                .put("content", "< file>" + name + ".docx< /file><url>" + server.getUrl() + "/oss/files/doc/" + name + ".docx</url>").toString());
        assertTrue(reply, reply.contains("taskId"));
    }

    private static boolean isZip(File file) {
        try {
            return file.length() > 0 && new java.util.zip.ZipFile(file).getEntry("ppt/presentation.xml") != null;
        } catch (Exception e) {
            return false;
        }
    }

    // ---- what the tests share: a signed-in user, and the server as the page and the app reach it ----

    /** A new account signed in, VIP or not as asked, with the app's config and membership read. */
    static ServerState.Account signIn(AppServer server, boolean vip) throws Exception {
        return signIn(server, server.state().createAccount("SMS", "1350000" + System.nanoTime() % 10000), vip);
    }

    static ServerState.Account signIn(AppServer server, ServerState.Account account, boolean vip) throws Exception {
        if (vip) {
            server.payOrder(account.userId, 1);
        }
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        boolean[] config = new boolean[1];
        ConfigManager.getInstance().requestConfig(() -> config[0] = true);
        VipManager.getInstance(RuntimeEnvironment.getApplication()).refreshVipStatus(null);
        AppTestSupport.waitFor("the config and the membership", () -> config[0]
                && ChargeManager.getInstance().isVip() == vip && CommonSetting.instance().getVipStatus().equals(vip ? "1" : "0")
                && CoinHelper.getInstance().getCoinBalance() == account.coins);
        return account;
    }

    /** A command sent to the gateway as the account (or signed out), answered as text. */
    static String command(AppServer server, ServerState.Account account, String id, String param) {
        String base = account == null ? "{}" : "{\"userid\":\"" + account.userId + "\",\"sid\":\"" + UserInfoManager.sid + "\"}";
        return post(server.getUrl() + "/aippt/api/c=" + id, "cmd=" + id + "&param=" + encode(param) + "&base=" + encode(base));
    }

    /** What the preview page does with the app's parameters: it asks the server for the deck. */
    private static JSONObject ask(AppServer server, String key, String data) throws Exception {
        return new JSONObject(post(server.getUrl() + "/h5/deck", "key=" + key + "&data=" + encode(data)));
    }

    private static String deck(JSONObject reply) throws Exception {
        assertEquals(reply.toString(), 200, reply.getInt("code"));
        return reply.getJSONObject("data").getString("url");
    }

    private static String post(String address, String form) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(address).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                return body.toString(StandardCharsets.UTF_8.name());
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static String encode(String text) {
        return URLEncoder.encode(text, StandardCharsets.UTF_8);
    }
}
