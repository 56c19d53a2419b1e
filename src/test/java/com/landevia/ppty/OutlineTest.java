package com.landevia.ppty;

import static com.landevia.ppty.AppTestSupport.readMembership;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.main.SelectTemplateActivity;
import com.landevia.ppty.aiui.adapter.rv.PptOutlineAdapter;
import com.landevia.ppty.aiui.fragment.FileImportFragment;
import com.landevia.ppty.aiui.fragment.OutlineInputFragment2;
import com.landevia.ppty.aiui.fragment.OutlineInputFragment3;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.PptOutlineItemBean;
import com.landevia.ppty.widget.StreamEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.PptOutlineStreamBinding;
import standin.server.AppServer;
import standin.server.ServerState;

/**
 * Making a deck's outline: from a topic (streamed, regenerated), editing it (add, delete, retitle,
 * polish 1081, copy, submit 1060), from a document (upload, "summary" stream, "keep text"), and from
 * a custom outline.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OutlineTest {
    private static int phones = 15100000;
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "151" + phones++);
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
            T inner = fragment(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        AppTestSupport.waitFor("the next screen", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the outline screen as the caller's intent says and waits for the editable list. */
    static PPTOutlineStreamActivity openOutline(Intent intent) throws InterruptedException {
        PPTOutlineStreamActivity screen = Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
        waitForList(screen);
        return screen;
    }

    static void waitForList(PPTOutlineStreamActivity screen) throws InterruptedException {
        AppTestSupport.waitFor("the outline list", () -> screen.getBinding().resultLl.getVisibility() == View.VISIBLE
                && screen.getBinding().recyclerView.getAdapter().getItemCount() > 0);
    }

    /** The placeholder layouts give some lists no height: lay the list out with room for every row. */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1000, list.getMeasuredHeight());
        return list;
    }

    /** The titles the list shows, each row's own title first, then the rows nested in it. */
    static List<String> shownTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) own(row, R.id.tv_title);
            TextView content = (TextView) own(row, R.id.tv_content);
            titles.add(String.valueOf((title != null ? title : content).getText()));
            RecyclerView nested = (RecyclerView) own(row, R.id.recycler_view);
            if (nested != null && nested.getVisibility() == View.VISIBLE) {
                titles.addAll(shownTitles(nested));
            }
        }
        return titles;
    }

    static Intent topic(String topic, boolean fullText) {
        return new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("MainIdea", topic).putExtra("Sheet", "standard").putExtra("Language", "zh_hans")
                .putExtra("Reporter", "PPT制作鱼").putExtra("IsInputAll", fullText);
    }

    /** Types into the shown text dialog and presses its submit button. */
    static void answer(String text) {
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.m_input_et)).setText(text);
        d.findViewById(R.id.submit_tv).performClick();
    }

    /** The row's own view with the id, not one of the rows nested in it. */
    static View own(View row, int id) {
        ViewGroup group = (ViewGroup) row;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == id) {
                return group.getChildAt(i);
            }
        }
        return null;
    }

    static View row(RecyclerView list, int... path) {
        View row = laidOut(list).findViewHolderForAdapterPosition(path[0]).itemView;
        for (int i = 1; i < path.length; i++) {
            row = laidOut((RecyclerView) own(row, R.id.recycler_view)).findViewHolderForAdapterPosition(path[i]).itemView;
        }
        return row;
    }

    /** A document on the device's storage, picked through the system's file chooser. */
    static void pickDocument(MainActivity main, FileImportFragment fragment, File file) {
        fragment.getBinding().picImage.performClick();
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivityForResult().intent;
        // The picker stands in the list of started screens too: take it off, so the next screen read is the app's.
        Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        Shadows.shadowOf(main).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    static File document(String name, String text) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void aTopicBecomesAStreamedOutlineThatCanBeRegenerated() throws Exception {
        readMembership(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OutlineInputFragment3 input = fragment(main.getSupportFragmentManager(), OutlineInputFragment3.class);
        input.getBinding().inputEt.setText("垃圾分类");
        input.getBinding().setIv.performClick();
        Dialog settings = dialog();
        RecyclerView sheets = settings.findViewById(R.id.m_sheep_rv);
        laidOut(sheets).getChildAt(1).performClick();
        settings.findViewById(R.id.m_sure_tv).performClick();
        input.getBinding().createLl.performClick();

        Intent intent = nextStarted(main);
        assertEquals(PPTOutlineStreamActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("lengthy", intent.getStringExtra("Sheet"));
        assertEquals("zh_hans", intent.getStringExtra("Language"));
        PPTOutlineStreamActivity screen = openOutline(intent);
        PptOutlineStreamBinding view = screen.getBinding();
        List<String> titles = shownTitles(view.recyclerView);
        assertEquals("垃圾分类", titles.get(0));
        assertTrue(titles.contains("垃圾分类的案例分析"));
        String typed = String.valueOf(view.resultTv.getText());
        assertTrue(typed.contains("垃圾分类的总结与展望"));
        assertEquals(ServerState.TRIAL_COINS - AppServer.OUTLINE_COST, account.coins);

        view.regenerateGv.performClick();
        dialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        AppTestSupport.waitFor("the new stream", () -> view.resultLl.getVisibility() != View.VISIBLE);
        waitForList(screen);
        assertEquals(ServerState.TRIAL_COINS - 2 * AppServer.OUTLINE_COST, account.coins);
        assertEquals(titles, shownTitles(view.recyclerView));
        assertEquals(typed, String.valueOf(view.resultTv.getText()));
    }

    @Test
    public void anEditedOutlineIsSavedBeforeTheTemplatePicker() throws Exception {
        readMembership(false);
        PPTOutlineStreamActivity screen = openOutline(topic("垃圾分类", true));
        RecyclerView list = screen.getBinding().recyclerView;

        own(row(list, 1), R.id.tv_title).performClick();
        answer("## 垃圾分类是什么");
        row(list, 4).performClick();
        dialog().findViewById(R.id.tv_add).performClick();
        assertEquals(6, list.getAdapter().getItemCount());
        row(list, 5).performClick();
        dialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(5, list.getAdapter().getItemCount());

        View point = row(list, 1, 0, 0);
        point.findViewById(R.id.iv_point).performClick();
        point.findViewById(R.id.tv_content).performClick();
        answer("分类  能减少污染");
        row(list, 1, 0, 0).findViewById(R.id.iv_polish_3).performClick();
        AppTestSupport.waitFor("the polished text", () -> dialog().isShowing() && dialog().findViewById(R.id.tv_copy) != null);
        Dialog polished = dialog();
        polished.findViewById(R.id.tv_copy).performClick();
        dialog().findViewById(R.id.dialog_common_tv_rigth).performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("分类 能减少污染。", String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
        polished.findViewById(R.id.submit_tv).performClick();

        screen.getBinding().nextTv.performClick();
        Intent next = nextStarted(screen);
        assertEquals(SelectTemplateActivity.class.getName(), next.getComponent().getClassName());
        List<String> saved = new ArrayList<>();
        server.state().outline(next.getStringExtra("OutlineId")).forEach(item -> saved.add(item.text));
        assertTrue(saved.contains("垃圾分类是什么"));
        assertFalse(saved.contains("垃圾分类概述"));
        assertTrue(saved.contains("分类 能减少污染。"));
        assertEquals("垃圾分类", next.getStringExtra("MainIdea"));
    }

    @Test
    public void theLinesOfAPolishedChapterStaySideBySide() throws Exception {
        readMembership(false);
        PPTOutlineStreamActivity screen = openOutline(topic("垃圾分类", true));
        RecyclerView list = screen.getBinding().recyclerView;
        own(row(list, 1), R.id.iv_polish).performClick();
        AppTestSupport.waitFor("the polished chapter", () -> dialog().isShowing() && dialog().findViewById(R.id.tv_copy) != null);
        answer("### 垃圾分类是什么\n#### 定义\n- 按规定分开投放\n- 便于回收利用");
        PptOutlineItemBean point = ((PptOutlineAdapter) list.getAdapter()).getItem(1).getChildren().get(0).getChildren().get(0);
        assertEquals(2, point.getChildren().size());
    }

    @Test
    public void aVipUsersDocumentIsUploadedThenSummarisedOrKeptAsItIs() throws Exception {
        server.payOrder(account.userId, 1);
        readMembership(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileImportFragment fragment = fragment(main.getSupportFragmentManager(), FileImportFragment.class);
        pickDocument(main, fragment, document("report.txt", "城市垃圾分类调查\n居民的参与情况……\n"));
        assertEquals("report.txt", String.valueOf(fragment.getBinding().fileNameText.getText()));

        fragment.getBinding().waySummaryLayout.performClick();
        fragment.getBinding().createText.performClick();
        Intent summary = nextStarted(main);
        assertEquals(PPTOutlineStreamActivity.class.getName(), summary.getComponent().getClassName());
        String url = summary.getStringExtra("FileUrl");
        assertTrue(url, url.startsWith(server.getUrl() + "/oss/files/PPTOutline/") && url.endsWith(".txt"));
        PPTOutlineStreamActivity screen = openOutline(summary);
        List<String> titles = shownTitles(screen.getBinding().recyclerView);
        assertEquals("城市垃圾分类调查", titles.get(0));
        assertTrue(titles.contains("城市垃圾分类调查概述"));

        fragment.getBinding().wayKeepLayout.performClick();
        fragment.getBinding().languageEnLayout.performClick();
        fragment.getBinding().createText.performClick();
        Intent keep = nextStarted(main);
        assertEquals(SelectTemplateActivity.class.getName(), keep.getComponent().getClassName());
        assertEquals("en", keep.getStringExtra("Language"));
        String kept = keep.getStringExtra("FileUrl");
        assertNotNull(server.state().file(kept.substring((server.getUrl() + "/oss/files/").length())));
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, keep).setup().get();
        TemplateTest.click(TemplateTest.templateList(select.getSupportFragmentManager(), 12), 0);
        select.getBinding().submitText.performClick();
        AppTestSupport.waitFor("the task", select::isFinishing);
        String works = DeckTest.command(server, account, "1046", "{\"pageNo\":1,\"pageSize\":10}");
        assertTrue(works, works.contains("\"pptName\":\"城市垃圾分类调查\""));
    }

    @Test
    public void aCustomOutlineBecomesTheDecksOutline() throws Exception {
        readMembership(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OutlineInputFragment2 input = fragment(main.getSupportFragmentManager(), OutlineInputFragment2.class);
        input.getBinding().outlinePptEdit.setText("# 校园节能\n## 为什么要节能\n### 用电现状\n- 教室用电\n空调和灯常开。\n- 宿舍用电\n## 怎样节能\n### 随手关灯\n");
        input.getBinding().containedTextBtn.setChecked(true);
        AppTestSupport.waitFor("the switch to turn", () -> input.getBinding().containedTextBtn.isChecked());
        input.getBinding().generateOutlinePpt.performClick();

        Intent intent = nextStarted(main);
        assertEquals(PPTOutlineStreamActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("HasContent", false));
        PPTOutlineStreamActivity screen = openOutline(intent);
        List<String> titles = shownTitles(screen.getBinding().recyclerView);
        assertEquals(List.of("校园节能", "为什么要节能", "用电现状", "教室用电", "宿舍用电", "怎样节能", "随手关灯"), titles);
        assertEquals("空调和灯常开。", ((TextView) own(row(screen.getBinding().recyclerView, 1, 0, 0), R.id.tv_content)).getText().toString());
    }

    @Test
    public void aLineQueuedAsTheOutlineScreenClosesIsDropped() throws Exception {
        readMembership(false);
        ActivityController<PPTOutlineStreamActivity> controller = Robolectric.buildActivity(PPTOutlineStreamActivity.class, topic("垃圾分类", true)).setup();
        waitForList(controller.get());
        // A streamed line is queued for typing and the screen closes before the typing starts.
        StreamEditText typed = controller.get().getBinding().resultTv;
        typed.addText("垃圾分类的总结与展望\n", true);
        controller.pause().stop().destroy();
        AppTestSupport.settle();
        assertFalse(typed.isTyping());
    }
}
