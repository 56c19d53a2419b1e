package com.mg.pptzj.aiui.adapter.rv;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.landevia.ppty.aiui.adapter.rv.BaseListAdapter;
import com.landevia.ppty.aiui.adapter.rv.ClickableRecyclerAdapter;
import com.mg.pptzj.R;

import java.util.List;

/**
 * The preview images of a material, one full-width image per row.
 */
public class PreviewImageAdapter extends BaseListAdapter<String> {

    public PreviewImageAdapter(@NonNull Context context) {
        super(context);
    }

    public void setData(List<String> data) {
        setItems(data);
    }

    @NonNull
    @Override
    public ClickableRecyclerAdapter<?>.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setAdjustViewBounds(true);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ViewHolder(imageView);
    }

    private final class ViewHolder extends ClickableRecyclerAdapter<?>.ItemHolder {
        private final ImageView imageView;

        ViewHolder(ImageView imageView) {
            PreviewImageAdapter.this.super(imageView);
            this.imageView = imageView;
        }

        @Override
        public void bind(int position) {
            Glide.with(getContext())
                    .load(getItem(position))
                    .placeholder(R.mipmap.bg_loading)
                    .error(R.mipmap.bg_load_err)
                    .into(imageView);
        }
    }
}
