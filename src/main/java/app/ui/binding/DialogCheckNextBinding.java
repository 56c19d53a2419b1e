/*
 * Binds the dialog_check_next layout: a LinearLayout root holding a check box, a LinearLayout used
 * as a button and a content text view. inflate builds the view tree and hands its root to bind,
 * which looks up the three children in a fixed order and keeps them in public final fields. The
 * first child not found stops the lookup and raises a NullPointerException that names its
 * resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCheckNextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout checkNextButton;

    @NonNull
    public final TextView compileContent;

    private DialogCheckNextBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBoxId,
            @NonNull LinearLayout checknextbtn, @NonNull TextView compileContent) {
        this.rootView = rootView;
        this.checkBox = checkBoxId;
        this.checkNextButton = checknextbtn;
        this.compileContent = compileContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckNextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params without adding the
        // view twice. It is added below only when asked, and then parent must be non-null.
        View root = inflater.inflate(R.layout.dialog_check_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCheckNextBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before searching, so a break leaves id at the first missing view.
        // For example, if checknextbtn is absent, compileContent is never searched and the message
        // names checknextbtn.
        missingId: {
            id = R.id.checkBoxId;
            CheckBox checkBoxId = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxId == null) {
                break missingId;
            }

            id = R.id.checknextbtn;
            LinearLayout checknextbtn = ViewBindings.findChildViewById(rootView, id);
            if (checknextbtn == null) {
                break missingId;
            }

            id = R.id.compileContent;
            TextView compileContent = ViewBindings.findChildViewById(rootView, id);
            if (compileContent == null) {
                break missingId;
            }

            return new DialogCheckNextBinding((LinearLayout) rootView, checkBoxId, checknextbtn,
                    compileContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
