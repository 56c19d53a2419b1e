package com.mg.pptzj.aiui.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.network.bean.ExampleBean;

import java.util.List;

import callbacks.OnItemClickListener;

/**
 * The example texts offered above the input, one chip per example; a tap reports its index.
 */
public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ViewHolder> {
    private final Context context;
    private List<ExampleBean> data;
    private OnItemClickListener onItemClickListener;

    public ExampleAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ExampleBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
        TextView titleTv = new TextView(context);
        titleTv.setPadding(padding * 2, padding, padding * 2, padding);
        titleTv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(titleTv);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ExampleBean example = data.get(position);
        holder.titleTv.setText(example.title);
        holder.itemView.setOnClickListener(v -> {
            int index = holder.getBindingAdapterPosition();
            if (onItemClickListener != null && index != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemsClick(index);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleTv;

        ViewHolder(TextView titleTv) {
            super(titleTv);
            this.titleTv = titleTv;
        }
    }
}
