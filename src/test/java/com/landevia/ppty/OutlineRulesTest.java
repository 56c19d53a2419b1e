package com.landevia.ppty;

import static com.landevia.ppty.OutlineTest.dialog;
import static com.landevia.ppty.OutlineTest.nextStarted;
import static com.landevia.ppty.OutlineTest.openOutline;
import static com.landevia.ppty.AppTestSupport.readMembership;
import static com.landevia.ppty.OutlineTest.row;
import static com.landevia.ppty.OutlineTest.topic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.mine.PreLoginActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.aiui.fragment.FileImportFragment;
import com.landevia.ppty.manager.UserInfoManager;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.AppServer;
import standin.server.ServerState;

/**
 * The rules the outline jobs rest on: the stream's ban (406), used-up quota and unknown-user
 * branches, the document gate (VIP, size), the edit limits, and the preset template.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class OutlineRulesTest {
    private static int phones = 15200000;
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "152" + phones++);
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        readMembership(false);
    }

    private static PPTOutlineStreamActivity openStream(Intent intent) {
        return Robolectric.buildActivity(PPTOutlineStreamActivity.class, intent).setup().get();
    }

    private static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannedAccountGetsNoOutline() throws Exception {
        account.banned = true;
        PPTOutlineStreamActivity screen = openStream(topic("垃圾分类", false));
        // The stream's end and the screen's 2 s wait after it.
        for (int i = 0; i < 40; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertEquals(View.GONE, screen.getBinding().resultLl.getVisibility());
        assertEquals(0, screen.getBinding().recyclerView.getAdapter().getItemCount());
        assertEquals(ServerState.TRIAL_COINS, account.coins);
        screen.getBinding().nextTv.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.生成失败_请稍后重试), toast());
        assertNull(Shadows.shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void usedUpTrialsSendANonVipToTheVipCentre() throws Exception {
        account.coins = 0;
        PPTOutlineStreamActivity screen = openStream(topic("垃圾分类", false));
        assertEquals(VipCenterActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.trial_procedure), toast());
    }

    @Test
    public void anUnknownUserIsSentToLogIn() throws Exception {
        UserInfoManager.sid = "no-such-session";
        PPTOutlineStreamActivity screen = openStream(topic("垃圾分类", false));
        assertEquals(PreLoginActivity.class.getName(), nextStarted(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDocumentMustBeSmallAndItsOwnerVip() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FileImportFragment fragment = OutlineTest.fragment(main.getSupportFragmentManager(), FileImportFragment.class);
        File big = OutlineTest.document("big.pdf", "");
        try (RandomAccessFile file = new RandomAccessFile(big, "rw")) {
            file.setLength(5 * 1024 * 1024 + 1);
        }
        OutlineTest.pickDocument(main, fragment, big);
        assertEquals("文件大小不能超过5M", toast());
        fragment.getBinding().createText.performClick();
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted(main).getAction());

        OutlineTest.pickDocument(main, fragment, OutlineTest.document("notes.txt", "会议纪要\n"));
        fragment.getBinding().createText.performClick();
        assertEquals("当前功能需要开通会员使用", toast());
        assertEquals(VipCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void editsStayWithinTheLimitsOfTheOutline() throws Exception {
        PPTOutlineStreamActivity screen = openOutline(new Intent(RuntimeEnvironment.getApplication(), PPTOutlineStreamActivity.class)
                .putExtra("CustomOutline", "# 校园节能\n## 现状\n### 用电\n#### 教室\n#### 宿舍\n## 措施\n## 宣传\n## 总结"));
        RecyclerView list = screen.getBinding().recyclerView;
        row(list, 4).performClick();
        dialog().findViewById(R.id.tv_delete).performClick();
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 3).performClick();
        dialog().findViewById(R.id.tv_delete).performClick();
        assertEquals("至少保留 3 个章节", toast());
        row(list, 1).performClick();
        dialog().findViewById(R.id.tv_delete).performClick();
        assertEquals("当前内容存在下属节点，无法删除", toast());
        for (int i = 0; i < 3; i++) {
            row(list, 3).performClick();
            dialog().findViewById(R.id.tv_add).performClick();
        }
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("最多添加 5 个章节", toast());

        row(list, 1, 0, 1).findViewById(R.id.iv_edit_3).performClick();
        dialog().findViewById(R.id.tv_delete).performClick();
        List<String> points = new ArrayList<>();
        RecyclerView sections = (RecyclerView) OutlineTest.own(row(list, 1, 0), R.id.recycler_view);
        for (int i = 0; i < OutlineTest.laidOut(sections).getAdapter().getItemCount(); i++) {
            points.add(String.valueOf(((TextView) OutlineTest.own(row(list, 1, 0, i), R.id.tv_title)).getText()));
        }
        assertEquals(List.of("教室"), points);
        assertTrue(OutlineTest.shownTitles(list).contains("用电"));
    }

    @Test
    public void aTemplateChosenBeforeLeadsStraightToThePreview() throws Exception {
        PPTOutlineStreamActivity screen = openOutline(topic("垃圾分类", false)
                .putExtra("TemplateId", "t1").putExtra("TemplateCover", "cover.png"));
        screen.getBinding().nextTv.performClick();
        Intent next = nextStarted(screen);
        assertEquals(PPTPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t1", next.getStringExtra("TemplateId"));
        assertEquals("垃圾分类概述", server.state().outline(next.getStringExtra("OutlineId")).get(1).text);
        assertTrue(screen.isFinishing());
    }
}
