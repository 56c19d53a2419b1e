/*
 * Binds the dialog_progressbar layout, a LinearLayout root holding a round progress bar and a tips
 * text view. inflate creates the layout and hands it to bind. bind checks both ids in order and
 * either returns the holder or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ProgressBar progressRound;

  @NonNull
  public final TextView progressTips;

  private DialogProgressBinding(@NonNull LinearLayout root, @NonNull ProgressBar progressRound,
      @NonNull TextView progressTips) {
    this.root = root;
    this.progressRound = progressRound;
    this.progressTips = progressTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater, so the returned view is this layout's root
    // and not the parent; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A break from either lookup skips the constructor and lands at the throw, with id still
    // holding the resource that was not found; for example, a missing tips view reports
    // dialog_progress_tips.
    missingId: {
      id = R.id.dialog_progress_round;
      ProgressBar progressRound = ViewBindings.findChildViewById(rootView, id);
      if (progressRound == null) {
        break missingId;
      }

      id = R.id.dialog_progress_tips;
      TextView progressTips = ViewBindings.findChildViewById(rootView, id);
      if (progressTips == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout, or a ClassCastException
      // is thrown here.
      return new DialogProgressBinding((LinearLayout) rootView, progressRound, progressTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
