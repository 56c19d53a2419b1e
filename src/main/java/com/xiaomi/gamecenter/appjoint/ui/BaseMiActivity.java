/*
 * Gives each subclass a fullscreen, titleless window with the soft keyboard hidden, and records
 * display metrics and screen size in static fields that every instance overwrites. It builds a
 * root layout holding a hidden title bar, then places the subclass's view from createContentView
 * below it. The "app" entry, density and screen size are all set before createContentView runs, so
 * subclasses can use them there.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.entry.MiAppEntry;

public abstract class BaseMiActivity extends Activity {

    protected Context context;
    protected Intent intent;
    protected MiAppEntry appEntry;
    protected static int screenWidth;
    protected static int screenHeight;
    public static float density;
    public static DisplayMetrics displayMetrics;

    protected RelativeLayout rootLayout;
    protected RelativeLayout titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature has to be requested before any content is set, so this call runs
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        Logger.log("MiAppJointSDK.BaseMiActivity", "onCreate");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        density = displayMetrics.density;

        intent = getIntent();
        // If there are no extras, appEntry stays null, and subclasses must handle that case.
        if (intent.getExtras() != null) {
            appEntry = intent.getExtras().getParcelable("app");
        }
        screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        rootLayout = new RelativeLayout(this);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        titleBar = new RelativeLayout(this);
        // The title bar's id is its own hash code, which lets the content view's BELOW rule point
        // at it.
        titleBar.setId(titleBar.hashCode());
        titleBar.setFocusable(true);
        titleBar.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setVisibility(View.GONE);
        // The bar height is 50.666668 dp turned into pixels and truncated: at density 3 this is
        // 152.000004, which gives 152 px.
        rootLayout.addView(titleBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (density * 50.666668F)));

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, titleBar.hashCode());
        // The subclass's view gets match-parent size, centred and below the title bar.
        View contentView = createContentView();
        rootLayout.addView(contentView, layoutParams);

        setContentView(rootLayout,
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    protected abstract View createContentView();

    @Override
    protected void onStart() {
        // Setting window animations to 0 turns off the window's transition animation for each
        // start.
        getWindow().setWindowAnimations(0);
        super.onStart();
    }


}
