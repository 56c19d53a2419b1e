/*
 * Shows the coupon rules screen, inflated from its layout, and gives its back button to a
 * RuleBackClickListener tied to this fragment.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.xiaomi.gamecenter.appjoint.oauth.R;

public class MiRuleFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mio_coupon_rule_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.mio_iv_pop_back).setOnClickListener(new RuleBackClickListener(this));
    }
}
