/*
 * Gives typed access to the views of the polish dialog layout. inflate builds the layout and
 * passes its root to bind; bind can also wrap an existing tree. bind finds seven child views by
 * id, throws at the first missing one, and otherwise returns an instance with the input field,
 * buttons and texts as final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.landevia.ppty.widget.ChineseNumberEditText;

public final class PolishDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView cancelIv; //取消图标

    @NonNull
    public final ChineseNumberEditText inputEt; //内容输入框

    @NonNull
    public final TextView submitTv; //确定按钮

    /**
     * Looked up under title_tv, a different view from headingTv.
     */
    @NonNull
    public final TextView titleTv;

    /**
     * A GradientView found under tv_copy, even though the id prefix suggests a TextView.
     */
    @NonNull
    public final GradientView copyView;

    @NonNull
    public final TextView pointTv;

    /**
     * Comes from the tv_title id, not from title_tv.
     */
    @NonNull
    public final TextView headingTv;

    /**
     * Parameter names do not all match the fields: tvCopy fills copyView, tvPoint fills pointTv
     * and tvTitle fills headingTv. Five arguments are TextView, so the order in bind's call must
     * match this list.
     */
    private PolishDialogBinding(@NonNull LinearLayout rootView,
                                @NonNull ImageView cancelIv,
                                @NonNull ChineseNumberEditText mInputEt,
                                @NonNull TextView submitTv,
                                @NonNull TextView titleTv,
                                @NonNull GradientView tvCopy,
                                @NonNull TextView tvPoint,
                                @NonNull TextView tvTitle) {
        this.root = rootView;
        this.cancelIv = cancelIv;
        this.inputEt = mInputEt;
        this.submitTv = submitTv;
        this.titleTv = titleTv;
        this.copyView = tvCopy;
        this.pointTv = tvPoint;
        this.headingTv = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PolishDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PolishDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; the view is attached by addView below,
        // which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_polish, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PolishDialogBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error can name the missing view.
        int id;
        // Control reaches the code after this block only when a lookup returned null; id then
        // names the first missing view, e.g. R.id.tv_point if that view alone is absent.
        missingId:
        {
            id = R.id.cancel_iv;
            ImageView cancelIv = ViewBindings.findChildViewById(rootView, id);
            if (cancelIv != null) {
                id = R.id.m_input_et;
                ChineseNumberEditText mInputEt = ViewBindings.findChildViewById(rootView, id);
                if (mInputEt != null) {
                    id = R.id.submit_tv;
                    TextView mSubmitTv = ViewBindings.findChildViewById(rootView, id);
                    if (mSubmitTv != null) {
                        id = R.id.title_tv;
                        TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
                        if (mTitleTv != null) {
                            id = R.id.tv_copy;
                            GradientView tvCopy = ViewBindings.findChildViewById(rootView, id);
                            if (tvCopy != null) {
                                id = R.id.tv_point;
                                TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
                                if (tvPoint != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {

                                        // Reached only when all seven views exist; the cast throws
                                        // if the root is not a LinearLayout.
                                        return new PolishDialogBinding((LinearLayout) rootView, cancelIv, mInputEt, mSubmitTv, mTitleTv, tvCopy, tvPoint, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
