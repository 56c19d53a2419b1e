/*
 * Gives typed access to the dialog_notice layout, a RelativeLayout root holding three image views,
 * a LinearLayout and two text views. The inflate overloads inflate the layout and hand the root to
 * bind. bind resolves all six children in one pass and throws if any is absent, so a returned
 * binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class DialogNoticeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView closeIv;

  @NonNull
  public final ImageView noticeIv;

  @NonNull
  public final ImageView speakIv;

  @NonNull
  public final LinearLayout sureLl;

  @NonNull
  public final TextView sureTv;

  @NonNull
  public final TextView tipTv;

  private DialogNoticeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView mCloseIv,
      @NonNull ImageView mNoticeIv, @NonNull ImageView mSpeakIv, @NonNull LinearLayout mSureLl,
      @NonNull TextView mSureTv, @NonNull TextView mTipTv) {
    this.root = rootView;
    this.closeIv = mCloseIv;
    this.noticeIv = mNoticeIv;
    this.speakIv = mSpeakIv;
    this.sureLl = mSureLl;
    this.sureTv = mSureTv;
    this.tipTv = mTipTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout root itself. The parent only
    // contributes layout params, and attaching happens in the next step if asked.
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoticeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by resource name.
    int id;
    // The six lookups run in a fixed order and stop at the first gap. If m_speak_iv and m_tip_tv
    // are both absent, id is R.id.m_speak_iv at the break, so only that name appears in the
    // message.
    missingId: {
      id = R.id.m_close_iv;
      ImageView closeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.m_notice_iv;
      ImageView noticeIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (noticeIv == null) {
        break missingId;
      }

      id = R.id.m_speak_iv;
      ImageView speakIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (speakIv == null) {
        break missingId;
      }

      id = R.id.m_sure_ll;
      LinearLayout sureLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (sureLl == null) {
        break missingId;
      }

      id = R.id.m_sure_tv;
      TextView sureTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sureTv == null) {
        break missingId;
      }

      id = R.id.m_tip_tv;
      TextView tipTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root throws
      // ClassCastException instead of the missing-view error.
      return new DialogNoticeBinding((RelativeLayout) rootView, closeIv, noticeIv, speakIv, sureLl,
          sureTv, tipTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
