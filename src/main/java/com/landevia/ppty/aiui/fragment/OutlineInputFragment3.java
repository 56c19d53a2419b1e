/*
 * Collects a presentation topic and launches PPTOutlineStreamActivity with the topic and the
 * chosen generation settings as intent extras. In initView, the fragment registers with RxBus and
 * fills an example-topic list whose items flip on a timer. It also builds the bottom settings
 * dialog once and wires the create and settings buttons. The dialog's page-range and language
 * lists write working indices, and its switch writes the in-memory INPUT_ALL flag. Confirming
 * copies the indices to saved copies and writes the reporter name and INPUT_ALL to preferences;
 * cancelling re-selects the saved indices. startGenerate reads the working indices, plus the
 * reporter name and INPUT_ALL from preferences.
 */
package com.landevia.ppty.aiui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.adapter.rv.ClickableRecyclerAdapter;
import com.landevia.ppty.aiui.adapter.rv.ThemeSetAdapter;
import com.landevia.ppty.aiui.adapter.rv.ThemeLanguageAdapter;
import com.landevia.ppty.aiui.adapter.rv.ThemeSheepAdapter;
import com.landevia.ppty.aiui.adapter.rv.ThemeExampleAdapter;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.manager.DataManager;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.network.bean.TextBean;
import com.landevia.ppty.network.bean.ThemeLanguageInfo;
import com.landevia.ppty.network.bean.ThemeSheepInfo;
import com.landevia.ppty.utils.LoopAnimUtils;
import com.landevia.ppty.utils.SPUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.Utils;
import com.mg.pptzj.widget.FlowLayoutManager;
import com.suke.widget.SwitchButton;
import com.hwangjr.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import app.ui.binding.FragmentThemePptBinding;

public class OutlineInputFragment3 extends BaseViewBindingFragment<FragmentThemePptBinding> {

    private RecyclerView sheepRv, titleRv, languageRv;
    private LinearLayout languageLayout, sheepLayout, reporterLayout, inputWayLayout;
    private ThemeSetAdapter tabAdapter;
    private ThemeLanguageAdapter languageAdapter;
    private ThemeSheepAdapter sheepAdapter;
    private ThemeExampleAdapter titleAdapter;
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> dialog;
    private EditText reporterEdit;
    private SwitchButton inputWaySwitch;

    /**
     * savedSheepIndex and savedLanguageIndex hold the last confirmed choices. sheepIndex and
     * languageIndex hold the current highlight, which startGenerate reads. All four start at 0,
     * matching the items built as selected in initDialog.
     */
    private int selectedTab = 0, savedSheepIndex = 0, sheepIndex = 0, savedLanguageIndex = 0,
            languageIndex = 0;
    /**
     * Single-element holder written by the switch listener. The anonymous listener reads the field
     * at each call, so replacing the whole array elsewhere is still seen by later switch changes.
     */
    boolean[] inputAll = {false};

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy, so the bus holds no reference to this fragment
        // after it is destroyed.
        RxBus.get().register(this);
        inputAll = new boolean[]{(boolean) SPUtils.get("INPUT_ALL", false)};
        // initDialog must run before initListeners so the dialog exists before the settings button
        // can open it.
        initTitleList();
        initDialog();
        initListeners();
    }

    @Override
    public void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }


    private void initListeners() {
        getBinding().createLl.setOnClickListener(this::onGenerateClick);
        getBinding().setIv.setOnClickListener(this::onSettingsClick);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showSettingsDialog() {
        // dialog is built in initView, so this only skips when the settings click arrives before
        // initialization.
        if (dialog != null) {
            // Load the saved reporter name and input mode into the dialog
            String reporterName = (String) SPUtils.get("REPORTER", "PPT制作鱼");
            reporterEdit.setText(reporterName);
            reporterEdit.setSelection(reporterName.length());
            boolean isInputAll = (boolean) SPUtils.get("INPUT_ALL", false);
            // The array is replaced from preferences, so a switch change from an earlier cancelled
            // session is discarded before the dialog shows again.
            inputAll = new boolean[]{isInputAll};
            inputWaySwitch.setChecked(isInputAll);
            dialog
                    .show();
        }

    }

    // Cancelling restores the last confirmed selections
    private void onCancelTvClick(CommonDialog commonDialog, View view) {
        // Re-selecting the saved indices resets both the working index and the adapter highlights.
        // Reporter text and switch changes are not written to preferences on this path.
        selectSheep(savedSheepIndex);
        selectLanguage(savedLanguageIndex);
        commonDialog.dismiss();
    }

    /**
     * Same restore as the text cancel button, bound to the close icon.
     */
    private void onCancelIvClick(CommonDialog commonDialog, View view) {
        selectSheep(savedSheepIndex);
        selectLanguage(savedLanguageIndex);
        commonDialog.dismiss();
    }

    private void onSureClick(CommonDialog commonDialog, View view) {
        // After these two steps the saved and working indices are equal, so a later cancel keeps
        // these choices.
        if (sheepIndex != savedSheepIndex) {
            savedSheepIndex = sheepIndex;
        }
        if (languageIndex != savedLanguageIndex) {
            savedLanguageIndex = languageIndex;
        }
        String name = reporterEdit.getText().toString();
        // A blank name is stored as the default name rather than an empty string.
        SPUtils.put("REPORTER", StringUtil.isEmpty(name) ? "PPT制作鱼" : name);
        SPUtils.put("INPUT_ALL", inputAll[0]);
        commonDialog.dismiss();
    }

    private void onSettingsClick(View view) {
        showSettingsDialog();
    }

    private void onGenerateClick(View view) {
        startGenerate();
    }

    private void initTitleList() {
        titleAdapter = new ThemeExampleAdapter();
        // Example topics come from DataManager and are shown as wrapping chips by
        // FlowLayoutManager.
        titleAdapter.setNewData(DataManager.getInstance().getEcoTopics(requireActivity()));
        getBinding().exampleRv.setLayoutManager(new FlowLayoutManager());
        getBinding().exampleRv.setAdapter(titleAdapter);
        LoopAnimUtils.getInstance().setLoopAnimListener(new LoopAnimUtils.LoopAnimListener() {
            @Override
            public void onRefresh() {
                // Periodically flip a randomly chosen example topic
                int end = titleAdapter.getData().size() - 1;
                int index = Utils.getRandomIndex(end);
                // Flip is enabled and only the one chosen row is rebound, so only that example
                // animates on this tick.
                titleAdapter.enableFlip();
                titleAdapter.notifyItemChanged(index);
            }
        });
        // Starts the shared loop timer with the arguments 2 and 5 in seconds; each tick calls
        // onRefresh above.
        LoopAnimUtils.getInstance().startLoopAnim(2L, 5L, TimeUnit.SECONDS);
        titleAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // getItemOrNull returns null for a position outside the data, which the null check
                // then skips.
                TextBean item = ((ThemeExampleAdapter) adapter).getItemOrNull(position);
                if (item != null) {
                    String content = item.title;
                    getBinding().inputEt.setText(content);
                    // Places the cursor after the filled-in topic so typing continues at the end.
                    getBinding().inputEt.setSelection(content.length());
                }
            }
        });
    }

    /**
     * The dialog can't be dismissed by back or an outside touch, so it only closes through the
     * cancel or confirm handlers, and their restore or save steps always run.
     */
    private void initDialog() {
        (dialog = new CommonDialog.DialogBuilder<>(requireContext()))
                .setLayout(R.layout.dialog_theme_set_up)
                .setGravity(Gravity.BOTTOM)
                .setStyle(CommonDialog.AnimStyle.BOTTOM)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // These views come from the dialog layout and stay referenced for the fragment's lifetime;
        // showSettingsDialog and the handlers use them directly.
        titleRv = dialog.findViewById(R.id.m_title_rv);
        sheepRv = dialog.findViewById(R.id.m_sheep_rv);
        languageRv = dialog.findViewById(R.id.m_language_rv);
        sheepLayout = dialog.findViewById(R.id.m_sheep_ll);
        languageLayout = dialog.findViewById(R.id.m_language_ll);
        reporterLayout = dialog.findViewById(R.id.m_reporter_ll);
        inputWayLayout = dialog.findViewById(R.id.m_input_way_ll);
        reporterEdit = dialog.findViewById(R.id.m_reporter_et);
        inputWaySwitch = dialog.findViewById(R.id.m_input_way_btn);

        tabAdapter = new ThemeSetAdapter(requireContext());
        tabAdapter.setItems(DataManager.getInstance().getDocumentOptions(requireActivity()));
        tabAdapter.setOnItemClickListener(new ClickableRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                selectTab(position);
            }
        });
        // The tab grid has four columns, matching the four positions that showTabContent handles.
        titleRv.setLayoutManager(new GridLayoutManager(requireActivity(), 4));
        titleRv.setAdapter(tabAdapter);
        List<ThemeSheepInfo> sheepList = new ArrayList<>();
        // Only the first item is built as selected, which matches sheepIndex starting at 0.
        sheepList.add(new ThemeSheepInfo("常规页数10-15页", "standard", true));
        sheepList.add(new ThemeSheepInfo("中长页数15-20页", "lengthy"));
        sheepList.add(new ThemeSheepInfo("超长页数20-25页", "superLengthy"));
        sheepAdapter = new ThemeSheepAdapter();
        sheepAdapter.setOnItemClickListener(sheepClickListener);
        sheepAdapter.setNewData(sheepList);
        sheepRv.setAdapter(sheepAdapter);
        sheepRv.setLayoutManager(new GridLayoutManager(requireContext(), 1));


        List<ThemeLanguageInfo> languageList = new ArrayList<>();
        // Chinese is built as selected, matching languageIndex starting at 0.
        languageList.add(new ThemeLanguageInfo("中文", "zh_hans", true));
        languageList.add(new ThemeLanguageInfo("英文", "en"));
        languageAdapter = new ThemeLanguageAdapter();
        languageAdapter.setOnItemClickListener(languageClickListener);
        languageAdapter.setNewData(languageList);
        languageRv.setAdapter(languageAdapter);
        languageRv.setLayoutManager(new FlowLayoutManager());

        inputWaySwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only the in-memory flag changes here; it reaches preferences only when
                // onSureClick runs.
                inputAll[0] = isChecked;
            }
        });

        dialog.addOnClickListener(R.id.m_cancel_iv, this::onCancelIvClick);
        dialog.addOnClickListener(R.id.m_cancel_tv, this::onCancelTvClick);
        dialog.addOnClickListener(R.id.m_sure_tv, this::onSureClick);
    }

    /**
     * Shows exactly one of the four sections for positions 0 to 3; any other position leaves
     * visibility unchanged.
     */
    private void showTabContent(int position) {
        if (position == 0) {
            sheepLayout.setVisibility(View.VISIBLE);
            languageLayout.setVisibility(View.GONE);
            reporterLayout.setVisibility(View.GONE);
            inputWayLayout.setVisibility(View.GONE);
        } else if (position == 1) {
            sheepLayout.setVisibility(View.GONE);
            languageLayout.setVisibility(View.VISIBLE);
            reporterLayout.setVisibility(View.GONE);
            inputWayLayout.setVisibility(View.GONE);
        } else if (position == 2) {
            sheepLayout.setVisibility(View.GONE);
            languageLayout.setVisibility(View.GONE);
            reporterLayout.setVisibility(View.VISIBLE);
            inputWayLayout.setVisibility(View.GONE);
        } else if (position == 3) {
            sheepLayout.setVisibility(View.GONE);
            languageLayout.setVisibility(View.GONE);
            reporterLayout.setVisibility(View.GONE);
            inputWayLayout.setVisibility(View.VISIBLE);
        }

    }

    private void startGenerate() {
        // Trimmed before the check, so a topic of only spaces is treated as empty and triggers the
        // toast.
        String inputText = getBinding().inputEt.getText().toString().trim();
        if (StringUtil.isEmpty(inputText)) {
            showToast("请输入PPT主题");
        } else {
            // A signed-out user is sent to login and nothing is launched; the typed topic stays in
            // the field.
            if (UserInfoManager.getInstance().isLoggedIn()) {
                // Reloaded from preferences so an unconfirmed switch change never reaches the
                // extra.
                inputAll = new boolean[]{(boolean) SPUtils.get("INPUT_ALL", false)};
                Intent intent = new Intent();
                intent.putExtra("MainIdea", inputText);
                // The extra is the code of the highlighted item; for example, sheepIndex 1 gives
                // "lengthy".
                intent.putExtra("Sheet",
                        sheepAdapter.getItem(sheepIndex).getSheet());
                // For example, languageIndex 0 sends "zh_hans" and 1 sends "en".
                intent.putExtra("Language",
                        languageAdapter.getItem(languageIndex).getLanguage());
                // The reporter name is read from the confirmed value in preferences. An empty value
                // falls back to the same default name used when saving.
                String name = (String) SPUtils.get("REPORTER", "PPT制作鱼");
                intent.putExtra("Reporter",
                        StringUtil.isEmpty(name) ? "PPT制作鱼" : name);
                intent.putExtra("IsInputAll", inputAll[0]);
                intent.setClass(requireActivity(), PPTOutlineStreamActivity.class);
                startActivity(intent);
            } else {
                Utils.goLogin(requireActivity());
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectTab(int position) {
        // Tapping the already selected tab does nothing; otherwise the section and tab highlight
        // change together.
        if (tabAdapter.getSelectedPosition() != position) {
            selectedTab = position;
            showTabContent(position);
            tabAdapter.setSelectedPosition(position);
            tabAdapter.notifyDataSetChanged();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void selectSheep(int position) {
        // Keeps exactly one item selected. For example, position 2 of three items sets item 2 true
        // and items 0 and 1 false.
        sheepIndex = position;
        sheepAdapter.getItem(position).setSelect(true);
        for (int i = 0; i < sheepAdapter.getData().size(); i++) {
            if (i != position) {
                sheepAdapter.getItem(i).setSelect(false);
            }
        }
        sheepAdapter.notifyDataSetChanged();

    }

    /**
     * Field initializers run at construction, before initView, so this listener is already set
     * when initDialog attaches it.
     */
    OnItemClickListener sheepClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectSheep(position);
        }
    };

    @SuppressLint("NotifyDataSetChanged")
    private void selectLanguage(int position) {
        // Same single-selection rule as selectSheep, applied to the language list.
        languageIndex = position;
        languageAdapter.getItem(position).setSelect(true);
        for (int i = 0; i < languageAdapter.getData().size(); i++) {
            if (i != position) {
                languageAdapter.getItem(i).setSelect(false);
            }
        }
        languageAdapter.notifyDataSetChanged();
    }

    OnItemClickListener languageClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            selectLanguage(position);
        }
    };
}
