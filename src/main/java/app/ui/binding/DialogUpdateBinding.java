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

import com.landevia.ppty.R;

/**
 * The binding class for the dialog_update layout file in the
 * /layout/dialog_update.xml file.
 */
public final class DialogUpdateBinding implements ViewBinding {

    /**
     * The root view of the layout binding that this class represents, which in this case is an instance of {@link LinearLayout}
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView cancel;

    @NonNull
    public final LinearLayout content;

    /**
     * 更新说明
     */
    @NonNull
    public final TextView desc;

    /**
     * 标题
     */
    @NonNull
    public final TextView title;

    /**
     * 更新按钮
     */
    @NonNull
    public final TextView update;

    /**
     * Private so only bind() constructs it, after every view has been found.
     */
    private DialogUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancel, @NonNull LinearLayout content, @NonNull TextView desc, @NonNull TextView title, @NonNull TextView update) {
        this.root = rootView;
        this.cancel = cancel;
        this.content = content;
        this.desc = desc;
        this.title = title;
        this.update = update;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link LinearLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_update.xml} file.
     */
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating without a parent leaves the root's XML layout params unresolved against any
        // container.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the view hierarchy which starts with an instance of {@link LinearLayout} and binds the various views in the layout to the suggested variables of this class.
     *
     * @param inflater The {@link LayoutInflater} to use for inflating the layout file associated with this class.
     * @param attachToParent Specifies if the {code /layout/dialog_update.xml} should be attached to its parent.
     * @param parent The ViewGroup that will be the parent of this layout.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_update.xml} file.
     */
    @NonNull
    public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so bind() receives the layout root, not the
        // parent; the parent is still used for layout params.
        final View root = inflater.inflate(R.layout.dialog_update, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the various views in the {@code /layout/dialog_update.xml} layout file to the suggested variables of this class.
     *
     * @param rootView The root view of the {@code /layout/dialog_update.xml} layout file.
     * @return An instance of this class which represents the {@link LinearLayout} associated with the {@code /layout/dialog_update.xml} file.
     */
    @NonNull
    public static DialogUpdateBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup overwrites id before its check, so on a break id names the first missing
        // view in lookup order, even if later ones are missing too.
        missingId: {
            id = R.id.cancel;
            // A view of another type under this ID fails here with ClassCastException rather than
            // with the missing-view message.
            ImageView cancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.update;
            TextView update = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (update == null) {
                break missingId;
            }

            // The root is cast unchecked; bind() must receive the LinearLayout root of
            // dialog_update. Arguments are positional and desc, title and update share one type,
            // so swapping them still compiles.
            return new DialogUpdateBinding((LinearLayout) rootView, cancel, content, desc, title, update);
        }
        // Converts the numeric ID to its resource name so the error says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails fast so no binding exists with a null view in a @NonNull field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
