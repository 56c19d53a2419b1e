package com.mg.pptzj.aiui.activity.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landevia.ppty.widget.ChineseNumberEditText;
import com.mg.pptzj.R;

/**
 * Binds the input, example and extra-function views of OriginalActivity and routes its ten
 * clickable views to onViewClicked.
 */
public class OriginalActivity_ViewBinding implements Unbinder {
    private OriginalActivity target;

    private View mRightTvView;

    private View mHignOriginalLlView;

    private View tipLlView;

    private View originalExtraDelView;

    private View mBackIvView;

    private View mDeleteLlView;

    private View mAiOriginalTvView;

    private View originalUnknownClick3View;

    private View originalUnknownClick1View;

    private View originalUnknownClick2View;

    @UiThread
    public OriginalActivity_ViewBinding(OriginalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OriginalActivity_ViewBinding(final OriginalActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.m_right_tv, "field 'rightTv' and method 'onViewClicked'");
        target.rightTv = Utils.castView(view, R.id.m_right_tv, "field 'rightTv'", TextView.class);
        mRightTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.m_title_tv, "field 'mTitleTv'", TextView.class);
        target.mInputEt = Utils.findRequiredViewAsType(source, R.id.m_input_et, "field 'mInputEt'", ChineseNumberEditText.class);
        target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_size_tv, "field 'mSizeTv'", TextView.class);
        target.mExampleRv = Utils.findRequiredViewAsType(source, R.id.m_example_rv, "field 'mExampleRv'", RecyclerView.class);
        target.mRootLl = Utils.findRequiredViewAsType(source, R.id.m_root_ll, "field 'mRootLl'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.m_hign_original_ll, "field 'mUnoriginalLl' and method 'onViewClicked'");
        target.mUnoriginalLl = Utils.castView(view, R.id.m_hign_original_ll, "field 'mUnoriginalLl'", FrameLayout.class);
        mHignOriginalLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tip_ll, "field 'mVipTipLl' and method 'onViewClicked'");
        target.mVipTipLl = Utils.castView(view, R.id.tip_ll, "field 'mVipTipLl'", LinearLayout.class);
        tipLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.originalExtraFunction = Utils.findRequiredViewAsType(source, R.id.original_extra_function, "field 'originalExtraFunction'", RecyclerView.class);
        target.originalExtraFunction2 = Utils.findRequiredViewAsType(source, R.id.original_extra_function2, "field 'originalExtraFunction2'", RecyclerView.class);
        target.rewriteIntensitySeekBar = Utils.findRequiredViewAsType(source, R.id.rewrite_intensity_seek_bar, "field 'rewriteIntensitySeekBar'", AppCompatSeekBar.class);
        target.showRewriteIntensity = Utils.findRequiredViewAsType(source, R.id.show_rewrite_intensity, "field 'showRewriteIntensity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.original_extra_del, "field 'mOriginalExtraDel' and method 'onViewClicked'");
        target.mOriginalExtraDel = Utils.castView(view, R.id.original_extra_del, "field 'mOriginalExtraDel'", ImageView.class);
        originalExtraDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_back_iv, "method 'onViewClicked'");
        mBackIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_delete_ll, "method 'onViewClicked'");
        mDeleteLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.m_ai_original_tv, "method 'onViewClicked'");
        mAiOriginalTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.original_unknown_click_3, "method 'onViewClicked'");
        originalUnknownClick3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.original_unknown_click_1, "method 'onViewClicked'");
        originalUnknownClick1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.original_unknown_click_2, "method 'onViewClicked'");
        originalUnknownClick2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OriginalActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rightTv = null;
        target.mTitleTv = null;
        target.mInputEt = null;
        target.mSizeTv = null;
        target.mExampleRv = null;
        target.mRootLl = null;
        target.mUnoriginalLl = null;
        target.mVipTipLl = null;
        target.originalExtraFunction = null;
        target.originalExtraFunction2 = null;
        target.rewriteIntensitySeekBar = null;
        target.showRewriteIntensity = null;
        target.mOriginalExtraDel = null;

        mRightTvView.setOnClickListener(null);
        mRightTvView = null;
        mHignOriginalLlView.setOnClickListener(null);
        mHignOriginalLlView = null;
        tipLlView.setOnClickListener(null);
        tipLlView = null;
        originalExtraDelView.setOnClickListener(null);
        originalExtraDelView = null;
        mBackIvView.setOnClickListener(null);
        mBackIvView = null;
        mDeleteLlView.setOnClickListener(null);
        mDeleteLlView = null;
        mAiOriginalTvView.setOnClickListener(null);
        mAiOriginalTvView = null;
        originalUnknownClick3View.setOnClickListener(null);
        originalUnknownClick3View = null;
        originalUnknownClick1View.setOnClickListener(null);
        originalUnknownClick1View = null;
        originalUnknownClick2View.setOnClickListener(null);
        originalUnknownClick2View = null;
    }
}
