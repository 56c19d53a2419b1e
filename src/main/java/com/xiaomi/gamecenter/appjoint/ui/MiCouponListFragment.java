/*
 * Shows a list of coupons for a payment, with the coupon whose id matches a given cert id moved to
 * the front, and reports the chosen coupon back to PayListActivity when the fragment detaches.
 * newInstance puts the app name, coupons and selected id into arguments, and onCreate reads them
 * into fields. onViewCreated builds the adapter over the same list object and wires the back,
 * rule, "no coupon" and checkbox click handlers. Selection lives only in the adapter's
 * selectedIndex, where -1 means no coupon. Both the handlers and onDetach read it.
 */
package com.xiaomi.gamecenter.appjoint.ui;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.wali.basetool.log.Logger;

import com.xiaomi.gamecenter.appjoint.bean.CouponInfo;
import com.xiaomi.gamecenter.appjoint.oauth.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MiCouponListFragment extends Fragment {
    private String appName;
    private String selectedCertId;
    /**
     * The adapter is given this same list object, so positions in onDetach match what the adapter
     * shows.
     */
    private ArrayList<CouponInfo> coupons = new ArrayList<>();
    private TextView appNameView;
    CouponListAdapter adapter;
    /**
     * This checkbox is the fragment's own checkbox, not one in a row. The handlers keep it in step
     * with the list selection.
     */
    CheckBox checkBox;

    /**
     * The argument keys "param1", "param3" and "param2" must match the keys that onCreate reads.
     */
    public static MiCouponListFragment newInstance(String appName, ArrayList<CouponInfo> infos, String selectedCertId) {
        MiCouponListFragment fragment = new MiCouponListFragment();
        Bundle args = new Bundle();
        args.putString("param1", appName);
        args.putString("param3", selectedCertId);
        args.putParcelableArrayList("param2", infos);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Moves only the first coupon whose personal cert id equals selectedCertId to index 0. For
     * example [A, B, C] with B matching becomes [B, A, C]. Empty ids never match, and the list
     * stays unchanged when nothing matches.
     */
    private void moveSelectedToTop(List<CouponInfo> list) {
        int index = -1;
        for (int i = 0; i < list.size(); i++) {
            CouponInfo info = list.get(i);
            if (!TextUtils.isEmpty(info.getPersonalCertId()) && info.getPersonalCertId().equals(selectedCertId)) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            CouponInfo item = list.remove(index);
            list.add(0, item);
        }
    }

    /**
     * A detached fragment has no manager, so the null check makes the back click do nothing in
     * that case.
     */
    static void goBack(MiCouponListFragment fragment) {
        if (fragment.getFragmentManager() != null) {
            fragment.getFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            appName = getArguments().getString("param1");
            selectedCertId = getArguments().getString("param3");
            ArrayList<CouponInfo> list = getArguments().getParcelableArrayList("param2");
            // The list is cleared before filling, so running onCreate again does not add the
            // coupons twice.
            coupons.clear();
            if (list != null) {
                // The reordering works on a copy, so the Parcelable list stored in the arguments
                // keeps its original order.
                List<CouponInfo> list1 = new ArrayList<>(list);
                moveSelectedToTop(list1);
                coupons.addAll(list1);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mio_coupon_list_layout, container, false);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.log("MiCouponListFragment", "onDetach");
        // Sends null when nothing is selected (-1) or when the index is past the end of the list.
        // Otherwise it sends the coupon at that position.
        if (getActivity() instanceof PayListActivity) {
            ((PayListActivity) getActivity()).setSelectedCoupon(adapter.getSelectedIndex() == -1 || adapter.getSelectedIndex() >= coupons.size() ? null : coupons.get(adapter.getSelectedIndex()));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appNameView = view.findViewById(R.id.mio_tv_pop_app_name);
        TextView rule = view.findViewById(R.id.mio_tv_pop_rule);
        ListView listView = view.findViewById(R.id.mio_lv_coupon_list);
        checkBox = view.findViewById(R.id.mio_iv_coupon_item_checkbox);
        // The adapter starts with selectedIndex 0. After moveSelectedToTop, that is the coupon
        // matching selectedCertId, or simply the first coupon if none matched.
        adapter = new CouponListAdapter(getActivity(), new CouponSelectHandler(this));
        listView.setAdapter(adapter);
        view.findViewById(R.id.mio_iv_pop_back).setOnClickListener(new BackClickListener(this));
        rule.setOnClickListener(new RuleOpenClickListener(this));
        view.findViewById(R.id.rl_no_coupon).setOnClickListener(new CouponToggleClickListener(this));
        checkBox.setOnClickListener(new CouponClearClickListener(this));
        adapter.setCoupons(coupons);
        appNameView.setText(appName);
    }

    public interface CouponSelectListener {
        void onSelect(int index);
    }

    /**
     * Binds coupons to recycled rows through a ViewHolder, and tracks one selected position.
     */
    static class CouponListAdapter extends BaseAdapter {
        List<CouponInfo> coupons = new ArrayList<>();
        private Context context;
        private LayoutInflater inflater;
        /**
         * The default of 0 preselects the first row.
         */
        private int selectedIndex = 0;
        CouponSelectListener selectListener;

        public final int getSelectedIndex() {
            return selectedIndex;
        }

        public final void setSelectedIndex(final int selectedIndex) {
            // This toggles: passing the current index clears it to -1, and any other value becomes
            // the selection. Passing -1 always ends at -1. The list is redrawn in every case.
            this.selectedIndex = this.selectedIndex == selectedIndex ? -1 : selectedIndex;
            notifyDataSetChanged();
        }

        /**
         * A null list is ignored and the old list stays in place.
         */
        public final void setCoupons(final List<CouponInfo> coupons) {
            if (coupons == null) {
                return;
            }
            this.coupons = coupons;
            notifyDataSetChanged();
        }

        public CouponListAdapter(Context context, CouponSelectListener listener) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.selectListener = listener;
        }

        @Override
        public int getCount() {
                return coupons.size();
         }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated only when there is no view to recycle. A recycled row reuses
            // the holder stored in its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.mio_coupon_item_layout, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CouponInfo info = coupons.get(position);
            // The amount is divided by 100 before formatting.
            holder.priceView.setText(String.format(context.getString(R.string.payment_new_coupon_amount), info.getCertAmount() / 100));
            // A longer display amount gets a smaller font. For example, if the quotient prints as
            // 1234 (four characters), the row uses 23sp instead of 28sp.
            if (String.valueOf(info.getCertAmount() / 100).length() > 3) {
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 23);
            } else {
                holder.priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            }
            if ("nolimit".equals(info.getConsumeRule())) {
                holder.conditionView.setText(context.getString(R.string.nolimit));
            } else if (!TextUtils.isEmpty(info.getConsumeRule()) && info.getConsumeRule().contains("fullcut")) {
                long cutAmount = Long.parseLong(info.getConsumeRule().replace("fullcut:", ""));
                holder.conditionView.setText(context.getString(R.string.fullcut, String.valueOf((cutAmount / 100))));
            }
            holder.titleView.setText(info.getCertName());
            // The threshold is 48 hours written in milliseconds, 172,800,000. Above it the row
            // shows the expiry date, and otherwise it shows the "ending soon" text in orange.
            if (info.getTimeToExpired() > 48 * 60 * 60 * 1000) {
                String localeTime = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(new Date(info.getExpireTime()));
                holder.expireView.setText(context.getResources().getString(R.string.quan_text_date, localeTime));
                holder.expireView.setTextColor(context.getResources().getColor(R.color.text_color_black_50));
            } else {
                holder.expireView.setText(context.getResources().getString(R.string.quan_text_date_quick_end));
                holder.expireView.setTextColor(context.getResources().getColor(R.color.color_FA6400_80));
            }
            // Only the row at selectedIndex is checked. With -1, no row is checked.
            if (position == selectedIndex) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
                // State 2 overrides the expiry text with a fixed message that the coupon is held
                // by another order. It shows a grey lock and hides the row checkbox, so that row
                // cannot be ticked.
                if (info.getPersonalCertState() == 2) {
                    holder.expireView.setText("优惠券已被其他订单使用，15分钟后可解锁使用");
                    holder.expireView.setTextColor(context.getResources().getColor(R.color.color_FA6400));
                    holder.lockView.setVisibility(View.VISIBLE);
                    holder.lockView.setColorFilter(Color.LTGRAY);
                    holder.checkBox.setVisibility(View.INVISIBLE);
                } else {
                    holder.lockView.setVisibility(View.INVISIBLE);
                    holder.checkBox.setVisibility(View.VISIBLE);
                }
            // The tags and listeners are set again on every bind, so a recycled row always carries
            // its current position.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(new CouponCheckClickListener(this));
            holder.containerLayout.setTag(position);
            holder.containerLayout.setOnClickListener(new CouponItemClickListener(this, position));
            return convertView;
        }

        /**
         * Caches each row's child views, so findViewById runs once per inflated row.
         */
        private static class ViewHolder {
            TextView priceView;
            TextView conditionView;
            TextView titleView;
            TextView expireView;
            TextView scopeView;
            CheckBox checkBox;
            RelativeLayout containerLayout;
            ImageView lockView;
            public ViewHolder(View view) {
                priceView = view.findViewById(R.id.mio_tv_item_price);
                conditionView = view.findViewById(R.id.mio_tv_item_condition);
                titleView = view.findViewById(R.id.mio_tv_coupon_item_title);
                scopeView = view.findViewById(R.id.mio_tv_coupon_item_scope);
                expireView = view.findViewById(R.id.mio_tv_coupon_item_expire);
                checkBox = view.findViewById(R.id.mio_iv_coupon_item_checkbox);
                containerLayout = view.findViewById(R.id.mio_rl_item_container);
                lockView = view.findViewById(R.id.mio_iv_coupon_item_lock);
            }
        }
    }

}
