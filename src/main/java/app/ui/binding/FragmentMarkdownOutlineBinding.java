/*
 * Binds the fragment_markdown_outline layout, whose root is a NestedScrollView, to typed fields:
 * text views, a switch button, a gradient view, an input container, an edit field and the
 * constraint layout around it. inflate creates the tree and passes its root to bind. bind checks
 * nine children in order and builds the binding only when all of them exist; otherwise it throws a
 * NullPointerException that names the first missing id. The root is exposed twice, through getRoot
 * and as nestedSv, and both point at the same scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.landevia.ppty.widget.ChineseNumberEditText;
import com.suke.widget.SwitchButton;

public final class FragmentMarkdownOutlineBinding implements ViewBinding {

    @NonNull 
    public final TextView clearTv;
    @NonNull 
    public final SwitchButton containedTextBtn;
    @NonNull 
    public final TextView exampleTv;
    @NonNull 
    public final GradientView generateOutlinePpt;
    @NonNull 
    public final LinearLayout inputWayLl;
    /**
     * Holds the same object as root, because bind takes it from rootView instead of searching for
     * it.
     */
    @NonNull 
    public final NestedScrollView nestedSv;
    @NonNull 
    public final ChineseNumberEditText outlinePptEdit;
    @NonNull 
    public final ConstraintLayout outlinePptEditCl;
    @NonNull 
    public final TextView pasteTv;
    @NonNull 
    public final TextView titleTv;
    /**
     * Private and reached only through getRoot, which is typed as NestedScrollView so callers need
     * no cast.
     */
    @NonNull
    private final NestedScrollView root;

    /**
     * The argument order must match bind's return statement. Several parameters share the TextView
     * type, so swapping two of them would compile and silently bind the wrong views.
     */
    private FragmentMarkdownOutlineBinding(@NonNull NestedScrollView rootView, @NonNull TextView clearTv, @NonNull SwitchButton containedTextBtn, @NonNull TextView exampleTv, @NonNull GradientView generateOutlinePpt, @NonNull LinearLayout inputWayLl, @NonNull NestedScrollView nestedSv, @NonNull ChineseNumberEditText outlinePptEdit, @NonNull ConstraintLayout outlinePptEditCl, @NonNull TextView pasteTv, @NonNull TextView titleTv) {
        this.root = rootView;
        this.clearTv = clearTv;
        this.containedTextBtn = containedTextBtn;
        this.exampleTv = exampleTv;
        this.generateOutlinePpt = generateOutlinePpt;
        this.inputWayLl = inputWayLl;
        this.nestedSv = nestedSv;
        this.outlinePptEdit = outlinePptEdit;
        this.outlinePptEditCl = outlinePptEditCl;
        this.pasteTv = pasteTv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMarkdownOutlineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMarkdownOutlineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets parent shape the root's layout params,
        // while bind still receives the NestedScrollView itself rather than the parent.
        View root = inflater.inflate(R.layout.fragment_markdown_outline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMarkdownOutlineBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error names the missing view
        int id;
        missingId:
        {
            id = R.id.m_clear_tv;
            TextView clearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (clearTv == null) {
                break missingId;
            }

            id = R.id.m_contained_text_btn;
            // The cast to the third-party SwitchButton throws a ClassCastException if the layout
            // puts another view type under this id.
            SwitchButton containedTextBtn = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
            if (containedTextBtn == null) {
                break missingId;
            }

            id = R.id.m_example_tv;
            TextView exampleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (exampleTv == null) {
                break missingId;
            }

            id = R.id.m_generate_outline_ppt;
            GradientView generateOutlinePpt = (GradientView) ViewBindings.findChildViewById(rootView, id);
            if (generateOutlinePpt == null) {
                break missingId;
            }

            id = R.id.m_input_way_ll;
            LinearLayout inputWayLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputWayLl == null) {
                break missingId;
            }

            // The scroll view is the root, and findChildViewById searches only beneath rootView,
            // so the root is cast here instead of being looked up. id is not changed at this step,
            // and the next lookup sets it before it can fail.
            NestedScrollView nestedSv = (NestedScrollView) rootView;

            id = R.id.m_outline_ppt_edit;
            ChineseNumberEditText outlinePptEdit = (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
            if (outlinePptEdit == null) {
                break missingId;
            }

            // Example: if the edit field exists but the constraint layout around it does not, id
            // is R.id.m_outline_ppt_edit_cl at the break, and the message names that entry.
            id = R.id.m_outline_ppt_edit_cl;
            ConstraintLayout outlinePptEditCl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (outlinePptEditCl == null) {
                break missingId;
            }

            id = R.id.m_paste_tv;
            TextView pasteTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (pasteTv == null) {
                break missingId;
            }

            id = R.id.m_title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // rootView is cast again for root. nestedSv came from the same object, so both fields
            // refer to one view.
            return new FragmentMarkdownOutlineBinding((NestedScrollView) rootView, clearTv, containedTextBtn,
                    exampleTv, generateOutlinePpt, inputWayLl, nestedSv, outlinePptEdit,
                    outlinePptEditCl, pasteTv, titleTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
