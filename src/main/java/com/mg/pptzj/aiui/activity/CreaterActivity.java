/*
 * Builds a form from the CreaterInfo list passed in the launching Intent and turns the answers
 * into a generation request. initView reads the extras and prepares the answer store. That store
 * is conditionsMap when entries carry a key, or else promptValues with one empty slot per entry.
 * It then adds a free-text row or, for type 1, an option grid per entry, and their listeners write
 * every edit back into that store. The create button checks required answers, login and
 * membership, then asks Utils.writeRequestHelp for permission; on success submitCreation packs the
 * store into ParamsInfos and opens the next screen chosen by mode. A Handler turns incoming
 * messages into dialogs or a result page.
 */
package com.mg.pptzj.aiui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.baseutils.widget.GridViewForScrollView;
import com.gyf.immersionbar.ImmersionBar;
import com.mg.pptzj.R;
import com.mg.pptzj.api.OfficeCallbacks.WriteRequestCallback;
import callbacks.OnItemClickListener;
import com.landevia.ppty.aiui.activity.main.PPTOutlineStreamActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.mg.pptzj.aiui.adapter.TableAdapter;
import com.landevia.ppty.network.bean.CreaterInfo;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.ChineseNumberEditText;

import com.landevia.ppty.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreaterActivity extends BaseAILoadActivity {
    String title2;
    String promptId;
    List<CreaterInfo> createrInfos;
    /**
     * Replaced in initView by the "key" extra when present; values other than "1" and "2" make
     * submitCreation do nothing.
     */
    String mode = "1";  //1跳转结果页,2跳转年终总结大纲页

    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.build_setup_ll)
    LinearLayout mBuildSetupLl;
    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    @BindView(R.id.m_create_tv)
    TextView mCreateTv;
    @BindView(R.id.m_root_ll)
    LinearLayout mRootLl;
    @BindView(R.id.m_title_tv)
    TextView mTitleTv;

    //所有提示词值
    List<String> promptValues = new ArrayList<>();
    //所有需要输入内容的条件
    HashMap<String, String> conditionsMap = new HashMap<>();
    //必填条件的promptIndex
    List<Integer> promptIndexes = new ArrayList<>();
    //必填条件的key
    List<String> keys = new ArrayList<>();
    //必填条件的值
    List<String> answers = new ArrayList<>();
    private final List<EditText> inputViews = new ArrayList<>();
    private final List<TableAdapter> tableAdapters = new ArrayList<>();
    /**
     * Inflates one free-text row and appends it to layout. A starred entry counts as required: its
     * key goes into keys, or, when key is null, its promptIndex goes into promptIndexes, and
     * onViewClicked checks exactly these lists. index only controls the top spacer, so only the
     * first row shows it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addInputItem(int index, CreaterInfo info) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_input, null);
        View space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        EditText m_input_et = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);
        LinearLayout m_delete_ll = view.findViewById(R.id.m_delete_ll);

        inputViews.add(m_input_et);

        if(index == 0){
            space.setVisibility(View.VISIBLE);
        }else{
            space.setVisibility(View.GONE);
        }

        m_name_tv.setText(info.title);
        if(info.isShowStar){
            m_star_iv.setVisibility(View.VISIBLE);
            if(info.key != null){
                keys.add(info.key);
            }else{
                promptIndexes.add(info.promptIndex);
            }
        }else{
            m_star_iv.setVisibility(View.GONE);
        }
        m_input_et.setHint(info.hintStr);
        // With isLimitNumber the counter starts at "0/limit"; the LengthFilter is added only for a
        // positive limit, so a limit of 0 shows a counter without capping input.
        if(info.isLimitNumber){
            m_size_tv.setVisibility(View.VISIBLE);
            m_size_tv.setText("0/" + info.limit);
            if(info.limit > 0){
                m_input_et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(info.limit)});
            }
        }else{
            m_size_tv.setVisibility(View.GONE);
        }

        if(info.isNumber){
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        m_input_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
                LogUtil.e("beforeTextChanged === " + s.toString());
            }
            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                LogUtil.e("onTextChanged === " + s.toString());
                // Numeric fields are clamped to limit. Example: with limit 50, typing 75 rewrites
                // the text to "50", which fires this watcher again with a value not above 50, so
                // the loop stops. The cursor is then moved to the end. An empty field makes
                // parseInt throw, and that is caught and logged.
                if(info.isNumber && info.limit > 0){
                    try {
                        int value = Integer.parseInt(s.toString());
                        int max = info.limit;
                        if(value > max){
                            m_input_et.setText(max + "");
                            m_input_et.setSelection(m_input_et.getText().length());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

                if(info.isLimitNumber){
                    m_size_tv.setText(s.length() + "/" + info.limit);
                }
                // Keyed entries store the text in conditionsMap. Otherwise slot promptIndex of
                // promptValues is overwritten, which needs initView to have filled promptValues
                // past that index first.
                if(info.key != null){
                    conditionsMap.put(info.key, m_input_et.getText().toString());
                }else{
                    promptValues.set(info.promptIndex, m_input_et.getText().toString());
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
                LogUtil.e("afterTextChanged === " + s.toString());
            }
        });

        // Number fields hide the clear button, but the height rule below can show it again.
        if(info.isNumber){
            m_input_et.setInputType(InputType.TYPE_CLASS_NUMBER);
            m_delete_ll.setVisibility(View.GONE);
        }
        // A height of 0 or 100 keeps the layout's own height; any other value is taken as dp. Only
        // heights above 100 get a clear button, which asks before emptying the field.
        if(info.inputHeight != 0 && info.inputHeight != 100){
            m_input_et.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(this,info.inputHeight)));
            if(info.inputHeight > 100){
                m_delete_ll.setVisibility(View.VISIBLE);
                m_delete_ll.setOnClickListener((view1) -> {
                    confirmClear(info, m_input_et, view1);
                });
            }
        }

        // When the field has text to scroll, the parent is kept from stealing the gesture so the
        // field scrolls inside the page. Returning false lets the EditText still handle the touch
        // itself.
        m_input_et.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (Utils.canVerticalScroll(m_input_et)) {
                    //禁止父布局拦截触摸事件。
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    if(event.getAction() == MotionEvent.ACTION_UP){
                        //再允许父布局拦截触摸事件。
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });

        // The row is tagged with its promptIndex as a string, even for keyed entries.
        view.setTag(""+info.promptIndex);
        layout.addView(view);
    }

    /**
     * Inflates an option grid row. The first option in info.infos is stored at once, so a table
     * answer starts out filled; infos must hold at least one element. Unlike addInputItem, the
     * star here is display only, and nothing is added to keys or promptIndexes.
     */
    private void addTableItem(int index, CreaterInfo info) {
        View view = LayoutInflater.from(this).inflate(R.layout.layout_table, null);
        View space = view.findViewById(R.id.space);
        TextView m_name_tv = view.findViewById(R.id.m_name_tv);
        ImageView m_star_iv = view.findViewById(R.id.m_star_iv);
        GridViewForScrollView m_table_gv = view.findViewById(R.id.m_table_gv);
        ConstraintLayout custom_cl = view.findViewById(R.id.custom_cl);
        ChineseNumberEditText m_input_et = view.findViewById(R.id.m_input_et);
        TextView m_size_tv = view.findViewById(R.id.m_size_tv);

        if(index == 0){
            space.setVisibility(View.VISIBLE);
        }else{
            space.setVisibility(View.GONE);
        }

        m_name_tv.setText(info.title);
        if(info.isShowStar){
            m_star_iv.setVisibility(View.VISIBLE);
        }else{
            m_star_iv.setVisibility(View.GONE);
        }
        if(info.key != null){
            conditionsMap.put(info.key, info.infos[0]);
        }else{
            promptValues.set(info.promptIndex, info.infos[0]);
        }
        // Each grid's adapter is also kept in tableAdapters, in creation order.
        TableAdapter tableAdapter = new TableAdapter(CreaterActivity.this);
        tableAdapters.add(tableAdapter);
        tableAdapter.setItems(info.infos);
        m_table_gv.setAdapter(tableAdapter);

        // Item clicks are handled in TableOptionClickListener, which also writes the chosen or
        // custom value back into conditionsMap or promptValues.
        m_table_gv.setOnItemClickListener(new TableOptionClickListener(this, tableAdapter, info, custom_cl, m_input_et, m_size_tv));

        view.setTag(""+info.promptIndex);
        layout.addView(view);
    }

    /**
     * Button position 1 clears the field. That fires the row's TextWatcher, which resets the
     * counter and also clears the stored value.
     */
    private void confirmClear(CreaterInfo info, EditText m_input_et, View view) {
        Utils.showTip(this, "是否要清空\"" + info.title + "\"文本？", "取消", "清空", new OnItemClickListener() {
            @Override
            public void onItemsClick(int position) {
                if(position == 1){
                    m_input_et.setText("");
                }
            }
        });
    }

    /**
     * Create runs its checks in a fixed order: required answers, then login, then membership, then
     * the write permission request. Any failing check returns before submitCreation.
     */
    @OnClick({R.id.m_back_iv, R.id.m_create_tv, R.id.tip_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_back_iv:
                finish();
                break;
            case R.id.m_create_tv:
                // Answers are rebuilt on every press in registration order. The first entry's key
                // decides between keys and promptIndexes, so all entries are expected to be keyed
                // alike.
                answers.clear();
                if(createrInfos.get(0).key != null){
                    for (int i = 0; i < keys.size(); i++) {
                        answers.add(conditionsMap.get(keys.get(i)));
                    }
                }else{
                    for (int i = 0; i < promptIndexes.size(); i++) {
                        answers.add(promptValues.get(promptIndexes.get(i)));
                    }
                }
                // An empty or missing answer stops the flow with a toast; with no required fields
                // the check passes.
                boolean isEmpty = false;
                for (int i = 0; i < answers.size(); i++) {
                    if(StringUtil.isEmpty(answers.get(i))){
                        isEmpty = true;
                        break;
                    }
                }
                if(isEmpty){
                    ToastUtils.show(this, "请输入你想输入的内容！");
                    return;
                }
                // Logged-out users get a dialog whose second button (position 1) opens login.
                if(!UserInfoManager.getInstance().isLoggedIn()){
                    Utils.showTip(this, "您尚未登录，请先登录!", "取消", "登录", new OnItemClickListener() {
                        @Override
                        public void onItemsClick(int position) {
                            if(position == 1){
                                Utils.goLogin(CreaterActivity.this);
                            }
                        }
                    });
                    return;
                }
                // Non-members go to the membership page, except for promptId 11372. The tip banner
                // in initView uses the same exemption.
                if(!ChargeManager.getInstance().isVip() && !promptId.equals("11372")){
                    showToast("当前功能需要开通会员使用");
                    startActivity(new Intent(this, VipCenterActivity.class));
                    return;
                }
                // Success submits the form. Failure code 3 only shows a toast, while code 5 shows
                // a different toast and also opens the membership page; other codes do nothing.
                Utils.writeRequestHelp(1, new WriteRequestCallback() {
                    @Override
                    public void onSuccess(int writePrivilege) {
                        submitCreation();
                    }

                    @Override
                    public void onFailure(int writePrivilege) {
                        switch (writePrivilege) {
                            case 3:
                                //当日试用结束
                                ToastUtils.showToastResId(CreaterActivity.this, R.string.today_trial_procedure);
                                break;
                            case 5:
                                //试用结束
                                ToastUtils.showToastResId(CreaterActivity.this, R.string.trial_procedure);
                                startActivity(new Intent(CreaterActivity.this, VipCenterActivity.class));
                                break;
                        }
                    }
                });
                break;
            case R.id.tip_ll:
                startActivity(new Intent(this, VipCenterActivity.class));
                break;
        }
    }

    /**
     * Mode "1" opens ResultShowActivity with the parameters, title and promptId. Mode "2" maps
     * fixed conditionsMap keys into ParamsInfos for the outline screen.
     */
    private void submitCreation() {
        ParamsInfos params = new ParamsInfos();
        if(mode.equals("1")){
            params.content = "";
            params.promptId = promptId;
            List<String> quotedValues = new ArrayList<>();
            // Each value is wrapped in double quotes. Example: abc becomes "abc" with the quotes
            // kept, and an empty value becomes "". The list is built in both branches but is used
            // only for unkeyed forms.
            for (int i = 0; i < promptValues.size(); i++) {
                String s = promptValues.get(i);
                quotedValues.add("\"" + s + "\"");
            }
            // Keyed forms send the whole conditionsMap, including empty optional answers; unkeyed
            // forms send the quoted list.
            if(createrInfos.get(0).key != null){
                params.conditionsMap = conditionsMap;
            }else{
                params.conditions = quotedValues;
            }
            LogUtil.e(GsonUtils.beanToJson(params));
            Intent intent = new Intent(CreaterActivity.this, ResultShowActivity.class);
            intent.putExtra("key", "1038");
            intent.putExtra("key_index", params);
            intent.putExtra("from", title2);
            intent.putExtra("promptId", promptId);
            startActivity(intent);
        }else if(mode.equals("2")){//年终总结大纲
            // A key missing from conditionsMap leaves the matching field null.
            params.job = conditionsMap.get("position");
            params.achievement = conditionsMap.get("achievements");
            params.challenge = conditionsMap.get("challenges");
            params.experience = conditionsMap.get("growth");
            params.prospect = conditionsMap.get("plans");

            Intent intent = new Intent(CreaterActivity.this, PPTOutlineStreamActivity.class);
            intent.putExtra("YearEndSpecial", params);
            startActivity(intent);
            UmengUtil.useEvent("", "年终总结-输入需求生成述职PPT");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_creater2;
    }

    @Override
    protected void initView() {
        // Pads the title bar below the status bar and uses dark status and navigation icons. The
        // keyboard mode value is passed as is.
        ImmersionBar.with(this)
                .titleBar(mRootLl)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .fitsSystemWindows(true)
                .keyboardMode(16)
                .init();
        // createrInfos must have at least one entry, because get(0) is read here and again on
        // create. The "key" extra, when present, overrides the default mode.
        title2 = getIntent().getStringExtra("title");
        promptId = getIntent().getStringExtra("promptId");
        createrInfos = (List<CreaterInfo>) getIntent().getSerializableExtra("creaters");
        if(getIntent().getStringExtra("key") != null){
            mode = getIntent().getStringExtra("key");
        }
        mTitleTv.setText(title2);
        // Only this promptId combined with mode "2" relabels the create button.
        if(promptId.equals("11372") && mode.equals("2")){
            mCreateTv.setText("生成PPT大纲");
        }
        // The store must be seeded before any row is added: addTableItem writes to it at once, and
        // promptValues.set needs existing slots.
        if(createrInfos.get(0).key != null){
            for (CreaterInfo createrInfo : createrInfos) {
                conditionsMap.put(createrInfo.key, "");
            }
        }else{
            for (int i = 0; i < createrInfos.size(); i++) {
                promptValues.add("");
            }
        }

        // Entries of type 1 become option grids and every other type becomes a text row, in list
        // order.
        for (int i = 0; i < createrInfos.size(); i++) {
            if(createrInfos.get(i).type == 1){
                addTableItem(i, createrInfos.get(i));
            }else{
                addInputItem(i, createrInfos.get(i));
            }
        }

        //非会员且promptId不是11372时显示开通会员提示
        if(!ChargeManager.getInstance().isVip() && !promptId.equals("11372")){
            mVipTipLl.setVisibility(View.VISIBLE);
        }else{
            mVipTipLl.setVisibility(View.GONE);
        }
    }


    /**
     * Ignores messages once the activity is finishing. what 1000 opens ResultShowActivity with the
     * text, or shows a violation dialog when the text is empty. 2500 shows msg.obj as the dialog
     * text. 3000 quotes the flagged text inside a dialog.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (isFinishing()) return false;
            switch (msg.what) {
                case 1000://创作内容
                    String result = (String) msg.obj;
                    hideLoading();
                    if (StringUtil.isEmpty(result)) {
                        Utils.showTip(CreaterActivity.this, "创作内容违规，请重试!", "取消", "知道了", null);
                    } else {
                        // Keeps the latest result in the activity field before passing it on.
                        CreaterActivity.this.result = result;
                        Intent intent = new Intent();
                        intent.setClass(CreaterActivity.this, ResultShowActivity.class);
                        intent.putExtra("result", CreaterActivity.this.result);
                        intent.putExtra("from", title2);
                        startActivity(intent);
                    }
                    break;
                case 2500:
                    String resultMsg_ = (String) msg.obj;
                    Utils.showTip(CreaterActivity.this, resultMsg_, "取消", "知道了", null);
                    break;
                case 3000:
                    String resultMsg = (String) msg.obj;
                    // Text longer than 15 characters is shortened to its first and last 6
                    // characters. Example: a 20-character ABCDEFGHIJKLMNOPQRST is shown as
                    // ABCDEF...OPQRST, while 15 characters or fewer are quoted whole.
                    if (resultMsg.length() > 15) {
                        Utils.showTip(CreaterActivity.this, "'" + resultMsg.substring(0, 6) + "..." + resultMsg.substring(resultMsg.length() - 6, resultMsg.length()) + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    } else {
                        Utils.showTip(CreaterActivity.this, "'" + resultMsg + "'以上内容含有违规，请修改后重试!", "取消", "知道了", null);
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so none is handled after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set only by message 1000.
     */
    String result;
}
