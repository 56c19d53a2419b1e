package com.landevia.ppty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.aiui.activity.MainActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.manager.ConfigManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.OfficeDTO;
import com.mg.pptzj.aiui.activity.HowToUseCustomOutlineActivity;
import com.mg.pptzj.aiui.activity.MaterialTemplateInfoActivity;
import com.mg.pptzj.aiui.activity.MaterialTemplateSearchActivity;
import com.mg.pptzj.aiui.activity.TemplateActivity;
import com.mg.pptzj.aiui.fragment.MaterialFragment;
import com.mg.pptzj.aiui.fragment.WorksManagementFragment;
import com.mg.pptzj.utils.CommonConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import standin.server.AppServer;
import standin.server.ServerState;

/** The material library, template picking, the custom-outline help and works management of com.mg.pptzj, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MgMaterialsTest {
    private AppServer server;
    private ServerState.Account account;

    @Before
    public void setUp() throws Exception {
        server = AppTestSupport.host();
        account = server.state().createAccount("SMS", "1340000" + (10000 + System.nanoTime() % 10000));
        UserInfoManager.userId = account.userId;
        UserInfoManager.sid = server.state().openSession(account);
        UserInfoManager.getInstance().authType = account.authType;
        UserInfoManager.getInstance().authName = account.authName;
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        boolean[] configured = {false};
        ConfigManager.getInstance().requestConfig(() -> configured[0] = true);
        AppTestSupport.waitFor("the app config", () -> configured[0]);
    }

    private void becomeVip() throws Exception {
        server.payOrder(account.userId, 1);
        AppTestSupport.readMembership(true);
    }

    private static void tap(View view) throws Exception {
        MgToolsTest.tap(view);
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The item view at position, laid out as the screen would show it. */
    private static View item(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean filled(RecyclerView list) {
        return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
    }

    private static Intent nextStarted(Activity from) {
        return Shadows.shadowOf(from).getNextStartedActivity();
    }

    private MaterialTemplateInfoActivity openFirstMaterial() throws Exception {
        AppCompatActivity host = host(new MaterialFragment());
        AppTestSupport.waitFor("the first category's files", () -> filled(host.findViewById(R.id.recycler_view)));
        tap(item(host.findViewById(R.id.recycler_view), 0));
        Intent info = nextStarted(host);
        assertEquals(MaterialTemplateInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("ppt", info.getStringExtra("KEY"));
        return Robolectric.buildActivity(MaterialTemplateInfoActivity.class, info).setup().get();
    }

    @Test
    public void theMaterialLibraryListsACategoryAndOpensAFile() throws Exception {
        MaterialTemplateInfoActivity info = openFirstMaterial();
        OfficeDTO file = (OfficeDTO) info.getIntent().getSerializableExtra("TITLE");
        assertEquals(file.getFiletitle(), ((TextView) info.findViewById(R.id.m_title_tv)).getText().toString());
    }

    @Test
    public void searchFindsMaterialsAndTemplates() throws Exception {
        MaterialTemplateSearchActivity search = Robolectric.buildActivity(MaterialTemplateSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.search_et)).setText("报告");
        AppTestSupport.waitFor("the found files", () -> filled(search.findViewById(R.id.material_rv)));
        AppTestSupport.waitFor("the found templates", () -> filled(search.findViewById(R.id.common_rv)));
        tap(item(search.findViewById(R.id.material_rv), 0));
        Intent info = nextStarted(search);
        assertEquals(MaterialTemplateInfoActivity.class.getName(), info.getComponent().getClassName());
        assertTrue(((OfficeDTO) info.getSerializableExtra("TITLE")).getFiletitle().contains("报告"));
    }

    private int downloaded(MaterialTemplateInfoActivity info) throws Exception {
        int before = (int) com.landevia.ppty.utils.SPUtils.get("material_downloads_limit", 0);
        tap(info.findViewById(R.id.submit_gv));
        AppTestSupport.waitFor("the download", () -> (int) com.landevia.ppty.utils.SPUtils.get("material_downloads_limit", 0) > before
                || "今日下载次数已达上限".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        return (int) com.landevia.ppty.utils.SPUtils.get("material_downloads_limit", 0);
    }

    @Test
    public void aMemberDownloadsAMaterialFile() throws Exception {
        becomeVip();
        MaterialTemplateInfoActivity info = openFirstMaterial();
        OfficeDTO file = (OfficeDTO) info.getIntent().getSerializableExtra("TITLE");
        assertEquals(1, downloaded(info));
        File saved = new File(CommonConfig.getWorksPath(), file.getFiletitle() + "." + file.getExtension());
        assertTrue(saved.length() > 0);
    }

    @Test
    public void downloadsStopAtTheDailyLimitAndNeedMembership() throws Exception {
        MaterialTemplateInfoActivity info = openFirstMaterial();
        tap(info.findViewById(R.id.submit_gv));
        Dialog upsell = ShadowDialog.getLatestDialog();
        tap(upsell.findViewById(R.id.iv));
        assertEquals(VipCenterActivity.class.getName(), nextStarted(info).getComponent().getClassName());

        becomeVip();
        int limit = ConfigManager.getRecord().getDownloadCount();
        for (int i = 1; i <= limit; i++) {
            assertEquals(i, downloaded(info));
        }
        ShadowToast.reset();
        assertEquals(limit, downloaded(info));
        assertEquals("今日下载次数已达上限", ShadowToast.getTextOfLatestToast());
    }

    private TemplateActivity pickTemplateFor(String content) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("Language", "zh_hans").putExtra("CONTENT", content).putExtra("key", true);
        TemplateActivity screen = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        AppTestSupport.waitFor("the templates of the first category", () -> screen.findViewById(R.id.viewpager) != null && filled(shownTemplates(screen)));
        return screen;
    }

    private static RecyclerView shownTemplates(Activity screen) {
        androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView list = pager.getChildAt(i).findViewById(R.id.recycler_view);
            if (filled(list)) {
                return list;
            }
        }
        return null;
    }

    @Test
    public void aTemplateIsPickedForAWrittenTextAndTheDeckTaskSubmitted() throws Exception {
        TemplateActivity screen = pickTemplateFor("< file>年终总结.txt< /file><url>" + server.getUrl() + "/files/longtext/a.txt</url>");
        RecyclerView templates = shownTemplates(screen);
        int shown = templates.getAdapter().getItemCount();
        tap(item(templates, 0));
        AppTestSupport.settle();
        assertEquals(shown, templates.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, item(templates, 0).findViewById(R.id.select_iv).getVisibility());
        tap(screen.findViewById(R.id.submit_tv));
        AppTestSupport.waitFor("the works tab", () -> screen.isFinishing());
        Intent main = nextStarted(screen);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("index", 0));
    }

    @Test
    public void theTemplateTabsAreBuiltOnceWhenTheirPageIsShownAgain() throws Exception {
        TemplateActivity screen = pickTemplateFor("< file>年终总结.txt< /file><url>" + server.getUrl() + "/files/longtext/a.txt</url>");
        Fragment templates = OutlineTest.fragment(screen.getSupportFragmentManager(), com.mg.pptzj.aiui.fragment.SelectTemplateFragment.class);
        int tabs = ((androidx.viewpager.widget.ViewPager) templates.getView().findViewById(R.id.viewpager)).getAdapter().getCount();
        screen.getSupportFragmentManager().beginTransaction().detach(templates).commitNow();
        screen.getSupportFragmentManager().beginTransaction().attach(templates).commitNow();
        androidx.viewpager.widget.ViewPager pager = templates.getView().findViewById(R.id.viewpager);
        AppTestSupport.waitFor("the tabs again", () -> pager.getAdapter() != null);
        assertEquals(tabs, pager.getAdapter().getCount());
    }

    @Test
    public void theTemplateScreenSaysWhyItHasNoTabs() throws Exception {
        Shadows.shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class).putExtra("Language", "zh_hans");
        Robolectric.buildActivity(TemplateActivity.class, intent).setup();
        AppTestSupport.waitFor("the failure shown", () -> "没有网络,请联网".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theCustomOutlineHelpShowsAndCloses() throws Exception {
        HowToUseCustomOutlineActivity help = Robolectric.buildActivity(HowToUseCustomOutlineActivity.class).setup().get();
        assertEquals("如何使用", ((TextView) help.findViewById(R.id.m_title_tv)).getText().toString());
        tap(help.findViewById(R.id.m_back_iv));
        assertTrue(help.isFinishing());
    }

    @Test
    public void aWorkIsRenamedAndDeletedInWorksManagement() throws Exception {
        TemplateActivity screen = pickTemplateFor("< file>述职报告.txt< /file><url>" + server.getUrl() + "/files/longtext/b.txt</url>");
        tap(item(shownTemplates(screen), 0));
        tap(screen.findViewById(R.id.submit_tv));
        AppTestSupport.waitFor("the deck task", () -> screen.isFinishing());

        AppCompatActivity host = host(new WorksManagementFragment());
        AppTestSupport.waitFor("the works list", () -> filled(host.findViewById(R.id.recycler_view)));
        RecyclerView list = host.findViewById(R.id.recycler_view);
        AppTestSupport.waitFor("the work in the list", () -> filled(list) && workTitle(list) != null);
        assertEquals("述职报告", workTitle(list));
        tap(item(list, 0).findViewById(R.id.more_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.rename_tv));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.input_cet)).setText("二〇二六述职");
        tap(rename.findViewById(R.id.submit_tv));
        AppTestSupport.waitFor("the new name", () -> "二〇二六述职".equals(workTitle(list)));

        tap(item(list, 0).findViewById(R.id.more_iv));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_tv));
        AppTestSupport.waitFor("the work to go", () -> workTitle(list) == null);
        AppCompatActivity again = host(new WorksManagementFragment());
        AppTestSupport.waitFor("the list read again", () -> filled(again.findViewById(R.id.recycler_view)));
        AppTestSupport.settle();
        assertEquals(null, workTitle(again.findViewById(R.id.recycler_view)));
    }

    @Test
    public void anUploadedPptBecomesACustomTemplate() throws Exception {
        becomeVip();
        File pptx = new File(android.os.Environment.getExternalStorageDirectory(), "我的模板.pptx");
        java.nio.file.Files.write(pptx.toPath(), "PK pptx".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        TemplateActivity screen = pickTemplateFor("< file>年终总结.txt< /file><url>" + server.getUrl() + "/files/longtext/c.txt</url>");
        View upload = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.mg.pptzj.aiui.fragment.UploadTemplateFragment) {
                upload = f.getView();
            }
        }
        tap(upload.findViewById(R.id.temp_add_ll));
        Intent pick = nextStarted(screen);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(pptx)));
        View page = upload;
        AppTestSupport.waitFor("the analysed template", () -> page.findViewById(R.id.temp_file_ll).getVisibility() == View.VISIBLE);
        tap(page.findViewById(R.id.submit_tv));
        Intent preview = nextStarted(screen);
        assertEquals(com.mg.pptzj.aiui.activity.PPTPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("IsCustomTemplate", false));
        assertTrue(preview.getStringExtra("CustomTemplateId").startsWith("c"));
        assertTrue(screen.isFinishing());
    }

    /** The title of the first work shown, or null when the list shows its empty view. */
    private static String workTitle(RecyclerView list) {
        if (!filled(list)) {
            return null;
        }
        TextView title = item(list, 0).findViewById(R.id.title_tv);
        return title == null ? null : title.getText().toString();
    }
}
