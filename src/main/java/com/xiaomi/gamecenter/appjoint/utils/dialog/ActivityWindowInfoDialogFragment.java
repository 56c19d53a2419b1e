/*
 * Shows a dialog with an activity picture, a close button, a "no more hint" toggle and a confirm
 * button. The picture URL is chosen by the current orientation from the ActivityWindowInfo.
 * setWindowInfo must be called before the dialog is created, because onCreateDialog reads
 * windowInfo without a null check. Each click listener receives this fragment and can log through
 * report, which tags every action with the current noMoreHint value. A rotation resizes the
 * picture, and dismissal flushes EventTracker.
 */
package com.xiaomi.gamecenter.appjoint.utils.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xiaomi.duck.Duck;
import com.xiaomi.gamecenter.appjoint.bean.ActivityWindowInfo;
import com.xiaomi.gamecenter.appjoint.oauth.R;
import com.xiaomi.gamecenter.appjoint.report.ReportData;
import com.xiaomi.gamecenter.appjoint.utils.DisplayUtils;
import com.xiaomi.gamecenter.appjoint.utils.EventTracker;
import com.xiaomi.gamecenter.appjoint.utils.RoundTransform;
import com.xiaomi.gamecenter.appjoint.utils.SDKAccountUtil;

import java.util.HashMap;

public class ActivityWindowInfoDialogFragment extends DialogFragment {

    /**
     * Supplies both picture URLs and the activity id used in the exposure report.
     */
    ActivityWindowInfo windowInfo;

    private ImageView adImage;
    /**
     * State of the no-more-hint toggle. updateCheckIcon shows it, and every reportAction call
     * sends it as "true" or "false".
     */
    boolean noMoreHint = false;

    /**
     * Puts the checked or normal icon as the left drawable. It does nothing when the context is
     * null, as getActivity returns when the fragment is detached.
     */
    static void updateCheckIcon(TextView textView, Context activity, boolean noMore) {
        if (activity == null) {
            return;
        }

        textView.setCompoundDrawablesWithIntrinsicBounds(
                activity.getResources().getDrawable(
                        noMore ?
                                R.drawable.ic_activity_window_checked :
                                R.drawable.ic_activity_window_normal),
                null,
                null,
                null);
    }

    public final void setWindowInfo(ActivityWindowInfo windowInfo) {
        this.windowInfo = windowInfo;
    }

    /**
     * Static entry so that other classes in this package, such as the click listeners, can reach
     * the private reportAction.
     */
    static void report(ActivityWindowInfoDialogFragment fragment, String actionType) {
        fragment.reportAction(actionType);
    }

    private void reportAction(String actionType) {
        final HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("action_type", actionType);
        map.put("ref", "dialog");
        map.put("no_more_hint", noMoreHint ? "true" : "false");
        EventTracker.getInstance().report("dialogize", map);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // A cancel, including the back key, is logged as a close action. Touching outside does not
        // cancel, because of setCanceledOnTouchOutside(false).
        reportAction("close");
        super.onCancel(dialog);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // adImage is used here before the later null checks, so this relies on onCreateDialog
        // having run first.
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) this.adImage.getLayoutParams();
        if (param == null) {
            return;
        }
        int orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (adImage != null) {
                // Landscape uses a fixed 400 by 190 dp box.
                param.width = DisplayUtils.dip2px(getActivity(), 400);
                param.height = DisplayUtils.dip2px(getActivity(), 190);
                adImage.setLayoutParams(param);
            }
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (adImage != null) {
                // Portrait makes a square as wide as the screen minus 20 dp. For example, if 20 dp
                // is 60 px on a 1080 px screen, each side is 1020 px.
                param.width = DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dip2px(getActivity(), 20);
                param.height = param.width;
                adImage.setLayoutParams(param);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Activity activity = getActivity();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(
                R.layout.mio_activity_windowinfo, null);

        adImage = (ImageView) view.findViewById(R.id.mio_aw_iv_ad);
        ImageView closeImage = (ImageView) view.findViewById(R.id.mio_aw_iv_close);
        TextView noHintView = (TextView) view.findViewById(R.id.mio_aw_tv_check);
        TextView confirmView = (TextView) view.findViewById(R.id.mio_aw_tv_confirm);
        // Starts from the current noMoreHint, which is false in a new fragment.
        updateCheckIcon(noHintView, activity, noMoreHint);

        int orientation = getResources().getConfiguration().orientation;
        confirmView.setText(R.string.activity_window_i_know);

        String url = "";
        // Only landscape takes the horizontal picture. Portrait and any other orientation use the
        // vertical one.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            url = windowInfo.getPictureHorizon();
        } else {
            url = windowInfo.getPictureVertical();
        }

        // If loading the picture throws, the trace is printed and the dialog still opens without
        // it.
        try {
            Duck.a(activity)
                    .a(url)
                    .a(new ColorDrawable(activity.getResources().getColor(R.color.text_color_white_50)))
                    .b(new ColorDrawable(activity.getResources().getColor(R.color.text_color_white_50)))
                    .a(new RoundTransform(activity))
                    .a()
                    .c()
                    .a(adImage);

        } catch (Exception e) {
            e.printStackTrace();
        }
        Dialog dialog = builder.create();
        // The dialog is shown before setContentView, so the custom view replaces the content the
        // AlertDialog installs when it is shown.
        dialog.show();
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        dialog.getWindow().setLayout(-1, -2);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        closeImage.setOnClickListener(new ActivityWindowCloseListener(this));

        noHintView.setOnClickListener(new ActivityWindowNoMoreHintListener(this, activity, noHintView));

        confirmView.setOnClickListener(new ActivityWindowKnowListener(this));

        adImage.setOnClickListener(new ActivityWindowOthersListener(this));

        // 埋点
        // 曝光
        ReportData.reportEvent("quan_activity_exposure", SDKAccountUtil.appEntry, "QUAN_ACTIVITY_ID", windowInfo.getActivityId());
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("ref", "dialog");
        map.put("action_type", "expose");
        EventTracker.getInstance().report("dialogize", map);

        return dialog;
    }


    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        // Queued tracker events are flushed once the dialog goes away, whichever way it was
        // closed.
        EventTracker.flush();
    }

}
