/*
 * Gives typed access to the four children of the dialog_consent_privacy layout: one ImageView and
 * three TextViews. Both inflate overloads end in bind. bind looks up iv_close, privacy, tv_ok and
 * user_statement in that order and builds the holder only when all four exist. Otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.landevia.ppty.R;

public final class DialogConsentPrivacyBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView privacyTv;

    @NonNull
    public final TextView tvOk;

    @NonNull
    public final TextView userStatementTv;

    private DialogConsentPrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull TextView privacyTv, @NonNull TextView tvOk, @NonNull TextView userStatementTv) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.privacyTv = privacyTv;
        this.tvOk = tvOk;
        this.userStatementTv = userStatementTv;
    }

    public static @NonNull
    DialogConsentPrivacyBinding bind(@NonNull View rootView) {
        String missingId;
        int id;
        id = R.id.iv_close;
        // A null result means the id is absent under rootView, and the chain of null checks below
        // is what makes the @NonNull fields hold.
        ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
        if (ivClose != null) {
            id = R.id.privacy;
            TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
            if (privacyTv != null) {
                id = R.id.tv_ok;
                TextView tvOk = ViewBindings.findChildViewById(rootView, id);
                if (tvOk != null) {
                    id = R.id.user_statement;
                    TextView userStatementTv = ViewBindings.findChildViewById(rootView, id);
                    if (userStatementTv != null) {
                        // The cast assumes the layout's root is a ConstraintLayout, which
                        // getRoot's return type also relies on.
                        return new DialogConsentPrivacyBinding((ConstraintLayout) rootView, ivClose, privacyTv, tvOk, userStatementTv);
                    }
                }
            }
        }
        missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static @NonNull
    DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
        // This convenience form inflates with no parent and no attachment, so the root's layout
        // attributes get no parent layout parameters until it is added somewhere.
        return DialogConsentPrivacyBinding.inflate(inflater, null, false);
    }

    public static @NonNull
    DialogConsentPrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_consent_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child throws only after the root has already
        // been added to parent.
        return DialogConsentPrivacyBinding.bind(root);
    }
}
