package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.R;
import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding representing the layout file {@code layout/dialog_theme_set_up.xml}.
 */
public final class ThemeSetUpDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView cancelIv;

  @NonNull
  public final TextView cancelTv;

  @NonNull
  public final SwitchButton inputWayBtn;

  @NonNull
  public final LinearLayout inputWayLl;

  @NonNull
  public final LinearLayout languageLl;

  @NonNull
  public final RecyclerView languageRv;

  @NonNull
  public final EditText reporterEt;

  @NonNull
  public final LinearLayout reporterLl;

  @NonNull
  public final LinearLayout sheepLl;

  @NonNull
  public final RecyclerView sheepRv;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final RecyclerView titleRv;

  private ThemeSetUpDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView cancelIv,
      @NonNull TextView cancelTv, @NonNull SwitchButton inputWayBtn,
      @NonNull LinearLayout inputWayLl, @NonNull LinearLayout languageLl,
      @NonNull RecyclerView languageRv, @NonNull EditText reporterEt,
      @NonNull LinearLayout reporterLl, @NonNull LinearLayout sheepLl,
      @NonNull RecyclerView sheepRv, @NonNull TextView sureTv, @NonNull RecyclerView titleRv) {
    this.root = rootView;
    this.cancelIv = cancelIv;
    this.cancelTv = cancelTv;
    this.inputWayBtn = inputWayBtn;
    this.inputWayLl = inputWayLl;
    this.languageLl = languageLl;
    this.languageRv = languageRv;
    this.reporterEt = reporterEt;
    this.reporterLl = reporterLl;
    this.sheepLl = sheepLl;
    this.sheepRv = sheepRv;
    this.sureTv = sureTv;
    this.titleRv = titleRv;
  }

  /**
   * Bind the given {@link View} to an instance of this class.
   * @param rootView The view from which to derive the binding.
   * @return An instance of this binding class.
   */
  @NonNull
  public static ThemeSetUpDialogBinding bind(@NonNull View rootView) {
    // resId always holds the ID of the last lookup tried, so when the chain falls through, the
    // error names the first missing view. For example, if m_sheep_ll is absent, resId is
    // m_sheep_ll and no later lookups run.
    int resId = R.id.m_cancel_iv;
    // Each lookup runs only if every earlier one succeeded; the order here decides which missing
    // ID is reported when several are absent.
    ImageView cancelIv = ViewBindings.findChildViewById(rootView, resId);
    if (cancelIv != null) {
      resId = R.id.m_cancel_tv;
      TextView cancelTv = ViewBindings.findChildViewById(rootView, resId);
      if (cancelTv != null) {
        resId = R.id.m_input_way_btn;
        SwitchButton inputWayBtn = ViewBindings.findChildViewById(rootView, resId);
        if (inputWayBtn != null) {
          resId = R.id.m_input_way_ll;
          LinearLayout inputWayLl = ViewBindings.findChildViewById(rootView, resId);
          if (inputWayLl != null) {
            resId = R.id.m_language_ll;
            LinearLayout languageLl = ViewBindings.findChildViewById(rootView, resId);
            if (languageLl != null) {
              resId = R.id.m_language_rv;
              RecyclerView languageRv = ViewBindings.findChildViewById(rootView, resId);
              if (languageRv != null) {
                resId = R.id.m_reporter_et;
                EditText reporterEt = ViewBindings.findChildViewById(rootView, resId);
                if (reporterEt != null) {
                  resId = R.id.m_reporter_ll;
                  LinearLayout reporterLl = ViewBindings.findChildViewById(rootView, resId);
                  if (reporterLl != null) {
                    resId = R.id.m_sheep_ll;
                    LinearLayout sheepLl = ViewBindings.findChildViewById(rootView, resId);
                    if (sheepLl != null) {
                      resId = R.id.m_sheep_rv;
                      RecyclerView sheepRv = ViewBindings.findChildViewById(rootView, resId);
                      if (sheepRv != null) {
                        resId = R.id.m_sure_tv;
                        TextView sureTv = ViewBindings.findChildViewById(rootView, resId);
                        if (sureTv != null) {
                          resId = R.id.m_title_rv;
                          RecyclerView titleRv = ViewBindings.findChildViewById(rootView, resId);
                          if (titleRv != null) {
                            // Reached only when all twelve children were found, so every public
                            // field is non-null. The cast requires the layout root to be a
                            // LinearLayout.
                            return new ThemeSetUpDialogBinding((LinearLayout) rootView, cancelIv,
                                cancelTv, inputWayBtn, inputWayLl, languageLl, languageRv, reporterEt,
                                reporterLl, sheepLl, sheepRv, sureTv, titleRv);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Only reached when some lookup returned null; getResourceName gives the full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(resId);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflate a view of this binding class and bind it to a newly created view.
   * @param inflater The layout inflater used to inflate the view.
   * @return An instance of this binding class.
   * @see #inflate(LayoutInflater, ViewGroup, boolean)
   */
  @NonNull
  public static ThemeSetUpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    //noinspection ConstantConditions
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a view of this binding class and optionally attach it to the specified parent view.
   * This method uses the given {@link LayoutInflater} instance to inflate the view and passes the parent view
   * as the basis for the view parameters.
   * @param inflater The layout inflater used to inflate the view.
   * @param parent The parent view to use as the basis of the view parameters.
   * @param attachToParent True to attach the inflated view to the given parent.
   * @return An instance of this binding class.
   */
  @NonNull
  public static ThemeSetUpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards, so attachToParent true with a null
    // parent throws at addView.
    View view = inflater.inflate(R.layout.dialog_theme_set_up, parent, false);
    if (attachToParent) {
      //noinspection ConstantConditions
      parent.addView(view);
    }
    // bind runs after any attach, so a missing child throws only after the view may already sit in
    // the parent.
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
