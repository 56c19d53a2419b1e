/*
 * Turns the login screen layout into a typed object holding its views. Either inflate builds the
 * layout and passes its root to bind, or bind is called on an existing view tree. bind looks up
 * eight child views by id in a fixed order and stops at the first one it cannot find. Otherwise it
 * builds one instance whose public final fields expose the agreement checkbox, the two policy
 * links and the login-option rows, and getRoot returns the tree to install.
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

public final class LoginActivityBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the supplied root to that type; getRoot returns
     * this same object.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView choiceIv; //协议勾选

    @NonNull
    public final LinearLayout mobileLayout; //手机登录布局

    @NonNull
    public final LinearLayout oneLoginLayout; //一键登录布局

    @NonNull
    public final TextView privacyTv; //隐私政策

    @NonNull
    public final LinearLayout qqLayout; //QQ登录布局

    @NonNull
    public final TextView userStatementTv; //使用声明

    @NonNull
    public final LinearLayout wxLayout; //微信登录布局

    @NonNull
    public final LinearLayout xiaomiLayout; //小米登录布局

    /**
     * Private, so every instance comes from bind, which has already checked that all nine views
     * exist. Argument order must match the call in bind: several arguments share a type, so a swap
     * would still compile.
     */
    private LoginActivityBinding(@NonNull LinearLayout rootView,
                                 @NonNull ImageView mChoiceIv,
                                 @NonNull LinearLayout mMobileLl,
                                 @NonNull LinearLayout mOneLoginLl,
                                 @NonNull TextView mPrivacyTv,
                                 @NonNull LinearLayout mQqLl,
                                 @NonNull TextView mUserStatementTv,
                                 @NonNull LinearLayout mWxLl,
                                 @NonNull LinearLayout mXiaomiLl) {
        this.root = rootView;
        this.choiceIv = mChoiceIv;
        this.mobileLayout = mMobileLl;
        this.oneLoginLayout = mOneLoginLl;
        this.privacyTv = mPrivacyTv;
        this.qqLayout = mQqLl;
        this.userStatementTv = mUserStatementTv;
        this.wxLayout = mWxLl;
        this.xiaomiLayout = mXiaomiLl;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Passes no parent, so the inflated root gets no layout params from any container and is not
     * attached.
     */
    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent given and attachToRoot false, the inflater builds layout params for that
        // parent but does not add the view. parent must be non-null whenever attachToParent is
        // true, since addView is then called on it.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its id first, so the error can name the missing view.
        int id;
        // The labeled block ends either through the break or by falling out of the nested ifs, and
        // in both cases a lookup has returned null. For example, if m_privacy_tv is absent, id
        // still holds R.id.m_privacy_tv and the later lookups never run.
        missingId:
        {
            id = R.id.m_choice_iv;
            ImageView mChoiceIv = ViewBindings.findChildViewById(rootView, id);
            if (mChoiceIv != null) {
                id = R.id.m_mobile_ll;
                LinearLayout mMobileLl = ViewBindings.findChildViewById(rootView, id);
                if (mMobileLl != null) {
                    id = R.id.m_one_login_ll;
                    LinearLayout mOneLoginLl = ViewBindings.findChildViewById(rootView, id);
                    if (mOneLoginLl != null) {
                        id = R.id.m_privacy_tv;
                        TextView mPrivacyTv = ViewBindings.findChildViewById(rootView, id);
                        if (mPrivacyTv != null) {
                            id = R.id.m_qq_ll;
                            LinearLayout mQqLl = ViewBindings.findChildViewById(rootView, id);
                            if (mQqLl != null) {
                                id = R.id.m_user_statement_tv;
                                TextView mUserStatementTv = ViewBindings.findChildViewById(rootView, id);
                                if (mUserStatementTv != null) {
                                    id = R.id.m_wx_ll;
                                    LinearLayout mWxLl = ViewBindings.findChildViewById(rootView, id);
                                    if (mWxLl != null) {
                                        id = R.id.m_xiaomi_ll;
                                        LinearLayout mXiaomiLl = ViewBindings.findChildViewById(rootView, id);
                                        if (mXiaomiLl != null) {

                                            // Reached only when all eight lookups succeed; the
                                            // cast throws ClassCastException if the root is not a
                                            // LinearLayout.
                                            return new LoginActivityBinding((LinearLayout) rootView, mChoiceIv, mMobileLl, mOneLoginLl, mPrivacyTv, mQqLl, mUserStatementTv, mWxLl, mXiaomiLl);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // getResourceName gives the full package:type/entry name, so the message names the exact
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
