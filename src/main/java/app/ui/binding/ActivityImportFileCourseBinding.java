/*
 * Gives typed access to the views of the activity_import_file_course layout: a course image, an
 * included title block and a back button. Both inflate overloads load the layout and pass the tree
 * to bind, which finds each required child by ID and builds the instance only when all of them are
 * present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivityImportFileCourseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView courseIv;

  @NonNull
  public final CommonTitle2Binding includeTitle;

  @NonNull
  public final Button mCourseBackBtn;

  private ActivityImportFileCourseBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView courseIv, @NonNull CommonTitle2Binding includeTitle,
      @NonNull Button mCourseBackBtn) {
    this.rootView = rootView;
    this.courseIv = courseIv;
    this.includeTitle = includeTitle;
    this.mCourseBackBtn = mCourseBackBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImportFileCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImportFileCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; passing false and calling addView separately
    // means the returned root is always the layout's own root view, not the parent.
    View root = inflater.inflate(R.layout.activity_import_file_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImportFileCourseBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to the ID that was not found,
    // for example R.id.include_title when the include is absent, and the code after the block
    // reports it.
    missingId: {
      id = R.id.course_iv;
      ImageView courseIv = ViewBindings.findChildViewById(rootView, id);
      if (courseIv == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include is wrapped in its own CommonTitle2Binding, so the title's views are reached
      // through includeTitle rather than through fields of this class.
      CommonTitle2Binding binding_includeTitle = CommonTitle2Binding.bind(includeTitle);

      id = R.id.m_course_back_btn;
      Button mCourseBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCourseBackBtn == null) {
        break missingId;
      }

      return new ActivityImportFileCourseBinding((ConstraintLayout) rootView, courseIv,
          binding_includeTitle, mCourseBackBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
