package com.landevia.ppty;

import static com.landevia.ppty.AppTestSupport.readMembership;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.UserInfoManager;
import com.mg.pptzj.aiui.activity.CreaterActivity;
import com.mg.pptzj.aiui.activity.ResultShowActivity;
import com.mg.pptzj.aiui.activity.TemplateActivity;
import com.mg.pptzj.aiui.activity.YearEndSpecialTopicActivity;
import com.mg.pptzj.aiui.activity.main.OriginalActivity;
import com.mg.pptzj.aiui.activity.tools.AiOutlinePPTActivity;
import com.mg.pptzj.aiui.activity.tools.DocumentSummaryPPTActivity;
import com.mg.pptzj.aiui.activity.tools.FormatConversionActivity;
import com.mg.pptzj.aiui.activity.tools.FormatConversionResultActivity;
import com.mg.pptzj.aiui.adapter.rv.ExtraFunctionAdapter;
import com.mg.pptzj.aiui.extract.ExtractCopyLinkFragment;
import com.mg.pptzj.aiui.extract.TextWordActivity;
import com.mg.pptzj.aiui.fragment.KeepOriginalTextFragment;
import com.mg.pptzj.aiui.fragment.SummaryGenerationFragment;
import com.mg.pptzj.utils.CommonSetting;
import com.tencent.cloud.qcloudasrsdk.recognizer.QCloudFileRecognizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.List;

import standin.server.AppServer;
import standin.server.ServerState;

/** The tools screens only com.mg.pptzj holds, each started as its caller in the mg code starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MgToolsTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "1350000" + (10000 + System.nanoTime() % 10000));
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    /** A paid order, then the membership read as the app reads it after a log-in. */
    private void becomeVip() throws Exception {
        server.payOrder(account.userId, 1);
        readMembership(true);
    }

    /**
     * A user's tap, after what the screen had queued; ButterKnife's listeners ignore a tap until the
     * main looper has run the re-enable message of the tap before (which an earlier test may have left unrun).
     */
    static void tap(android.view.View view) throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        view.performClick();
    }

    private static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    private static String started(Intent intent) {
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static File storedFile(String name, String text) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void anAiOutlineIsWrittenFromTheTopic() throws Exception {
        becomeVip();
        AiOutlinePPTActivity screen = Robolectric.buildActivity(AiOutlinePPTActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.m_input_et)).setText("大学生心理健康");
        tap(screen.findViewById(R.id.submit_tv));
        Intent next = nextStarted(screen);
        assertEquals(ResultShowActivity.class.getName(), started(next));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        AppTestSupport.waitFor("the written outline", () -> text(result, R.id.m_result_tv).contains("大学生心理健康"));
    }

    @Test
    public void theRewriteToolRewritesTheText() throws Exception {
        becomeVip();
        OriginalActivity screen = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        String original = "我们非常重视这次活动，因此可以提前开始准备。我们认为这件事非常重要，但是还需要发现更多的问题，提高大家的效率。";
        ((EditText) screen.findViewById(R.id.m_input_et)).setText(original);
        ((android.widget.SeekBar) screen.findViewById(R.id.rewrite_intensity_seek_bar)).setProgress(2);
        tap(screen.findViewById(R.id.m_ai_original_tv));
        Intent next = nextStarted(screen);
        assertEquals(ResultShowActivity.class.getName(), started(next));
        assertEquals("1020", next.getStringExtra("key"));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        AppTestSupport.waitFor("the rewritten text", () -> text(result, R.id.m_result_tv).startsWith("咱们十分重视"));
    }

    @Test
    public void aShortTextIsRewrittenOnlyWhenTheUserGoesOn() throws Exception {
        becomeVip();
        OriginalActivity screen = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.m_input_et)).setText("我们非常重视这次活动。");
        tap(screen.findViewById(R.id.m_ai_original_tv));
        AppTestSupport.shownDialog().findViewById(R.id.dialog_common_tv_left).performClick();
        AppTestSupport.settle();
        assertNull(nextStarted(screen));
        tap(screen.findViewById(R.id.m_ai_original_tv));
        AppTestSupport.confirmTip();
        AppTestSupport.waitFor("the rewrite", () -> Shadows.shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(ResultShowActivity.class.getName(), started(nextStarted(screen)));
    }

    @Test
    public void anExampleSelectsTheModeAtItsPlace() throws Exception {
        OriginalActivity screen = Robolectric.buildActivity(OriginalActivity.class).setup().get();
        RecyclerView examples = OutlineTest.laidOut(screen.findViewById(R.id.m_example_rv));
        RecyclerView modes = OutlineTest.laidOut(screen.findViewById(R.id.original_extra_function));
        ExtraFunctionAdapter adapter = (ExtraFunctionAdapter) modes.getAdapter();
        examples.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(adapter.getItem(1).isSelect());
        modes.findViewHolderForAdapterPosition(0).itemView.performClick();
        examples.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(adapter.getItem(2).isSelect());
        assertFalse(adapter.getItem(0).isSelect());
    }

    @Test
    public void aDocumentIsPickedUploadedAndSummarised() throws Exception {
        becomeVip();
        storedFile("docs/年度报告.txt", "今年的销售额增长了两成。新产品在三个城市上市。明年计划进入海外市场。");
        DocumentSummaryPPTActivity screen = Robolectric.buildActivity(DocumentSummaryPPTActivity.class).setup().get();
        tap(screen.findViewById(R.id.update_tv));
        pickTheDocument(screen);
        assertEquals("年度报告.txt", text(screen, R.id.update_tv));
        tap(screen.findViewById(R.id.submit_tv));
        AppTestSupport.waitFor("the summary screen", () -> screen.isFinishing());
        Intent next = nextStarted(screen);
        assertEquals(ResultShowActivity.class.getName(), started(next));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        assertTrue(text(result, R.id.m_result_tv).contains("今年的销售额增长了两成"));
    }

    @Test
    public void submittingBeforePickingADocumentAsksForOne() throws Exception {
        becomeVip();
        DocumentSummaryPPTActivity screen = Robolectric.buildActivity(DocumentSummaryPPTActivity.class).setup().get();
        tap(screen.findViewById(R.id.submit_tv));
        assertEquals("请先选择文档", ShadowToast.getTextOfLatestToast());
    }

    private FormatConversionActivity pickForConversion(int type, File file) throws Exception {
        FormatConversionActivity screen = Robolectric.buildActivity(FormatConversionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FormatConversionActivity.class).putExtra("key", type)).setup().get();
        tap(screen.findViewById(R.id.update_cl));
        Intent pick = nextStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return screen;
    }

    @Test
    public void aPdfIsConvertedAndTheResultSaved() throws Exception {
        becomeVip();
        File pdf = storedFile("计划书.pdf", "%PDF-1.4 计划书");
        FormatConversionActivity screen = pickForConversion(1, pdf);
        tap(screen.findViewById(R.id.start_conversion_tv));
        AppTestSupport.waitFor("the converted file", () -> started(Shadows.shadowOf(screen).peekNextStartedActivity()) != null);
        Intent next = nextStarted(screen);
        assertEquals(FormatConversionResultActivity.class.getName(), started(next));
        FormatConversionResultActivity result = Robolectric.buildActivity(FormatConversionResultActivity.class, next).setup().get();
        assertEquals("计划书.pptx", text(result, R.id.result_update_tv));
        tap(result.findViewById(R.id.save_tv));
        AppTestSupport.waitFor("the share sheet", () -> Shadows.shadowOf(result).peekNextStartedActivity() != null);
        Intent share = nextStarted(result);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aLapsedMemberConvertsOnceOnTheTrialThenIsSentToVip() throws Exception {
        becomeVip();
        File pdf = storedFile("合同.pdf", "%PDF-1.4 合同");
        FormatConversionActivity first = pickForConversion(3, pdf);
        account.vipEnd = LocalDateTime.now().minusDays(1);
        readMembership(false);
        tap(first.findViewById(R.id.start_conversion_tv));
        AppTestSupport.waitFor("the trial conversion", () -> started(Shadows.shadowOf(first).peekNextStartedActivity()) != null);
        assertEquals(FormatConversionResultActivity.class.getName(), started(nextStarted(first)));

        server.payOrder(account.userId, 1);
        readMembership(true);
        FormatConversionActivity second = pickForConversion(3, pdf);
        account.vipEnd = LocalDateTime.now().minusDays(1);
        readMembership(false);
        tap(second.findViewById(R.id.start_conversion_tv));
        assertEquals(VipCenterActivity.class.getName(), started(nextStarted(second)));
        assertEquals("当前功能需要开通会员使用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theYearEndReportIsWrittenAndTurnedIntoADeck() throws Exception {
        becomeVip();
        YearEndSpecialTopicActivity topic = Robolectric.buildActivity(YearEndSpecialTopicActivity.class).setup().get();
        tap(topic.findViewById(R.id.m_special_ll_1));
        Intent form = nextStarted(topic);
        assertEquals(CreaterActivity.class.getName(), started(form));
        CreaterActivity creater = Robolectric.buildActivity(CreaterActivity.class, form).setup().get();
        LinearLayout fields = creater.findViewById(R.id.layout);
        String[] answers = {"销售经理", "签下十个新客户", "市场竞争激烈", "学会了谈判", "开拓海外市场"};
        for (int i = 0; i < fields.getChildCount(); i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.m_input_et)).setText(answers[i]);
        }
        tap(creater.findViewById(R.id.m_create_tv));
        Intent next = nextStarted(creater);
        assertEquals(ResultShowActivity.class.getName(), started(next));
        ResultShowActivity result = Robolectric.buildActivity(ResultShowActivity.class, next).setup().get();
        AppTestSupport.waitFor("the written report", () -> text(result, R.id.m_result_tv).contains("签下十个新客户"));
        AppTestSupport.waitFor("the typing to end", () -> !((com.landevia.ppty.widget.StreamEditText) result.findViewById(R.id.m_result_tv)).isTyping());
        tap(result.findViewById(R.id.m_create_ppt_ll));
        AppTestSupport.waitFor("the template screen", () -> started(Shadows.shadowOf(result).peekNextStartedActivity()) != null);
        Intent templates = nextStarted(result);
        assertEquals(TemplateActivity.class.getName(), started(templates));
        assertTrue(templates.getStringExtra("CONTENT").contains("<url>"));
    }

    @Test
    public void theYearEndAnswersAreStreamedIntoTheOutline() throws Exception {
        becomeVip();
        YearEndSpecialTopicActivity topic = Robolectric.buildActivity(YearEndSpecialTopicActivity.class).setup().get();
        tap(topic.findViewById(R.id.m_special_ll_3));
        CreaterActivity creater = Robolectric.buildActivity(CreaterActivity.class, nextStarted(topic)).setup().get();
        LinearLayout fields = creater.findViewById(R.id.layout);
        String[] answers = {"销售经理", "签下十个新客户", "市场竞争激烈", "学会了谈判", "开拓海外市场"};
        for (int i = 0; i < fields.getChildCount(); i++) {
            ((EditText) fields.getChildAt(i).findViewById(R.id.m_input_et)).setText(answers[i]);
        }
        tap(creater.findViewById(R.id.m_create_tv));
        PPTOutlineStreamActivity outline = OutlineTest.openOutline(nextStarted(creater));
        List<String> titles = OutlineTest.shownTitles(outline.getBinding().recyclerView);
        assertEquals("销售经理年终述职", titles.get(0));
        assertTrue(titles.toString(), titles.contains("签下十个新客户") && titles.contains("开拓海外市场"));
    }

    @Test
    public void theTextOfAShortVideoLinkIsExtractedAndCopied() throws Exception {
        becomeVip();
        QCloudFileRecognizer.setResult("https://v.example/abc123",
                "{\"Response\":{\"Data\":{\"Result\":\"[0:0.000,0:2.000]大家好今天聊聊时间管理\",\"AudioDuration\":2.0}}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExtractCopyLinkFragment()).commitNow();
        ((EditText) host.findViewById(R.id.m_link_et)).setText("时间管理技巧 https://v.example/abc123 复制此链接");
        tap(host.findViewById(R.id.m_extract_tv));
        AppTestSupport.waitFor("the extracted text", () -> text(host, R.id.m_result_et).equals("大家好今天聊聊时间管理"));
        tap(host.findViewById(R.id.m_sure_tv));
        assertEquals("复制文案成功!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVideoWithoutSpeechGivesAnEmptyText() throws Exception {
        becomeVip();
        QCloudFileRecognizer.setResult("https://v.example/quiet42", "{\"Response\":{\"Data\":{\"AudioDuration\":3.0}}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ExtractCopyLinkFragment()).commitNow();
        ((EditText) host.findViewById(R.id.m_result_et)).setText("上一段文案");
        ((EditText) host.findViewById(R.id.m_link_et)).setText("海边风景 https://v.example/quiet42 复制此链接");
        tap(host.findViewById(R.id.m_extract_tv));
        AppTestSupport.waitFor("the empty text", () -> text(host, R.id.m_result_et).isEmpty());
    }

    /** Picks the only document on the device in the file screen that from started, and hands it back as Android would. */
    private static void pickTheDocument(Activity from) throws Exception {
        Intent pick = nextStarted(from);
        assertEquals(TextWordActivity.class.getName(), started(pick));
        TextWordActivity picker = Robolectric.buildActivity(TextWordActivity.class, pick).setup().get();
        RecyclerView list = picker.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the scanned file", () -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        tap(list.findViewHolderForAdapterPosition(0).itemView);
        tap(picker.findViewById(R.id.m_next_tv));
        Shadows.shadowOf(from).receiveResult(pick, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void theToolsHubOpensEachToolAsItsCallerDoes() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.mg.pptzj.aiui.fragment.ToolsFragment()).commitNow();
        RecyclerView tools = host.findViewById(R.id.authoring_tool_rv);
        RecyclerView formats = host.findViewById(R.id.format_conversion_rv);
        tools.measure(0, 0);
        tools.layout(0, 0, 1080, 2000);
        formats.measure(0, 0);
        formats.layout(0, 0, 1080, 2000);
        tap(tools.findViewHolderForAdapterPosition(1).itemView);
        Intent writing = nextStarted(host);
        assertEquals(CreaterActivity.class.getName(), started(writing));
        assertEquals("11001", writing.getStringExtra("promptId"));
        tap(tools.findViewHolderForAdapterPosition(5).itemView);
        assertEquals(DocumentSummaryPPTActivity.class.getName(), started(nextStarted(host)));
        tap(formats.findViewHolderForAdapterPosition(4).itemView);
        Intent conversion = nextStarted(host);
        assertEquals(FormatConversionActivity.class.getName(), started(conversion));
        assertEquals(5, conversion.getIntExtra("key", -1));
    }

    @Test
    public void aKeptDocumentIsUploadedAndGoesToTemplatePicking() throws Exception {
        becomeVip();
        storedFile("述职材料.txt", "一年来完成了三个项目。");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.mg.pptzj.aiui.fragment.KeepOriginalTextFragment()).commitNow();
        tap(host.findViewById(R.id.add_ll));
        pickTheDocument(host);
        AppTestSupport.waitFor("the template screen", () -> started(Shadows.shadowOf(host).peekNextStartedActivity()) != null);
        Intent templates = nextStarted(host);
        assertEquals(TemplateActivity.class.getName(), started(templates));
        assertTrue(templates.getStringExtra("CONTENT").matches("< file>.+\\.txt< /file><url>" + java.util.regex.Pattern.quote(server.getUrl()) + ".+</url>"));
    }

    @Test
    public void aSummarisedDocumentIsUploadedAndGoesToTheOutline() throws Exception {
        becomeVip();
        storedFile("调研.txt", "用户最关心价格和售后。");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new com.mg.pptzj.aiui.fragment.SummaryGenerationFragment()).commitNow();
        tap(host.findViewById(R.id.add_ll));
        pickTheDocument(host);
        tap(host.findViewById(R.id.submit_tv));
        AppTestSupport.waitFor("the outline screen", () -> started(Shadows.shadowOf(host).peekNextStartedActivity()) != null);
        Intent outline = nextStarted(host);
        assertTrue(started(outline).endsWith("PPTOutlineStreamActivity"));
        assertTrue(outline.getStringExtra("FileUrl").startsWith(server.getUrl()));
    }

    @Test
    public void anUploadThatEndsAfterTheUserLeftOpensNothing() throws Exception {
        becomeVip();
        storedFile("述职材料.txt", "一年来完成了三个项目。");
        for (Fragment screen : new Fragment[] {new KeepOriginalTextFragment(), new SummaryGenerationFragment()}) {
            String before = CommonSetting.instance().getVideoUrl();
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
            AppCompatActivity host = controller.get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
            tap(host.findViewById(R.id.add_ll));
            pickTheDocument(host);
            if (screen instanceof SummaryGenerationFragment) {
                tap(host.findViewById(R.id.submit_tv));
            }
            controller.pause().stop().destroy();
            AppTestSupport.waitFor("the upload", () -> !before.equals(CommonSetting.instance().getVideoUrl()));
            AppTestSupport.settle();
            assertNull(nextStarted(host));
        }
    }

    @Test
    public void aNonMemberWritesOneYearEndReportADay() throws Exception {
        for (int attempt = 0; attempt < 2; attempt++) {
            YearEndSpecialTopicActivity topic = Robolectric.buildActivity(YearEndSpecialTopicActivity.class).setup().get();
            tap(topic.findViewById(R.id.m_special_ll_1));
            CreaterActivity creater = Robolectric.buildActivity(CreaterActivity.class, nextStarted(topic)).setup().get();
            LinearLayout fields = creater.findViewById(R.id.layout);
            for (int i = 0; i < fields.getChildCount(); i++) {
                ((EditText) fields.getChildAt(i).findViewById(R.id.m_input_et)).setText("内容" + i);
            }
            tap(creater.findViewById(R.id.m_create_tv));
            Intent next = nextStarted(creater);
            if (attempt == 0) {
                assertEquals(ResultShowActivity.class.getName(), started(next));
            } else {
                assertEquals(null, next);
                assertEquals(RuntimeEnvironment.getApplication().getString(R.string.today_trial_procedure), ShadowToast.getTextOfLatestToast());
            }
        }
    }
}
