/*
 * Binds the dialog_statement layout, rooted in a LinearLayout, to three required TextView
 * children. The inflate overloads produce the view tree and delegate to bind. bind resolves the
 * ids agreement, content and disagreement in that order, and either returns a complete binding or
 * throws for the first unresolved one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

/**
 * A view binding for dialog_statement.xml.
 *
 * 提供对 dialog_statement.xml 的视图绑定
 */
public final class DialogStatementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView agreementTv;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView disagreementTv;

  /**
   * The constructor parameters are named after the layout ids and stored under Tv-suffixed fields;
   * the constructor is reached only through bind.
   */
  private DialogStatementBinding(@NonNull LinearLayout root, @NonNull TextView agreement,
      @NonNull TextView content, @NonNull TextView disagreement) {
    this.root = root;
    this.agreementTv = agreement;
    this.contentTv = content;
    this.disagreementTv = disagreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; because attach is false, inflate returns
    // the new root, and the optional addView that follows places it in the parent.
    View root = inflater.inflate(R.layout.dialog_statement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatementBinding bind(@NonNull View rootView) {
    // The id that failed to resolve is reported in the exception below.
    int id;
    missingId: {
      id = R.id.agreement;
      TextView agreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      // Reached only when agreement was found; a null here leaves id set to content for the
      // message below.
      id = R.id.content;
      TextView content = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.disagreement;
      TextView disagreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (disagreement == null) {
        break missingId;
      }

      return new DialogStatementBinding((LinearLayout) rootView, agreement, content, disagreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
