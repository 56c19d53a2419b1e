/*
 * Gives typed access to the views of the dialog_common_tips layout: the content and title texts,
 * the left and right texts, two image views, three progress bars, a progress text and a title
 * spacer. Callers either create the hierarchy through inflate, which hands the new view to bind,
 * or pass an existing view straight to bind. bind looks up each required id in a fixed order and
 * either builds the holder or throws naming the first id it could not find. Once built, the holder
 * only stores references and getRoot returns the view that bind received.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * Java binding class for R.layout.dialog_common_tips.
 */
public final class DialogCommonTipsBinding implements ViewBinding {
    /**
     * Holds the view given to bind, typed as LinearLayout so getRoot can return it without the
     * caller casting.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Every public field is non-null because bind calls the constructor only after all eleven
     * child lookups have succeeded.
     */
    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView ivLeftLine;

    @NonNull
    public final ImageView ivLeftLineClick;

    @NonNull
    public final ProgressBar progressLine;

    @NonNull
    public final ProgressBar progressRound;

    @NonNull
    public final TextView progressTxt;

    @NonNull
    public final TextView tvLeft;

    @NonNull
    public final TextView tvRight;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewTitleSpace;

    @NonNull
    public final ProgressBar indeterminateProgress;

    /**
     * Private, so each instance comes from bind and therefore from a lookup in which every view
     * was found.
     */
    private DialogCommonTipsBinding(@NonNull LinearLayout rootView,
            @NonNull TextView dialogCommonContent,
            @NonNull ImageView dialogCommonIvLeftLine,
            @NonNull ImageView dialogCommonIvLeftLineClick,
            @NonNull ProgressBar dialogCommonProgressLine,
            @NonNull ProgressBar dialogCommonProgressRound,
            @NonNull TextView dialogCommonProgressTxt,
            @NonNull TextView dialogCommonTvLeft,
            @NonNull TextView dialogCommonTvRigth,
            @NonNull TextView dialogCommonTvTitle,
            @NonNull View dialogCommonViewTitleSpace,
            @NonNull ProgressBar indeterminateProgress) {
        this.root = rootView;
        this.content = dialogCommonContent;
        this.ivLeftLine = dialogCommonIvLeftLine;
        this.ivLeftLineClick = dialogCommonIvLeftLineClick;
        this.progressLine = dialogCommonProgressLine;
        this.progressRound = dialogCommonProgressRound;
        this.progressTxt = dialogCommonProgressTxt;
        this.tvLeft = dialogCommonTvLeft;
        // tvRight receives the view found under the dialog_common_tv_rigth id, the eighth lookup
        // in bind.
        this.tvRight = dialogCommonTvRigth;
        this.tvTitle = dialogCommonTvTitle;
        this.viewTitleSpace = dialogCommonViewTitleSpace;
        this.indeterminateProgress = indeterminateProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the same root on every call and never inflates again.
        return root;
    }

    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent and false leaves the new view detached and without layout params
        // from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed even when the caller asks to attach, so parent only supplies layout
        // params and inflate returns the new view rather than parent, which is the view bind
        // needs.
        View view = inflater.inflate(R.layout.dialog_common_tips, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs after any attach, so a missing view throws only after the view has already
        // been added to parent.
        return bind(view);
    }

    @NonNull
    public static DialogCommonTipsBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried, so after a failed lookup it names that first
        // missing view.
        int id;
        id = R.id.dialog_common_content;
        // A null result means the id is not in the hierarchy; the cast assumes the layout declares
        // this id as a TextView.
        TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (content != null) {
            id = R.id.dialog_common_iv_left_line;
            ImageView ivLeftLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftLine != null) {
                id = R.id.dialog_common_iv_left_line_click;
                ImageView ivLeftLineClick = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivLeftLineClick != null) {
                    id = R.id.dialog_common_progress_line;
                    ProgressBar progressLine = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressLine != null) {
                        id = R.id.dialog_common_progress_round;
                        ProgressBar progressRound = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                        if (progressRound != null) {
                            id = R.id.dialog_common_progress_txt;
                            TextView progressTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (progressTxt != null) {
                                id = R.id.dialog_common_tv_left;
                                TextView tvLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvLeft != null) {
                                    id = R.id.dialog_common_tv_rigth;
                                    TextView tvRight = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvRight != null) {
                                        id = R.id.dialog_common_tv_title;
                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            id = R.id.dialog_common_view_title_space;
                                            // Kept as a plain View with no cast, so any view type
                                            // under this id is accepted.
                                            View viewTitleSpace = ViewBindings.findChildViewById(rootView, id);
                                            if (viewTitleSpace != null) {
                                                id = R.id.indeterminate_progress;
                                                ProgressBar indeterminateProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                                                if (indeterminateProgress != null) {
                                                    // The root must itself be a LinearLayout, otherwise
                                                    // this cast throws ClassCastException instead of the
                                                    // NullPointerException below.
                                                    return new DialogCommonTipsBinding((LinearLayout) rootView,
                                                            content,
                                                            ivLeftLine,
                                                            ivLeftLineClick,
                                                            progressLine,
                                                            progressRound,
                                                            progressTxt,
                                                            tvLeft,
                                                            tvRight,
                                                            tvTitle,
                                                            viewTitleSpace,
                                                            indeterminateProgress);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if content and both image views are found but dialog_common_progress_line is
        // not, id still holds that progress-line id when the nesting falls through, and its
        // resource name goes into the message.
        String name = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
