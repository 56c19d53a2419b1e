/*
 * Gives typed access to the fragment_list_outline layout, whose root is a NestedScrollView
 * wrapping three text views, a FrameLayout, a SegmentTabLayout, a GradientView, a
 * ChineseNumberEditText and a ConstraintLayout. inflate creates the view tree and bind resolves
 * eight children by id, then exposes the root a second time as nestedSv. Any missing child makes
 * bind throw, naming the first absent id in lookup order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flyco.tablayout.SegmentTabLayout;
import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;
import com.landevia.ppty.widget.ChineseNumberEditText;

public final class FragmentListOutlineBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView clearTv;

  @NonNull
  public final TextView exampleTv;

  @NonNull
  public final FrameLayout fullTextFl;

  @NonNull
  public final SegmentTabLayout fullTextSl;

  @NonNull
  public final GradientView generateOutlinePpt;

  /**
   * Always the same object as root, because bind takes it from the root view itself instead of
   * searching the children.
   */
  @NonNull
  public final NestedScrollView nestedSv;

  @NonNull
  public final ChineseNumberEditText outlinePptEdit;

  @NonNull
  public final ConstraintLayout outlinePptEditCl;

  @NonNull
  public final TextView pasteTv;

  private FragmentListOutlineBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView mClearTv, @NonNull TextView mExampleTv, @NonNull FrameLayout mFullTextFl,
      @NonNull SegmentTabLayout mFullTextSl, @NonNull GradientView mGenerateOutlinePpt,
      @NonNull NestedScrollView mNestedSv, @NonNull ChineseNumberEditText mOutlinePptEdit,
      @NonNull ConstraintLayout mOutlinePptEditCl, @NonNull TextView mPasteTv) {
    this.root = rootView;
    this.clearTv = mClearTv;
    this.exampleTv = mExampleTv;
    this.fullTextFl = mFullTextFl;
    this.fullTextSl = mFullTextSl;
    this.generateOutlinePpt = mGenerateOutlinePpt;
    this.nestedSv = mNestedSv;
    this.outlinePptEdit = mOutlinePptEdit;
    this.outlinePptEditCl = mOutlinePptEditCl;
    this.pasteTv = mPasteTv;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListOutlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while leaving attachToRoot false gives the root parent-derived layout
    // params, yet returns the root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_list_outline, parent, false);
    if (attachToParent) {
      // A true flag with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentListOutlineBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by resource name.
    int id;
    // Each failed lookup leaves id at the id just tried. With m_paste_tv absent and all others
    // present, id is R.id.m_paste_tv at the break, so that entry name is reported even though
    // seven lookups succeeded.
    missingId: {
      id = R.id.m_clear_tv;
      TextView clearTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (clearTv == null) {
        break missingId;
      }

      id = R.id.m_example_tv;
      TextView exampleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (exampleTv == null) {
        break missingId;
      }

      id = R.id.m_full_text_fl;
      FrameLayout fullTextFl = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullTextFl == null) {
        break missingId;
      }

      id = R.id.m_full_text_sl;
      SegmentTabLayout fullTextSl = (SegmentTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (fullTextSl == null) {
        break missingId;
      }

      id = R.id.m_generate_outline_ppt;
      GradientView generateOutlinePpt = (GradientView) ViewBindings.findChildViewById(rootView, id);
      if (generateOutlinePpt == null) {
        break missingId;
      }

      // There is no lookup and no id update here, because the root is the scroll view. If the root
      // is some other type, this cast fails with ClassCastException, not the missing-view error.
      NestedScrollView nestedSv = (NestedScrollView) rootView;

      id = R.id.m_outline_ppt_edit;
      ChineseNumberEditText outlinePptEdit =
          (ChineseNumberEditText) ViewBindings.findChildViewById(rootView, id);
      if (outlinePptEdit == null) {
        break missingId;
      }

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

      // Construction happens only after all eight lookups succeed, so no field is ever null.
      return new FragmentListOutlineBinding((NestedScrollView) rootView, clearTv, exampleTv,
          fullTextFl, fullTextSl, generateOutlinePpt, nestedSv, outlinePptEdit, outlinePptEditCl,
          pasteTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
