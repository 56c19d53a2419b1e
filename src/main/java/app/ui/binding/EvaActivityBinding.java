/*
 * Holds typed references to the views of the activity_eva layout under a ConstraintLayout root: a
 * nested title binding, a SimpleRatingBar, a GradientView, an EditText and a limit TextView. The
 * inflate overloads inflate the layout and pass its root to bind. bind checks the children in a
 * fixed order and either returns a fully populated holder or throws for the first id it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.landevia.baseutils.widget.GradientView;
import com.landevia.ppty.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EvaActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposes the included title layout through its own CommonTitle2Binding rather than as a raw
   * view.
   */
  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final SimpleRatingBar evaStar;

  @NonNull
  public final GradientView evaTv;

  @NonNull
  public final EditText inputEt;

  @NonNull
  public final TextView limitTv;

  private EvaActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitle2Binding includeTitle, @NonNull SimpleRatingBar mEvaStar,
      @NonNull GradientView mEvaTv, @NonNull EditText mInputEt, @NonNull TextView mLimitTv) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.evaStar = mEvaStar;
    this.evaTv = mEvaTv;
    this.inputEt = mInputEt;
    this.limitTv = mLimitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, and addView is called on it directly, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_eva, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EvaActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The nested binding is built as soon as the include is found, before the rating bar and the
      // other views are looked up.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_eva_star;
      SimpleRatingBar evaStar = ViewBindings.findChildViewById(rootView, id);
      if (evaStar == null) {
        break missingId;
      }

      id = R.id.m_eva_tv;
      GradientView evaTv = ViewBindings.findChildViewById(rootView, id);
      if (evaTv == null) {
        break missingId;
      }

      id = R.id.m_input_et;
      EditText inputEt = ViewBindings.findChildViewById(rootView, id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.m_limit_tv;
      TextView limitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all the lookups have succeeded.
      return new EvaActivityBinding((ConstraintLayout) rootView, binding_includeTitle, evaStar,
          evaTv, inputEt, limitTv);
    }
    // Example: if include_title and m_eva_star are found but m_eva_tv is not, id still holds
    // R.id.m_eva_tv, and the message ends with its resource name, of the form package:id/m_eva_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
