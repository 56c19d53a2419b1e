/*
 * Screen where the user types a presentation topic (the editor is capped at 500) and submits it to
 * produce an outline. initView sets up the editor, its live length counter and touch handling, and
 * decides whether the VIP tip bar and the channel notice are shown. A submit tap copies the text
 * into inputText, then checks in turn that it is non-empty, that the user is logged in and that
 * the user is VIP. Only after all three pass does it call Utils.writeRequestHelp, whose success
 * callback runs openResultPage to hand the saved text to ResultShowActivity.
 */
package com.mg.pptzj.aiui.activity.tools;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.landevia.baseutils.utils.ToastUtils;
import com.mg.pptzj.R;
import com.mg.pptzj.aiui.activity.BaseActivity;
import com.mg.pptzj.aiui.activity.ResultShowActivity;
import com.landevia.ppty.aiui.activity.mine.VipCenterActivity;
import com.landevia.ppty.network.bean.ParamsInfos;
import com.mg.pptzj.api.OfficeCallbacks.WriteRequestCallback;
import callbacks.OnItemClickListener;
import com.landevia.ppty.manager.UserInfoManager;
import com.landevia.ppty.manager.ChargeManager;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.utils.UmengUtil;
import com.landevia.ppty.utils.Utils;
import com.landevia.ppty.widget.ChineseNumberEditText;

import java.util.ArrayList;
import java.util.List;

public class AiOutlinePPTActivity extends BaseActivity {
    @BindView(R.id.m_input_et)
    ChineseNumberEditText mInputEt;
    @BindView(R.id.m_size_tv)
    TextView mSizeTv;
    @BindView(R.id.tip_ll)
    LinearLayout mVipTipLl;
    @BindView(R.id.prohibit_tv)
    TextView mProhibitTv;

    /**
     * Set when submit is tapped and read later by openResultPage from the async callback, so the
     * result page gets the text as it was at the tap, not whatever the editor holds when the
     * callback fires.
     */
    String inputText = "";




    /**
     * Packs the request for the result page: an empty content, a fixed prompt id and a one-element
     * conditions list holding inputText, sent as the "key_index" extra together with fixed "key"
     * and "from" extras.
     */
    private void openResultPage() {
        ParamsInfos info = new ParamsInfos();
        info.content = "";
        info.promptId = "259";
        List<String> str = new ArrayList<>();
        str.add(inputText);
        info.conditions = str;
        Intent intent = new Intent(AiOutlinePPTActivity.this, ResultShowActivity.class);
        intent.putExtra("key", "1038");
        intent.putExtra("key_index",info);
        intent.putExtra("from", "AI大纲");
        startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initView() {
        applyLightStatusBar(findViewById(R.id.m_root_ll));
        setTitleText("AI大纲");
        mInputEt.setHint("输入PPT主题，如：大学生心理健康与压力管理\n\n");
        mInputEt.setMaxLength(500);
        mInputEt.setOnEditListener(new ChineseNumberEditText.OnLengthChangeListener() {
            @Override
            public void onLengthChanged(int length) {
                // The counter shows the length the widget reports against the 500 cap; for example
                // a reported length of 12 gives "12/500".
                mSizeTv.setText(length + "/500");
            }
        });
        // When the editor can scroll vertically, the parent is told not to intercept touches so a
        // drag scrolls the text rather than the surrounding layout, and interception is handed
        // back on ACTION_UP. Returning false leaves the editor's own touch handling, such as
        // cursor placement, in effect.
        mInputEt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.m_input_et) {
                    if (Utils.canVerticalScroll(mInputEt)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                }
                return false;
            }
        });
        // VIP status is read here when the view is set up, so the tip bar shows only for users who
        // are not VIP at that point.
        if (ChargeManager.getInstance().isVip()){
            mVipTipLl.setVisibility(View.GONE);
        }else {
            mVipTipLl.setVisibility(View.VISIBLE);
        }
        if ("oppo".equals(Utils.getAppChannel())){
            mProhibitTv.setVisibility(View.VISIBLE);
        }else {
            mProhibitTv.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ai_outline;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UmengUtil.useEvent("", "离开AI大纲");
    }

    /**
     * One handler serves all three views; the binding class forwards clicks from each of them
     * here.
     */
    @OnClick({R.id.submit_tv, R.id.m_delete_ll, R.id.tip_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.m_delete_ll:
                Utils.showTip(this, "是否要清空文本？", "取消", "清空", new OnItemClickListener() {
                    @Override
                    public void onItemsClick(int pos) {
                        // Position 1 is the second button, "清空"; it clears the text and swaps the
                        // hint. Any other position leaves the text as it is.
                        if (pos == 1) {
                            mInputEt.setHint("粘贴或输入你的文本\n\n");
                            mInputEt.setText("");
                        }
                    }
                });
                break;
            case R.id.tip_ll:
                startActivity(new Intent(AiOutlinePPTActivity.this, VipCenterActivity.class));
                break;
            case R.id.submit_tv:
                inputText = mInputEt.getText().toString();
                // Each failed check returns early, so the write request is only reached with
                // non-empty text from a logged-in VIP user.
                if (StringUtil.isEmpty(inputText)) {
                    ToastUtils.showToast(this, "请输入您的文章需求!");
                    return;
                }
                if (!UserInfoManager.getInstance().isLoggedIn()) {
                    Utils.goLogin(this);
                    return;
                }
                if (!ChargeManager.getInstance().isVip()) {
                    showVipRequiredToast("当前功能需要开通会员使用");
                    startActivity(new Intent(AiOutlinePPTActivity.this, VipCenterActivity.class));
                    return;
                }
                // onSuccess ignores last_write and opens the result page. onFailure reacts only to
                // counts 3 and 5: 3 shows a toast, and 5 shows a toast and opens the VIP centre.
                // Any other count does nothing visible.
                Utils.writeRequestHelp(1, new WriteRequestCallback() {
                    @Override
                    public void onSuccess(int last_write) {
                        openResultPage();
                    }

                    @Override
                    public void onFailure(int count) {
                        switch (count) {
                            case 3:
                                showToastResId(R.string.today_trial_procedure);
                                break;
                            case 5:
                                showToastResId(R.string.trial_procedure);
                                startActivity(new Intent(AiOutlinePPTActivity.this, VipCenterActivity.class));
                                break;
                        }
                    }
                });
                break;
        }
    }

}
