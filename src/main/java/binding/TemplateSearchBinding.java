/*
 * Binds the views of the activity_template_search layout into typed fields along the same
 * inflate-then-bind path. inflate builds the view tree, and bind resolves each required child by
 * id before calling the private constructor. Two included sections are wrapped in their own
 * binding classes, so callers reach their inner views through commonEmpty and includeTitle rather
 * than directly.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CommonTitle2Binding;
import app.ui.binding.ItemEmptySearchBinding;

import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class TemplateSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Holds a binding object for an included section rather than a view; the same applies to
     * includeTitle below.
     */
    @NonNull
    public final ItemEmptySearchBinding commonEmpty;

    @NonNull
    public final CommonTitle2Binding includeTitle;

    @NonNull
    public final RecyclerView commonRecycler;

    @NonNull
    public final SmartRefreshLayout commonRefresh;

    @NonNull
    public final EditText searchEdit;

    @NonNull
    public final GradientView submitView;

    private TemplateSearchBinding(@NonNull ConstraintLayout root,
            @NonNull ItemEmptySearchBinding commonEmpty,
            @NonNull CommonTitle2Binding includeTitle, @NonNull RecyclerView commonRecycler,
            @NonNull SmartRefreshLayout commonRefresh, @NonNull EditText searchEdit,
            @NonNull GradientView submitView) {
        this.root = root;
        this.commonEmpty = commonEmpty;
        this.includeTitle = includeTitle;
        this.commonRecycler = commonRecycler;
        this.commonRefresh = commonRefresh;
        this.searchEdit = searchEdit;
        this.submitView = submitView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static TemplateSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params during inflation, and the root is added to parent before
     * bind, just as in the other binding's inflate overload.
     */
    @NonNull
    public static TemplateSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_template_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks six ids in field order, and the first one missing stops the search. Example: if
     * m_search_et and m_submit_gv are both absent, only m_search_et is reported.
     */
    @NonNull
    public static TemplateSearchBinding bind(@NonNull View rootView) {
        // The first view not found aborts the lookup; its id is reported in the exception.
        int id;
        missingId: {
            id = R.id.common_empty;
            View commonEmpty = ViewBindings.findChildViewById(rootView, id);
            if (commonEmpty == null) {
                break missingId;
            }
            // The nested binding is built as soon as its root is found and before the later ids
            // are checked. It is therefore created even when a later lookup fails and bind throws.
            ItemEmptySearchBinding binding_commonEmpty = ItemEmptySearchBinding.bind(commonEmpty);

            id = R.id.include_title;
            View includeTitle = ViewBindings.findChildViewById(rootView, id);
            if (includeTitle == null) {
                break missingId;
            }
            CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

            id = R.id.m_common_rv;
            RecyclerView commonRecycler = ViewBindings.findChildViewById(rootView, id);
            if (commonRecycler == null) {
                break missingId;
            }

            id = R.id.m_common_sl;
            SmartRefreshLayout commonRefresh = ViewBindings.findChildViewById(rootView, id);
            if (commonRefresh == null) {
                break missingId;
            }

            id = R.id.m_search_et;
            EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.m_submit_gv;
            GradientView submitView = ViewBindings.findChildViewById(rootView, id);
            if (submitView == null) {
                break missingId;
            }

            // The cast requires the layout's top-level view to be a ConstraintLayout. The two
            // included sections are passed as bindings, while the other four arguments are plain
            // views.
            return new TemplateSearchBinding((ConstraintLayout) rootView, binding_commonEmpty,
                    binding_includeTitle, commonRecycler, commonRefresh, searchEdit, submitView);
        }
        // Reached only after a break, when id holds the first id whose view could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
