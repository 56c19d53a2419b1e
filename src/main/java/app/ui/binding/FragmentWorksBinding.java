/*
 * Gives typed access to the fragment_works layout: the root ConstraintLayout, a RecyclerView, and
 * a SmartRefreshLayout. The inflate overloads inflate the layout and call bind. bind reuses the
 * root as rootLayout and looks up the list and the refresh layout by ID. If either is missing,
 * bind throws a NullPointerException naming that ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentWorksBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView worksList;

  @NonNull
  public final SmartRefreshLayout worksRefresh;

  private FragmentWorksBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView worksList,
      @NonNull SmartRefreshLayout worksRefresh) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.worksList = worksList;
    this.worksRefresh = worksRefresh;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. Attaching is
    // deferred to the explicit addView, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorksBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // This cast comes before any ID is assigned, so a root of the wrong type fails here with a
      // ClassCastException and never reaches the named-ID error. rootLayout and rootView end up as
      // the same object.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.m_works_rv;
      RecyclerView worksList = ViewBindings.findChildViewById(rootView, id);
      if (worksList == null) {
        break missingId;
      }

      // The refresh layout is checked after the list, so if both are missing, only m_works_rv is
      // reported.
      id = R.id.m_works_sl;
      SmartRefreshLayout worksRefresh = ViewBindings.findChildViewById(rootView, id);
      if (worksRefresh == null) {
        break missingId;
      }

      return new FragmentWorksBinding((ConstraintLayout) rootView, rootLayout, worksList,
          worksRefresh);
    }
    // Reached only through a break, by which point id holds m_works_rv or m_works_sl, whichever
    // lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
