/*
 * Holds typed references to the views of the fragment_file_ppt layout so callers can use them
 * without repeated id lookups. The inflate overloads build the view tree from that layout and pass
 * its root to bind. bind resolves every required child by id and creates the instance through the
 * private constructor. bind can also be called directly on a view tree inflated elsewhere. Once
 * built, the object only exposes the found views and the root, and it keeps no other state.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.suke.widget.SwitchButton;

/**
 * Every public field is final and non-null once constructed, because bind calls the constructor
 * only after every lookup has succeeded.
 */
public final class FilePptBinding implements ViewBinding {
    /**
     * The layout's top-level view is kept private and exposed through getRoot, as the ViewBinding
     * interface requires.
     */
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final LinearLayout languageSetLayout;

    @NonNull
    public final LinearLayout addBox;

    @NonNull
    public final TextView createText;

    @NonNull
    public final TextView fileNameText;

    @NonNull
    public final TextView fileSizeText;

    @NonNull
    public final SwitchButton inputSwitch;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final LinearLayout languageEnLayout;

    @NonNull
    public final LinearLayout languageZhLayout;

    @NonNull
    public final ImageView picImage;

    @NonNull
    public final ImageView selectEnImage;

    @NonNull
    public final ImageView selectKeepImage;

    @NonNull
    public final ImageView selectSummaryImage;

    @NonNull
    public final ImageView selectZhImage;

    @NonNull
    public final LinearLayout wayKeepLayout;

    @NonNull
    public final LinearLayout waySetLayout;

    @NonNull
    public final LinearLayout waySummaryLayout;

    /**
     * Private, so instances come only from bind, which has already checked that no argument is
     * null; the constructor just stores them.
     */
    private FilePptBinding(@NonNull NestedScrollView root, @NonNull LinearLayout languageSetLayout,
            @NonNull LinearLayout addBox, @NonNull TextView createText,
            @NonNull TextView fileNameText, @NonNull TextView fileSizeText,
            @NonNull SwitchButton inputSwitch, @NonNull LinearLayout inputLayout,
            @NonNull LinearLayout languageEnLayout, @NonNull LinearLayout languageZhLayout,
            @NonNull ImageView picImage, @NonNull ImageView selectEnImage,
            @NonNull ImageView selectKeepImage, @NonNull ImageView selectSummaryImage,
            @NonNull ImageView selectZhImage, @NonNull LinearLayout wayKeepLayout,
            @NonNull LinearLayout waySetLayout, @NonNull LinearLayout waySummaryLayout) {
        this.root = root;
        this.languageSetLayout = languageSetLayout;
        this.addBox = addBox;
        this.createText = createText;
        this.fileNameText = fileNameText;
        this.fileSizeText = fileSizeText;
        this.inputSwitch = inputSwitch;
        this.inputLayout = inputLayout;
        this.languageEnLayout = languageEnLayout;
        this.languageZhLayout = languageZhLayout;
        this.picImage = picImage;
        this.selectEnImage = selectEnImage;
        this.selectKeepImage = selectKeepImage;
        this.selectSummaryImage = selectSummaryImage;
        this.selectZhImage = selectZhImage;
        this.wayKeepLayout = wayKeepLayout;
        this.waySetLayout = waySetLayout;
        this.waySummaryLayout = waySummaryLayout;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a parent and is attached
     * nowhere; the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static FilePptBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FilePptBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. parent is passed only so the inflater can build
        // layout params for the root. Attaching is done separately below, so bind always receives
        // the layout's own root rather than the parent that an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_file_ppt, parent, false);
        if (attachToParent) {
            // Adds the root as the last child of parent before bind runs, so the views are already
            // in the hierarchy when the lookups happen.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up the 17 required children in the same order as the fields are declared. Example: if
     * both m_pic_iv and m_way_keep_ll are absent, the exception names only m_pic_iv, because the
     * search stops there before reaching m_way_keep_ll.
     */
    @NonNull
    public static FilePptBinding bind(@NonNull View rootView) {
        // The first view not found aborts the lookup; its id is reported in the exception.
        int id;
        // This labeled block has two exits. Each break jumps straight past it to the exception
        // code, while a complete run returns from inside, so the code after the block runs only
        // when a view is missing.
        missingId: {
            // id is reassigned before every lookup so that, after a break, it still holds the id
            // that failed.
            id = R.id.language_set_ll;
            // The generic result is cast to the declared type on assignment, so a view with this
            // id but of another class throws ClassCastException instead of breaking out.
            LinearLayout languageSetLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageSetLayout == null) {
                break missingId;
            }

            id = R.id.m_add_box;
            LinearLayout addBox = ViewBindings.findChildViewById(rootView, id);
            if (addBox == null) {
                break missingId;
            }

            id = R.id.m_create_tv;
            TextView createText = ViewBindings.findChildViewById(rootView, id);
            if (createText == null) {
                break missingId;
            }

            id = R.id.m_file_name_tv;
            TextView fileNameText = ViewBindings.findChildViewById(rootView, id);
            if (fileNameText == null) {
                break missingId;
            }

            id = R.id.m_file_size_tv;
            TextView fileSizeText = ViewBindings.findChildViewById(rootView, id);
            if (fileSizeText == null) {
                break missingId;
            }

            id = R.id.m_input_btn;
            SwitchButton inputSwitch = ViewBindings.findChildViewById(rootView, id);
            if (inputSwitch == null) {
                break missingId;
            }

            id = R.id.m_input_ll;
            LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }

            id = R.id.m_language_en_ll;
            LinearLayout languageEnLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageEnLayout == null) {
                break missingId;
            }

            id = R.id.m_language_zh_ll;
            LinearLayout languageZhLayout = ViewBindings.findChildViewById(rootView, id);
            if (languageZhLayout == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView picImage = ViewBindings.findChildViewById(rootView, id);
            if (picImage == null) {
                break missingId;
            }

            id = R.id.m_select_en_iv;
            ImageView selectEnImage = ViewBindings.findChildViewById(rootView, id);
            if (selectEnImage == null) {
                break missingId;
            }

            id = R.id.m_select_keep_iv;
            ImageView selectKeepImage = ViewBindings.findChildViewById(rootView, id);
            if (selectKeepImage == null) {
                break missingId;
            }

            id = R.id.m_select_summary_iv;
            ImageView selectSummaryImage = ViewBindings.findChildViewById(rootView, id);
            if (selectSummaryImage == null) {
                break missingId;
            }

            id = R.id.m_select_zh_iv;
            ImageView selectZhImage = ViewBindings.findChildViewById(rootView, id);
            if (selectZhImage == null) {
                break missingId;
            }

            id = R.id.m_way_keep_ll;
            LinearLayout wayKeepLayout = ViewBindings.findChildViewById(rootView, id);
            if (wayKeepLayout == null) {
                break missingId;
            }

            id = R.id.m_way_set_ll;
            LinearLayout waySetLayout = ViewBindings.findChildViewById(rootView, id);
            if (waySetLayout == null) {
                break missingId;
            }

            id = R.id.m_way_summary_ll;
            LinearLayout waySummaryLayout = ViewBindings.findChildViewById(rootView, id);
            if (waySummaryLayout == null) {
                break missingId;
            }

            // The root is cast to NestedScrollView, so calling bind on a root of any other class
            // throws ClassCastException even when every child is found.
            return new FilePptBinding((NestedScrollView) rootView, languageSetLayout, addBox,
                    createText, fileNameText, fileSizeText, inputSwitch, inputLayout,
                    languageEnLayout, languageZhLayout, picImage, selectEnImage, selectKeepImage,
                    selectSummaryImage, selectZhImage, wayKeepLayout, waySetLayout,
                    waySummaryLayout);
        }
        // getResourceName turns the failing int id into its full resource name so the message is
        // readable; this line is reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
