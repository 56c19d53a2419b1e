package com.landevia.ppty.aiui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.landevia.ppty.R;
import com.landevia.ppty.network.bean.Bills;

import java.util.List;

/**
 * Shows bill history rows; the list comes from setBills and may stay null, which getCount reports
 * as zero rows.
 */
public class BillAdapter extends BaseAdapter {
    Context context;
    List<Bills.HistoryBean> bills;

    public BillAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return bills == null ? 0 : bills.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes setBills gave a non-null list, since only getCount guards against null.
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BillViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so layout params from the root of the item
            // layout are not applied.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.adapter_bill, null);
            holder = new BillViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (BillViewHolder) convertView.getTag();
        }
        // The type string must parse as an integer; a non-numeric or null type throws here and
        // stops the row from drawing.
        int type = Integer.parseInt(bills.get(position).getType());
        // Recycled rows may have hidden the amount for type 15, so it is shown again before every
        // bind.
        holder.coinsText.setVisibility(View.VISIBLE);
        // The bill type decides the label and whether an invoice can be requested
        switch (type) {
            case 13:
            case 12:
            case 14:
                holder.coinsText.setText(bills.get(position).getFee() + "元");
                holder.typeText.setText("开发票");
                holder.typeText.setTextColor(ContextCompat.getColor(context, R.color.white));
                holder.typeText.setBackgroundResource(R.drawable.rect_theme_7);
                // A state outside 0 to 3 keeps the "开发票" label set just above.
                if ("1".equals(bills.get(position).getState())) {
                    holder.typeText.setText("审核中");
                } else if ("2".equals(bills.get(position).getState())) {
                    holder.typeText.setText("已驳回");
                } else if ("3".equals(bills.get(position).getState())) {
                    holder.typeText.setText("已开票");
                } else if ("0".equals(bills.get(position).getState())) {
                    holder.typeText.setText("开发票");
                }
                break;
            // Type 15 rows carry no amount, so the amount view is removed from layout.
            case 15:
                holder.coinsText.setVisibility(View.GONE);
                holder.typeText.setText("会员导出");
                break ;
            case 18:
                holder.coinsText.setText(bills.get(position).getFee() + "元");
                holder.typeText.setText("真人配音");
                break;
            default:
                // Unlike the other types, the fee is shown without the "元" suffix here.
                holder.coinsText.setText(bills.get(position).getFee());
                holder.typeText.setText("客服更新");
        }
        holder.description.setText(bills.get(position).getDescription());
        holder.tradeText.setText("流水号:" + bills.get(position).getTradeno() + "\n" + bills.get(position).getTime());
        return convertView;
    }


    /**
     * The list is held by reference and the view is not refreshed; callers notify the adapter
     * themselves.
     */
    public void setBills(List<Bills.HistoryBean> items) {
        this.bills = items;
    }

    private static class BillViewHolder {
        TextView description;
        TextView tradeText;
        TextView coinsText;
        TextView typeText;
        TextView tipText;

        public BillViewHolder(View view) {
            description = view.findViewById(R.id.desc);
            tradeText = view.findViewById(R.id.trade);
            coinsText = view.findViewById(R.id.coins);
            typeText = view.findViewById(R.id.type_tv);
            tipText = view.findViewById(R.id.m_tip_tv);
        }
    }
}
