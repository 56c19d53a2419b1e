package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.main.MyCollectActivity;
import com.landevia.ppty.aiui.activity.main.ReplaceTemplateActivity;
import com.landevia.ppty.aiui.activity.main.SelectTemplateActivity;
import com.landevia.ppty.aiui.activity.main.TemplateSearchActivity;
import com.landevia.ppty.aiui.fragment.PptTemplateListFragment;
import com.landevia.ppty.network.bean.ListPptTemplateItemBean;
import com.mg.pptzj.aiui.activity.PPTPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;
import standin.server.ServerState;

/** Templates: the template tab and search (1069, 1072, 1047), picking one for a deck (1072, 1078), the collection (1049, 1050). */
@RunWith(RobolectricTestRunner.class)
public class TemplateTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = DeckTest.signIn(server, false);
    }

    @Test
    public void browsingAndSearchingOpenThePreviewOfTheTemplate() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.m_template_ll).performClick();
        RecyclerView all = templateList(main.getSupportFragmentManager(), 12);
        click(all, 3);
        Intent preview = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("t2001", preview.getStringExtra("TemplateId"));
        assertEquals("卡通教学课件", preview.getStringExtra("MainIdea"));
        assertTrue(preview.getStringExtra("PPTUrl").startsWith(server.getUrl() + "/h5/preview"));

        TemplateSearchActivity search = Robolectric.buildActivity(TemplateSearchActivity.class).setup().get();
        search.getBinding().searchEdit.setText("年终");
        search.getBinding().submitView.performClick();
        search.getBinding().submitView.performClick();
        RecyclerView found = search.getBinding().commonRecycler;
        AppTestSupport.waitFor("the search result", () -> found.getAdapter().getItemCount() == 1);
        click(found, 0);
        Intent next = Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("t4001", next.getStringExtra("TemplateId"));
    }

    @Test
    public void aTemplatePickedForAnOutlineOpensItsPreview() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectTemplateActivity.class)
                .putExtra("OutlineId", "o1").putExtra("MainIdea", "海洋保护");
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, start).setup().get();
        click(templateList(select.getSupportFragmentManager(), 12), 1);
        select.getBinding().submitText.performClick();
        Intent preview = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("t1002", preview.getStringExtra("TemplateId"));
        assertEquals("o1", preview.getStringExtra("OutlineId"));
        assertEquals("海洋保护", preview.getStringExtra("MainIdea"));
        assertTrue(select.isFinishing());
    }

    @Test
    public void aTemplatePickedForADocumentStartsTheTaskAndShowsTheWorks() throws Exception {
        String fileUrl = server.getUrl() + "/oss/files/doc/计划书.docx";
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SelectTemplateActivity.class)
                .putExtra("FileUrl", fileUrl).putExtra("Language", "zh_hans");
        SelectTemplateActivity select = Robolectric.buildActivity(SelectTemplateActivity.class, start).setup().get();
        click(templateList(select.getSupportFragmentManager(), 12), 6);
        select.getBinding().submitText.performClick();
        AppTestSupport.waitFor("the works tab", () -> Shadows.shadowOf(select).peekNextStartedActivity() != null);
        Intent works = Shadows.shadowOf(select).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), works.getComponent().getClassName());
        assertEquals(2, works.getIntExtra("index", 0));
        assertTrue(select.isFinishing());
        String list = DeckTest.command(server, account, "1046", "{\"pageNo\":1,\"pageSize\":10}");
        assertTrue(list, list.contains("\"pptName\":\"计划书\"") && list.contains("\"templateId\":\"t3001\""));
    }

    @Test
    public void replacingTheTemplateHandsTheChoiceBack() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ReplaceTemplateActivity.class)
                .putExtra("OutlineId", "o2").putExtra("MainIdea", "年度计划");
        ReplaceTemplateActivity replace = Robolectric.buildActivity(ReplaceTemplateActivity.class, start).setup().get();
        RecyclerView all = templateList(replace.getSupportFragmentManager(), 12);
        replace.getBinding().submitText.performClick();
        assertEquals("请选择模板", ShadowToast.getTextOfLatestToast());
        assertTrue(!replace.isFinishing());
        click(all, 11);
        replace.getBinding().submitText.performClick();
        ShadowActivity shadow = Shadows.shadowOf(replace);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("t4003", shadow.getResultIntent().getStringExtra("TemplateId"));
        assertEquals("o2", shadow.getResultIntent().getStringExtra("OutlineId"));
        assertTrue(replace.isFinishing());
    }

    @Test
    public void aCollectedTemplateIsInMyCollection() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PPTPreviewActivity.class)
                .putExtra("PPTUrl", server.getUrl() + "/h5/preview?type=0").putExtra("TemplateId", "t2002")
                .putExtra("MainIdea", "学术答辩报告").putExtra("Status", "1");
        PPTPreviewActivity preview = Robolectric.buildActivity(PPTPreviewActivity.class, start).setup().get();
        preview.findViewById(R.id.m_collect_tv).performClick();
        // The app's own answer posts a collection event that a collection list open by then would act on.
        AppTestSupport.waitFor("the collection", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AppTestSupport.settle();
        assertTrue(DeckTest.command(server, account, "1050", "{}").contains("\"id\":\"t2002\""));

        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        RecyclerView list = templateList(mine.getSupportFragmentManager(), 1);
        ListPptTemplateItemBean item = (ListPptTemplateItemBean) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(0);
        assertEquals("t2002", item.getId());
        assertEquals("0", item.getStatus());
    }

    /** The list of the template page that is showing, once it holds count templates. */
    static RecyclerView templateList(FragmentManager fragments, int count) throws InterruptedException {
        RecyclerView[] list = new RecyclerView[1];
        AppTestSupport.waitFor(count + " templates", () -> {
            list[0] = shownList(fragments);
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count;
        });
        return list[0];
    }

    private static RecyclerView shownList(FragmentManager fragments) {
        for (Fragment f : fragments.getFragments()) {
            if (f instanceof PptTemplateListFragment && f.isResumed()) {
                return f.requireView().findViewById(R.id.m_recycler_view);
            }
            if (f.isAdded()) {
                RecyclerView inner = shownList(f.getChildFragmentManager());
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** Taps the row at position, laying the list out first as the screen would. */
    static void click(RecyclerView list, int position) {
        layOut(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, row);
        row.itemView.performClick();
    }

    static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }
}
