package com.landevia.ppty.aiui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.landevia.ppty.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing items; the chosen item goes to the listener, cancel reports onDismiss.
 */
public final class ActionSheetDialog {

    public interface OnItemSelectListener<T> {
        void onItemSelected(CommonDialog dialog, int index, T item);

        void onDismiss(CommonDialog dialog);
    }

    public static final class Builder extends CommonDialog.DialogBuilder<Builder> {

        private final List<Object> items = new ArrayList<>();
        private OnItemSelectListener listener;
        private final ItemAdapter adapter = new ItemAdapter();

        public Builder(Context context) {
            super(context);
            setLayout(R.layout.menu_dialog);
            setGravity(Gravity.BOTTOM);
            setAnimStyle(CommonDialog.AnimStyle.BOTTOM);
            RecyclerView recyclerView = findViewById(R.id.rv_menu_list);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);
            setOnClickListener(R.id.tv_menu_cancel, this::onCancel);
        }

        public Builder setItems(List<?> data) {
            items.clear();
            if (data != null) {
                items.addAll(data);
            }
            adapter.notifyDataSetChanged();
            return this;
        }

        public Builder setOnItemSelectListener(OnItemSelectListener<?> listener) {
            this.listener = listener;
            return this;
        }

        private void onCancel(CommonDialog dialog, View view) {
            dismiss();
            if (listener != null) {
                listener.onDismiss(dialog);
            }
        }

        @SuppressWarnings("unchecked")
        private void onItemClick(int position) {
            dismiss();
            if (listener != null) {
                listener.onItemSelected(getDialog(), position, items.get(position));
            }
        }

        private final class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

            @NonNull
            @Override
            public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
                holder.textView.setText(String.valueOf(items.get(position)));
                holder.lineView.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
                holder.itemView.setOnClickListener(v -> onItemClick(holder.getBindingAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        }
    }

    private static final class ItemHolder extends RecyclerView.ViewHolder {
        final TextView textView;
        final View lineView;

        ItemHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_menu_text);
            lineView = itemView.findViewById(R.id.v_menu_line);
        }
    }

    private ActionSheetDialog() {
    }
}
