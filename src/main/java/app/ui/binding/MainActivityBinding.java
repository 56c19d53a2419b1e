/*
 * Binds the activity_main layout to a ConstraintLayout root and fifteen required child views.
 * These are a NoSlideViewPager, six LinearLayouts, and ImageView and TextView pairs for home,
 * template, works and mine. Callers either inflate the layout or bind an existing root, then reach
 * the children through the public fields. bind is the only caller of the private constructor, and
 * it calls it only after all fifteen lookups succeed. Otherwise it throws, naming the first
 * missing id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.baseutils.widget.NoSlideViewPager;
import com.landevia.ppty.R;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLl;

  @NonNull
  public final ImageView homeIv;

  @NonNull
  public final LinearLayout homeLl;

  @NonNull
  public final TextView homeTv;

  @NonNull
  public final ImageView mineIv;

  @NonNull
  public final LinearLayout mineLl;

  @NonNull
  public final TextView mineTv;

  /**
   * This is a LinearLayout child found by id m_root_ll. It is not the view that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLl;

  @NonNull
  public final ImageView templateIv;

  @NonNull
  public final LinearLayout templateLl;

  @NonNull
  public final TextView templateTv;

  @NonNull
  public final NoSlideViewPager viewPager;

  @NonNull
  public final ImageView worksIv;

  @NonNull
  public final LinearLayout worksLl;

  @NonNull
  public final TextView worksTv;

  /**
   * Parameters carry an m prefix that the fields drop, and values are matched by position. The
   * argument order in bind must follow this list exactly. Parameters of the same type are
   * interchangeable to the compiler, so swapping homeLl and mineLl would compile and bind the
   * wrong views.
   */
  private MainActivityBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout mBottomLl,
      @NonNull ImageView mHomeIv, @NonNull LinearLayout mHomeLl, @NonNull TextView mHomeTv,
      @NonNull ImageView mMineIv, @NonNull LinearLayout mMineLl, @NonNull TextView mMineTv,
      @NonNull LinearLayout mRootLl, @NonNull ImageView mTemplateIv,
      @NonNull LinearLayout mTemplateLl, @NonNull TextView mTemplateTv,
      @NonNull NoSlideViewPager mViewPager, @NonNull ImageView mWorksIv,
      @NonNull LinearLayout mWorksLl, @NonNull TextView mWorksTv) {
    this.rootView = rootView;
    this.bottomLl = mBottomLl;
    this.homeIv = mHomeIv;
    this.homeLl = mHomeLl;
    this.homeTv = mHomeTv;
    this.mineIv = mMineIv;
    this.mineLl = mMineLl;
    this.mineTv = mMineTv;
    this.rootLl = mRootLl;
    this.templateIv = mTemplateIv;
    this.templateLl = mTemplateLl;
    this.templateTv = mTemplateTv;
    this.viewPager = mViewPager;
    this.worksIv = mWorksIv;
    this.worksLl = mWorksLl;
    this.worksTv = mWorksTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets attach false, and the view is added by hand. This way the root's layout
   * params are resolved against parent even when the caller chooses not to attach. attachToParent
   * true with a null parent fails in addView.
   */
  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The fifteen lookups run in field order and stop at the first null. Because id is reassigned
    // before each lookup, the failing id is the one that reaches getResourceName.
    missingId: {
      id = R.id.m_bottom_ll;
      LinearLayout bottomLl = ViewBindings.findChildViewById(rootView, id);
      if (bottomLl == null) {
        break missingId;
      }

      id = R.id.m_home_iv;
      ImageView homeIv = ViewBindings.findChildViewById(rootView, id);
      if (homeIv == null) {
        break missingId;
      }

      id = R.id.m_home_ll;
      LinearLayout homeLl = ViewBindings.findChildViewById(rootView, id);
      if (homeLl == null) {
        break missingId;
      }

      id = R.id.m_home_tv;
      TextView homeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTv == null) {
        break missingId;
      }

      id = R.id.m_mine_iv;
      ImageView mineIv = ViewBindings.findChildViewById(rootView, id);
      if (mineIv == null) {
        break missingId;
      }

      id = R.id.m_mine_ll;
      LinearLayout mineLl = ViewBindings.findChildViewById(rootView, id);
      if (mineLl == null) {
        break missingId;
      }

      id = R.id.m_mine_tv;
      TextView mineTv = ViewBindings.findChildViewById(rootView, id);
      if (mineTv == null) {
        break missingId;
      }

      id = R.id.m_root_ll;
      LinearLayout rootLl = ViewBindings.findChildViewById(rootView, id);
      if (rootLl == null) {
        break missingId;
      }

      id = R.id.m_template_iv;
      ImageView templateIv = ViewBindings.findChildViewById(rootView, id);
      if (templateIv == null) {
        break missingId;
      }

      id = R.id.m_template_ll;
      LinearLayout templateLl = ViewBindings.findChildViewById(rootView, id);
      if (templateLl == null) {
        break missingId;
      }

      id = R.id.m_template_tv;
      TextView templateTv = ViewBindings.findChildViewById(rootView, id);
      if (templateTv == null) {
        break missingId;
      }

      id = R.id.m_view_pager;
      // If the view at m_view_pager is some other View type, the implicit cast to NoSlideViewPager
      // throws ClassCastException instead of taking the missing-view path.
      NoSlideViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.m_works_iv;
      ImageView worksIv = ViewBindings.findChildViewById(rootView, id);
      if (worksIv == null) {
        break missingId;
      }

      id = R.id.m_works_ll;
      LinearLayout worksLl = ViewBindings.findChildViewById(rootView, id);
      if (worksLl == null) {
        break missingId;
      }

      id = R.id.m_works_tv;
      TextView worksTv = ViewBindings.findChildViewById(rootView, id);
      if (worksTv == null) {
        break missingId;
      }

      // Views are passed in the constructor's parameter order, which is also the lookup order
      // above.
      return new MainActivityBinding((ConstraintLayout) rootView, bottomLl, homeIv, homeLl,
          homeTv, mineIv, mineLl, mineTv, rootLl, templateIv, templateLl, templateTv, viewPager,
          worksIv, worksLl, worksTv);
    }
    // getResourceName returns the full package:type/entry form. For example, the name ends in
    // id/m_works_tv when only the last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
