/*
 * Holds typed references to the views of the dialog_export_ppt layout, so callers can reach each
 * child without looking up IDs themselves. Both inflate overloads build the view tree from that
 * layout and pass it to bind. bind looks up all thirteen child views by ID in a fixed order and
 * hands them, with the root, to the private constructor. If any lookup returns null, bind stops at
 * that ID and throws with its resource name, so a returned binding has every field set. The root
 * must be a RelativeLayout, because bind casts it without a check.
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

public final class DialogExportPptBinding implements ViewBinding {

  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout exportLayout;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final LinearLayout pdfLayout;

  @NonNull
  public final LinearLayout pptLayout;

  @NonNull
  public final LinearLayout saveLayout;

  @NonNull
  public final TextView savePhoneText;

  @NonNull
  public final TextView shareWxText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titlePptText;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null. The parameter order must match the argument order in bind's constructor call.
   */
  private DialogExportPptBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout mBtnLl, @NonNull ImageView mCloseIv,
      @NonNull LinearLayout mExportLl, @NonNull ImageView mFileIv,
      @NonNull LinearLayout mImgLl, @NonNull LinearLayout mPdfLl,
      @NonNull LinearLayout mPptLl, @NonNull LinearLayout mSaveLl,
      @NonNull TextView mSavePhone, @NonNull TextView mShareWx, @NonNull TextView mTip,
      @NonNull TextView mTitle, @NonNull TextView mTitlePpt) {
    this.root = rootView;
    this.btnLayout = mBtnLl;
    this.closeIcon = mCloseIv;
    this.exportLayout = mExportLl;
    this.fileIcon = mFileIv;
    this.imgLayout = mImgLl;
    this.pdfLayout = mPdfLl;
    this.pptLayout = mPptLl;
    this.saveLayout = mSaveLl;
    this.savePhoneText = mSavePhone;
    this.shareWxText = mShareWx;
    this.tipText = mTip;
    this.titleText = mTitle;
    this.titlePptText = mTitlePpt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogExportPptBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root is not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExportPptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the inflater returns the layout root rather than
    // the parent. The parent is still passed so the root's layout parameters are resolved against
    // it, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_export_ppt, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExportPptBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was not
    // found. For example, if m_close_iv is absent, id is still R.id.m_close_iv when the throw
    // runs, and only that first missing ID is reported.
    int id;
    // Labelled block: any failed lookup breaks out to the throw after it. The return at the end is
    // reached only when every lookup succeeds.
    missingId: {
      id = R.id.m_btn_ll;
      // findChildViewById searches below rootView for this ID. The cast throws ClassCastException
      // if the view with this ID is not a LinearLayout.
      LinearLayout mBtnLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mBtnLl == null) {
        break missingId;
      }

      id = R.id.m_close_iv;
      ImageView mCloseIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mCloseIv == null) {
        break missingId;
      }

      id = R.id.m_export_ll;
      LinearLayout mExportLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mExportLl == null) {
        break missingId;
      }

      id = R.id.m_file_iv;
      ImageView mFileIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mFileIv == null) {
        break missingId;
      }

      id = R.id.m_img_ll;
      LinearLayout mImgLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mImgLl == null) {
        break missingId;
      }

      id = R.id.m_pdf_ll;
      LinearLayout mPdfLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mPdfLl == null) {
        break missingId;
      }

      id = R.id.m_ppt_ll;
      LinearLayout mPptLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mPptLl == null) {
        break missingId;
      }

      id = R.id.m_save_ll;
      LinearLayout mSaveLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (mSaveLl == null) {
        break missingId;
      }

      id = R.id.m_save_phone;
      TextView mSavePhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mSavePhone == null) {
        break missingId;
      }

      id = R.id.m_share_wx;
      TextView mShareWx = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mShareWx == null) {
        break missingId;
      }

      id = R.id.m_tip;
      TextView mTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTip == null) {
        break missingId;
      }

      id = R.id.m_title;
      TextView mTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTitle == null) {
        break missingId;
      }

      id = R.id.m_title_ppt;
      TextView mTitlePpt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTitlePpt == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's root is not a
      // RelativeLayout.
      return new DialogExportPptBinding((RelativeLayout) rootView, mBtnLl, mCloseIv, mExportLl,
          mFileIv, mImgLl, mPdfLl, mPptLl, mSaveLl, mSavePhone, mShareWx, mTip, mTitle, mTitlePpt);
    }
    // getResourceName turns the numeric ID into its resource name for the message. This line runs
    // only after a break, so id always holds the failed lookup's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
