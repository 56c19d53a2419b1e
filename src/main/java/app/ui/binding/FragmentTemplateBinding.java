/*
 * Binds the template fragment layout: a ConstraintLayout root holding a MagicIndicator, a search
 * LinearLayout and a ViewPager. Callers either inflate R.layout.fragment_template through one of
 * the inflate overloads or pass an existing root to bind. Both routes look up the three children
 * in order and return a binding only when every one is present. The fields are public and final,
 * so the references cannot change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final LinearLayout searchLl;

  @NonNull
  public final ViewPager viewPager;

  private FragmentTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MagicIndicator mMagicIndicator, @NonNull LinearLayout mSearchLl,
      @NonNull ViewPager mViewPager) {
    this.root = rootView;
    this.magicIndicator = mMagicIndicator;
    this.searchLl = mSearchLl;
    this.viewPager = mViewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root take layout params from parent without
    // adding it yet, so the inflated root itself reaches bind.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    // parent must be non-null on this path, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // Resolves each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.m_magic_indicator;
      // The cast expects the view with this id to be a MagicIndicator; a view of another type
      // fails with ClassCastException instead of the missing-view exception.
      MagicIndicator magicIndicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.m_search_ll;
      LinearLayout searchLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchLl == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when all three lookups succeeded.
      return new FragmentTemplateBinding((ConstraintLayout) rootView, magicIndicator, searchLl,
          viewPager);
    }
    // id holds the first missing id in lookup order; if both m_search_ll and m_view_pager are
    // absent, only m_search_ll is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
