/*
 * Binds the activity_splash layout's name text view and picture image view, which sit under a
 * LinearLayout root. inflate builds the tree and delegates to bind, which looks up both children
 * by id and constructs the binding only when both are present.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class ActivitySplashBinding implements ViewBinding {

    @NonNull 
    public final TextView nameTv;
    @NonNull 
    public final ImageView picIv;
    @NonNull
    private final LinearLayout root;

    private ActivitySplashBinding(@NonNull LinearLayout rootView, @NonNull TextView nameTv, @NonNull ImageView picIv) {
        this.root = rootView;
        this.nameTv = nameTv;
        this.picIv = picIv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error names the missing view
        int id;
        // The name view is looked up before the picture view, so if both are missing the exception
        // names m_name_tv. If only the picture is missing, id is R.id.m_pic_iv when the block
        // breaks.
        missingId:
        {
            id = R.id.m_name_tv;
            TextView nameTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.m_pic_iv;
            ImageView picIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (picIv == null) {
                break missingId;
            }

            return new ActivitySplashBinding((LinearLayout) rootView, nameTv, picIv);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
