/*
 * Binds the views of the activity_prelogin layout to typed fields: a LinearLayout root holding an
 * image view, two text views and three linear layouts. inflate creates the tree and passes its
 * root to bind. bind looks up the six children by id in a fixed order and calls the private
 * constructor only when all of them are found. A missing child ends in a NullPointerException that
 * names its resource, and a child of another type fails at its cast with a ClassCastException.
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

public final class ActivityPreloginBinding implements ViewBinding {

    /**
     * All six view fields and root are final and set once in the constructor. They are non-null
     * because bind returns only after checking each lookup.
     */
    @NonNull 
    public final ImageView choiceIv;
    @NonNull 
    public final LinearLayout exitLl;
    @NonNull 
    public final TextView privacyTv;
    @NonNull 
    public final LinearLayout signOtherLl;
    @NonNull 
    public final LinearLayout signWxLl;
    @NonNull 
    public final TextView userStatementTv;
    @NonNull
    private final LinearLayout root;

    private ActivityPreloginBinding(@NonNull LinearLayout rootView, @NonNull ImageView choiceIv, @NonNull LinearLayout exitLl, @NonNull TextView privacyTv, @NonNull LinearLayout signOtherLl, @NonNull LinearLayout signWxLl, @NonNull TextView userStatementTv) {
        this.root = rootView;
        this.choiceIv = choiceIv;
        this.exitLl = exitLl;
        this.privacyTv = privacyTv;
        this.signOtherLl = signOtherLl;
        this.signWxLl = signWxLl;
        this.userStatementTv = userStatementTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityPreloginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_prelogin, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and the caller must then supply a non-null
            // parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPreloginBinding bind(@NonNull View rootView) {
        // id holds the last looked-up view id so the error names the missing view
        int id;
        // Example: if m_choice_iv and m_exit_ll exist but m_privacy_tv does not, id holds
        // R.id.m_privacy_tv at the break, and the exception message names that resource.
        missingId:
        {
            id = R.id.m_choice_iv;
            ImageView choiceIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (choiceIv == null) {
                break missingId;
            }

            id = R.id.m_exit_ll;
            LinearLayout exitLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (exitLl == null) {
                break missingId;
            }

            id = R.id.m_privacy_tv;
            TextView privacyTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (privacyTv == null) {
                break missingId;
            }

            id = R.id.m_sign_other_ll;
            LinearLayout signOtherLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (signOtherLl == null) {
                break missingId;
            }

            id = R.id.m_sign_wx_ll;
            LinearLayout signWxLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (signWxLl == null) {
                break missingId;
            }

            id = R.id.m_user_statement_tv;
            TextView userStatementTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (userStatementTv == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only here, so a root of another type throws a
            // ClassCastException after every child has been found.
            return new ActivityPreloginBinding((LinearLayout) rootView, choiceIv, exitLl, privacyTv,
                    signOtherLl, signWxLl, userStatementTv);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
