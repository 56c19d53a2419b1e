/*
 * Shows a template-choosing screen for a presentation: it reads the outline id, main idea,
 * language, content, reporter and a from-file flag from the launching Intent, builds one or two
 * pages in a ViewPager, and links a MagicIndicator tab bar to those pages. initView styles the
 * status bar and then runs initData, which relies on the bound views already being set. When
 * CONTENT is non-empty, an upload page is added after the select page and the beta badge is shown.
 * Otherwise only the select page and a single title are used.
 */
package com.mg.pptzj.aiui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.hwangjr.rxbus.RxBus;
import com.mg.pptzj.R;
import com.landevia.ppty.aiui.adapter.PagerAdapter;
import com.landevia.ppty.aiui.adapter.NavigatorTitleAdapter;
import com.mg.pptzj.aiui.fragment.SelectTemplateFragment;
import com.mg.pptzj.aiui.fragment.UploadTemplateFragment;
import com.landevia.ppty.widget.MyCommonNavigator;

import com.landevia.ppty.utils.StringUtil;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class TemplateActivity extends BaseActivity {

    /**
     * Tab titles. The field is static, so the value initData assigns stays for later instances of
     * this activity. initData always replaces it with exactly one title per page.
     */
    private static String[] titles = {"选择模板", "上传模板"};
    PagerAdapter pagerAdapter;
    @BindView(R.id.root_cl)
    ConstraintLayout mRootCl;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.beta_iv)
    ImageView betaIv;
    /**
     * Read from the boolean extra "key". The year-end screen sets it to true after an upload.
     */
    private boolean fromFile = false;
    private String language2;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String content;
    private String reporter;
    private String outlineId;
    private String mainIdea;

    /**
     * Worked cases: with CONTENT holding the uploaded file tag, fragments gets two pages, titles
     * gets two entries and betaIv is visible. With CONTENT missing or empty, it gets one page, one
     * title and a hidden badge. The adapter and indicator are only built after this split, so
     * their counts match.
     */
    private void initData() {
        outlineId = getIntent().getStringExtra("OutlineId");
        mainIdea = getIntent().getStringExtra("MainIdea");
        language2 = getIntent().getStringExtra("Language");

        content = getIntent().getStringExtra("CONTENT");
        reporter = getIntent().getStringExtra("PEPORTER");
        fromFile = getIntent().getBooleanExtra("key", false);

        // The select page always comes first at index 0 and receives every extra, including
        // fromFile.
        fragments.add(SelectTemplateFragment.newInstance(mainIdea, outlineId, language2, content, reporter, fromFile));

        if (StringUtil.isNotEmpty(content)){
            titles = new String[]{"选择模板", "上传模板"};

            betaIv.setVisibility(View.VISIBLE);
            // The upload page gets only the idea, outline id and reporter; the content is not
            // passed to it.
            fragments.add(UploadTemplateFragment.newInstance(mainIdea, outlineId, reporter));

        }else {
            titles = new String[]{"选择模板"};
            betaIv.setVisibility(View.GONE);
        }

        // With this behaviour only the visible fragment reaches RESUMED, and the other kept pages
        // stop at STARTED.
        pagerAdapter = new PagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        pagerAdapter.setFragments(fragments);
        mViewPager.setAdapter(pagerAdapter);

        //预加载
        mViewPager.setOffscreenPageLimit(fragments.size());
        //默认选中项
        mViewPager.setCurrentItem(0);
        // ViewPager title
        MyCommonNavigator commonNavigator = new MyCommonNavigator(this);
        commonNavigator.setSkimOver(true);

        NavigatorTitleAdapter commonNavigatorAdapter=new NavigatorTitleAdapter();
        commonNavigatorAdapter.setViewPager(mViewPager);
        // The titles length equals fragments.size() by construction, so each tab maps to one page.
        commonNavigatorAdapter.setTitles(titles);

        commonNavigator.setAdapter(commonNavigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the tab highlight.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Override
    protected void initView()
    {
        // Uses the root layout as the title bar so its content sits below the status bar. initData
        // runs afterwards and needs the bound views.
        ImmersionBar.with(this).titleBar(mRootCl).statusBarDarkFont(true).fitsSystemWindows(true).navigationBarDarkIcon(true).keyboardMode(16).init();
        initData();
    }

    @OnClick({R.id.m_back_iv})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.m_back_iv) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_template;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters this activity from the RxBus instance on destroy.
        RxBus.get().unregister(this);
    }

}
