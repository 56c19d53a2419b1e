/*
 * Holds typed references to the views of one sub-chapter row layout, which are a LinearLayout
 * root, five ImageViews (iv_edit_3, iv_line_1, iv_line_2, iv_point, iv_polish_3) and two TextViews
 * (tv_content, tv_title). The inflate overloads inflate the row and pass its root to bind. Code
 * that already has an inflated row, such as a recycled one, can call bind directly. bind resolves
 * all seven children in a fixed order and returns an instance only if none is missing. If one is
 * missing, it throws a NullPointerException that names the first absent id.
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

import com.landevia.ppty.R;

/**
 * A view binding class for the layout resource <b>@layout/item_ppt_outline_sub_chapter.xml</b>.<br>
 * The following R file elements are used in this class:<br>
 * <ul>
 *   <li>@layout/item_ppt_outline_sub_chapter</li>
 * </ul>
 * <br>
 * The following view elements <b>(id)</b> and types are used in this class:<br>
 * <ul>
 *   <li>(R.id.iv_edit_3) {@link android.widget.ImageView}</li>
 *   <li>(R.id.iv_line_1) {@link android.widget.ImageView}</li>
 *   <li>(R.id.iv_line_2) {@link android.widget.ImageView}</li>
 *   <li>(R.id.iv_point) {@link android.widget.ImageView}</li>
 *   <li>(R.id.iv_polish_3) {@link android.widget.ImageView}</li>
 *   <li>(R.id.tv_content) {@link android.widget.TextView}</li>
 *   <li>(R.id.tv_title) {@link android.widget.TextView}</li>
 * </ul>
 * <br>
 */
public final class ItemPptOutlineSubChapterBinding implements ViewBinding {
    /**
     * The root must really be a LinearLayout, because bind casts it without checking.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivEdit3;

    @NonNull
    public final ImageView ivLine1;

    @NonNull
    public final ImageView ivLine2;

    @NonNull
    public final ImageView ivPoint;

    @NonNull
    public final ImageView ivPolish3;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * This constructor is private, so instances only come from bind after all seven lookups have
     * returned non-null views.
     */
    private ItemPptOutlineSubChapterBinding(@NonNull final LinearLayout rootView,
            @NonNull final ImageView ivEdit3, @NonNull final ImageView ivLine1,
            @NonNull final ImageView ivLine2, @NonNull final ImageView ivPoint,
            @NonNull final ImageView ivPolish3, @NonNull final TextView tvContent,
            @NonNull final TextView tvTitle) {
        this.rootView = rootView;
        this.ivEdit3 = ivEdit3;
        this.ivLine1 = ivLine1;
        this.ivLine2 = ivLine2;
        this.ivPoint = ivPoint;
        this.ivPolish3 = ivPolish3;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root is returned without a parent or parent-derived layout params. For a row that will
     * sit in a list container, the three-argument overload with that container usually fits
     * better.
     */
    @NonNull
    public static ItemPptOutlineSubChapterBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPptOutlineSubChapterBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating against parent without attaching gives the root layout params suited to parent
        // but returns the row itself. When attachToParent is true, the explicit addView attaches
        // it, and a null parent then fails at that call.
        final View root = inflater.inflate(R.layout.item_ppt_outline_sub_chapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPptOutlineSubChapterBinding bind(@NonNull final View rootView) {
        // Any missing view falls through to the exception below with its id.
        int id;
        missingId: {
            // The ids are checked in this order. With iv_point missing, the chain stops when id
            // equals R.id.iv_point, and iv_polish_3, tv_content and tv_title are never looked up.
            id = R.id.iv_edit_3;
            ImageView ivEdit3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEdit3 != null) {
                id = R.id.iv_line_1;
                ImageView ivLine1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivLine1 != null) {
                    id = R.id.iv_line_2;
                    ImageView ivLine2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (ivLine2 != null) {
                        id = R.id.iv_point;
                        ImageView ivPoint = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (ivPoint != null) {
                            id = R.id.iv_polish_3;
                            ImageView ivPolish3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (ivPolish3 != null) {
                                id = R.id.tv_content;
                                TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvContent != null) {
                                    id = R.id.tv_title;
                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTitle != null) {
                                        // The views are cast to their declared types; an id bound
                                        // to a different widget class fails here or at its lookup
                                        // cast with a ClassCastException, not with the
                                        // missing-view error.
                                        return new ItemPptOutlineSubChapterBinding((LinearLayout) rootView, ivEdit3, ivLine1, ivLine2, ivPoint, ivPolish3, tvContent, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // This line is reached only after some lookup returned null. Leaving the labelled
            // block keeps id set to that view for the message below.
            break missingId;
        }
        // The full resource name, in package:id/entry form, is used rather than the numeric id, so
        // the thrown message directly shows which layout child is missing.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
