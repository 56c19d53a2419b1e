/*
 * Gives typed access to the fragment_sub_common_template layout: a LinearLayout, a RecyclerView
 * and a SmartRefreshLayout under a ConstraintLayout root. bind looks the three up in a fixed
 * order, and the first one missing decides the ID in the exception, so a layout lacking both the
 * RecyclerView and the refresh layout reports only m_recycler_view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentSubCommonTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout mEmptyLl;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final SmartRefreshLayout mSmartRefreshLayout;

  private FragmentSubCommonTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout mEmptyLl, @NonNull RecyclerView mRecyclerView,
      @NonNull SmartRefreshLayout mSmartRefreshLayout) {
    this.rootView = rootView;
    this.mEmptyLl = mEmptyLl;
    this.mRecyclerView = mRecyclerView;
    this.mSmartRefreshLayout = mSmartRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubCommonTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubCommonTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params suited to
    // that parent, and addView is done only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sub_common_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubCommonTemplateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.m_empty_ll;
      LinearLayout mEmptyLl = ViewBindings.findChildViewById(rootView, id);
      if (mEmptyLl == null) {
        break missingId;
      }

      id = R.id.m_recycler_view;
      RecyclerView mRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerView == null) {
        break missingId;
      }

      id = R.id.m_smart_refresh_layout;
      // findChildViewById returns the view typed to the declared local, so a view with this ID of
      // an incompatible class fails with ClassCastException at this assignment.
      SmartRefreshLayout mSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mSmartRefreshLayout == null) {
        break missingId;
      }

      return new FragmentSubCommonTemplateBinding((ConstraintLayout) rootView, mEmptyLl,
          mRecyclerView, mSmartRefreshLayout);
    }
    // getResourceName turns the numeric ID into a package:type/name string, giving a readable
    // message instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
