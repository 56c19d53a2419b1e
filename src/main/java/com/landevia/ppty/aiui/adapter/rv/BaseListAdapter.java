/*
 * Keeps a nullable list of items for a RecyclerView adapter and pairs each change to that list
 * with the matching notify call, so the view refreshes only the rows that changed. The list is
 * created on the first add or set, and setItems, or appendItems on an empty adapter, keeps the
 * caller's list as the backing list. Page size, a last-page flag and a free tag are only stored
 * for callers. Subclasses supply holders extending ItemHolder.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.content.Context;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

//自己的adapter继承自这个
public abstract class BaseListAdapter<T> extends ClickableRecyclerAdapter<ClickableRecyclerAdapter<?>.ItemHolder> {

    /**
     * Nothing here reads pageSize or last except their getters, so they have no effect inside this
     * class.
     */
    private int pageSize = 1;
    private List<T> items;
    private Object tag;
    private boolean last;

    public BaseListAdapter(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // Goes through getSize, so an adapter whose list was never set reports zero rows.
        return getSize();
    }

    /**
     * With no list, getItem returns null and containsItem rejects null, so the result is false; an
     * index outside an existing list throws from List.get.
     */
    public boolean containsItemAt(@IntRange(from = 0) int position) {
        return containsItem(getItem(position));
    }

    /**
     * 添加单个数据到adapter中
     */
    public void addItem(@NonNull T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        addItemAt(items.size(), item);
    }

    /**
     * A position at or past the end becomes an append, and the notified index is moved to match.
     * For example, size 3 and position 7 insert at 3 and notify row 3.
     */
    public void addItemAt(@IntRange(from = 0) int position, @NonNull T item) {
        if (items == null) {
            items = new ArrayList<T>();
        }
        if(position < items.size()) {
            items.add(position, item);
        } else {
            position = items.size();
            items.add(item);
        }
        notifyItemInserted(position);
    }

    public int getPageSize() {
        return pageSize;
    }

    public void removeItem(@NonNull T item) {
        // indexOf matches by equals and finds the first equal element, so only that one is
        // removed; an item that is not present changes nothing.
        int position = items.indexOf(item);
        if(position != -1) {
            removeItemAt(position);
        }
    }

    @Nullable
    public List<T> getItems() {
        return this.items;
    }

    public void setLast(boolean last) {
        this.last = last;
    }

    public T getItem(@IntRange(from = 0) int position) {
        if (items == null) {
            return null;
        }
        return items.get(position);
    }

    @Nullable
    public Object getTag() {
        return tag;
    }

    public void removeItemAt(@IntRange(from = 0) int position) {
        // The int argument picks List.remove(int index). The notify comes after the removal so the
        // row count already agrees.
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 设置数据
     */
    public void setItems(@Nullable List<T> items) {
        // The whole list is replaced, so a full refresh is used instead of range notifications. A
        // null list shows zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTag(@NonNull Object tag) {
        this.tag = tag;
    }

    public void clearItems() {
        // An empty list skips the refresh.
        if (items != null && items.size() != 0) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public boolean isLast() {
        return this.last;
    }

    /**
     * 往尾部添加数据
     */
    public void appendItems(List<T> items) {
        if (items == null || items.size() == 0) {
            return;
        }
        // The range start is computed after addAll. Old size 5 plus 3 new items gives size 8, so
        // the start is 8 - 3 = 5 with a count of 3.
        if (this.items != null && this.items.size() != 0) {
            this.items.addAll(items);
            notifyItemRangeInserted(this.items.size() - items.size(), items.size());
        } else {
            // With no current rows, the passed list itself becomes the backing list and the
            // adapter does a full refresh.
            setItems(items);
        }
    }

    public int getSize() {
        return items == null ? 0 : items.size();
    }

    /**
     * Replaces the item in place and refreshes that single row. The position must already exist in
     * the list.
     */
    public void setItem(@IntRange(from = 0) int position, @NonNull T item) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.set(position, item);
        notifyItemChanged(position);
    }

    public boolean containsItem(T item) {
        return item != null && items != null && items.contains(item);
    }

    public void setPageSize(@IntRange(from = 0) int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Holder whose bind does nothing, for rows that only show their inflated layout.
     */
    public final class PlaceholderViewHolder extends ItemHolder {
        @Override
        public void bind(int position) {
        }

        public PlaceholderViewHolder(@LayoutRes int itemRes) {
            super(itemRes);
        }

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }
    }


}
