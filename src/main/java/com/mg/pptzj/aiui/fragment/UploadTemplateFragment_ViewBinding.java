/*
 * Connects an UploadTemplateFragment to its inflated layout. The constructor finds each required
 * view by id, checks its type, and stores it in the matching fragment field. Clicks on the add
 * row, the file row and the submit button all go to the fragment's one onViewClicked(View)
 * handler. The three clickable views are also kept in this object's own fields, so unbind can
 * detach their listeners after it has already nulled the fragment's fields. unbind works once; it
 * clears target first, so a second call throws.
 */
package com.mg.pptzj.aiui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mg.pptzj.R;

public class UploadTemplateFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private UploadTemplateFragment target;

  private View viewTempAddLl;

  private View viewTempFileLl;

  /**
   * submit_tv has no field in the fragment, so this is the only reference unbind can use to remove
   * its listener.
   */
  private View viewSubmitTv;

  @UiThread
  public UploadTemplateFragment_ViewBinding(final UploadTemplateFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another type,
    // instead of leaving a null or wrong field.
    target.mGuideRv = Utils.findRequiredViewAsType(source, R.id.m_guide_rv, "field 'mGuideRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.temp_add_ll, "field 'tempAddLl' and method 'onViewClicked'");
    // The same view object ends up in both the fragment field and viewTempAddLl, so clearing one
    // still leaves the other able to reach it.
    target.tempAddLl = Utils.castView(view, R.id.temp_add_ll, "field 'tempAddLl'", LinearLayout.class);
    viewTempAddLl = view;
    // DebouncingOnClickListener drops a click that arrives while another click is still being
    // dispatched, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners call the same handler, so onViewClicked has to tell the views apart
        // by the id of v.
        target.onViewClicked(v);
      }
    });
    target.tempProgressLl = Utils.findRequiredViewAsType(source, R.id.temp_progress_ll, "field 'tempProgressLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.temp_file_ll, "field 'tempFileLl' and method 'onViewClicked'");
    target.tempFileLl = Utils.castView(view, R.id.temp_file_ll, "field 'tempFileLl'", LinearLayout.class);
    viewTempFileLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tempTitleTv = Utils.findRequiredViewAsType(source, R.id.temp_title_tv, "field 'tempTitleTv'", TextView.class);
    target.tempProgressTv = Utils.findRequiredViewAsType(source, R.id.temp_progress_tv, "field 'tempProgressTv'", TextView.class);
    target.mUpdateProgress = Utils.findRequiredViewAsType(source, R.id.update_progress, "field 'mUpdateProgress'", ProgressBar.class);
    target.tempNameTv = Utils.findRequiredViewAsType(source, R.id.temp_name_tv, "field 'tempNameTv'", TextView.class);
    target.tempTitleIv = Utils.findRequiredViewAsType(source, R.id.temp_title_iv, "field 'tempTitleIv'", ImageView.class);
    target.tempDirectoryIv = Utils.findRequiredViewAsType(source, R.id.temp_directory_iv, "field 'tempDirectoryIv'", ImageView.class);
    target.tempTopicIv = Utils.findRequiredViewAsType(source, R.id.temp_topic_iv, "field 'tempTopicIv'", ImageView.class);
    target.tempContentIv = Utils.findRequiredViewAsType(source, R.id.temp_content_iv, "field 'tempContentIv'", ImageView.class);
    // submit_tv is bound only for its click; the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClicked'");
    viewSubmitTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadTemplateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the state check above also guards against a second
    // unbind.
    this.target = null;

    target.mGuideRv = null;
    target.tempAddLl = null;
    target.tempProgressLl = null;
    target.tempFileLl = null;
    target.tempTitleTv = null;
    target.tempProgressTv = null;
    target.mUpdateProgress = null;
    target.tempNameTv = null;
    target.tempTitleIv = null;
    target.tempDirectoryIv = null;
    target.tempTopicIv = null;
    target.tempContentIv = null;

    // Removing the listener stops the view from holding a listener that refers to the fragment
    // after unbinding.
    viewTempAddLl.setOnClickListener(null);
    viewTempAddLl = null;
    viewTempFileLl.setOnClickListener(null);
    viewTempFileLl = null;
    viewSubmitTv.setOnClickListener(null);
    viewSubmitTv = null;
  }
}
