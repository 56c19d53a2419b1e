/*
 * Base RecyclerView adapter whose inner ItemHolder connects item and child-view click and
 * long-click listeners stored on the adapter. Listeners must all be registered before the adapter
 * is attached, because a holder reads the listener fields only in its constructor;
 * checkNotAttached enforces that order. On attach the adapter remembers its RecyclerView and
 * supplies a default linear layout manager if none is set. Binding records an offset between the
 * bound position and the holder's adapter position, which holders add to their layout position
 * when they report clicks.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ContractHost.ContextProvider;

public abstract class ClickableRecyclerAdapter<VH extends ClickableRecyclerAdapter<?>.ItemHolder> extends RecyclerView.Adapter<VH> implements ContextProvider {


    /**
     * Non-null only between attach and detach; it is passed to every listener and used as the
     * parent when ItemHolder inflates a layout.
     */
    private RecyclerView recyclerView;
    /** 控制RecyclerView Item点击事件监听 */
    @Nullable
    private OnItemClickListener itemClickListener;

    /** 控制子项控件点击事件监听 */
    @Nullable
    private SparseArray<OnItemChildClickListener> childClickListeners;

    /** 控制RecyclerView Item长按事件监听 */
    @Nullable
    private OnItemLongClickListener itemLongClickListener;

    /** 控制子项控件长按事件监听 */
    @Nullable
    private SparseArray<OnItemChildLongClickListener> childLongClickListeners;
    /**
     * 上下文
     */
    private final Context context;

    public ClickableRecyclerAdapter(Context context) {
        this.context = context;
        // Throwing here means no instance with a null context can be used, even though the field
        // is assigned first.
        if (context==null)throw new IllegalArgumentException("are you ok?");
    }

    /**
     * Subclasses may override to supply another manager; returning null leaves the RecyclerView
     * without one from this adapter.
     */
    protected RecyclerView.LayoutManager createLayoutManager(Context context){
        return new LinearLayoutManager(context);
    }

    /** 适配器索引偏移量 */
    private int positionOffset = 0;
    /**
     * 检测是否已经附件过RecyclerView
     */
    private void checkNotAttached() {
        // Once attached, existing holders have already wired their listeners, so a change made now
        // would not reach them; hence the exception.
        if (recyclerView != null) {
            throw new IllegalStateException("are you ok?");
        }
    }

    @Override
    public Context getContext() {
        return context;
    }

    public int getColor(@ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView=recyclerView;
        // A layout manager set by the caller before setAdapter is kept; only a missing one is
        // filled in.
        if (recyclerView.getLayoutManager()==null){
            RecyclerView.LayoutManager layoutManager=createLayoutManager(context);
            if (layoutManager!=null){
                this.recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView=null;
    }

    /**
     * 设置子view的点击事件
     * @param id id
     * @param l 监听
     */
    public void setChildClickListener(@IdRes int id, @Nullable OnItemChildClickListener l) {
        checkNotAttached();
        if(childClickListeners == null) {
            childClickListeners = new SparseArray<>();
        }
        // Putting the same id again replaces the earlier listener; a null listener keeps the id,
        // so the child is still wired but its clicks do nothing.
        childClickListeners.put(id, l);
    }

    /**
     * 设置子view的长按事件
     * @param id id
     * @param l 监听
     */
    public void setChildLongClickListener(@IdRes int id, @Nullable OnItemChildLongClickListener l) {
        checkNotAttached();
        if(childLongClickListeners == null) {
            childLongClickListeners = new SparseArray<>();
        }
        childLongClickListeners.put(id, l);
    }
    /**
     * 设置项目点击的事件
     * @param l 监听
     */
    public void setOnItemClickListener(@Nullable OnItemClickListener l){
        checkNotAttached();
        itemClickListener=l;
    }

    /**
     * 设置项目长按的事件
     * @param l 监听
     */
    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener l) {
        checkNotAttached();
        itemLongClickListener = l;
    }
    /**
     * 项目点击的事件接口
     */
    public interface OnItemClickListener {

        void onItemClick(RecyclerView recyclerView,View childView,int position);
    }

    /**
     * 项目中的控件点击事件接口
     */
    public interface OnItemChildClickListener {

        void onItemChildClick(RecyclerView recyclerView,View childView,int position);
    }

    /**
     * 项目长按的事件接口
     */
    public interface OnItemLongClickListener {

        /**
         * The boolean is returned from onLongClick, so true consumes the long press and false lets
         * it continue.
         */
        boolean onItemLongClick(RecyclerView recyclerView,View childView,int position);
    }
    /**
     * 项目中的控件长按事件接口
     */
    public interface OnItemChildLongClickListener{

        boolean onItemChildLongClick(RecyclerView recyclerView,View childView,int position);
    }


    @Nullable
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }



    /**
     * Final so subclasses bind through ItemHolder.bind; the offset is one adapter-wide field
     * overwritten by every bind, e.g. binding position 7 to a holder whose adapter position is 7
     * stores 0.
     */
    @Override
    public final void onBindViewHolder(@NonNull VH holder, int position) {
        // 计算索引偏移量
        positionOffset = position - holder.getAdapterPosition();
        holder.bind(position);
    }

    /**
     * Non-static so each holder can read the adapter's context, RecyclerView, listeners and offset
     * directly.
     */
    public abstract class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
        public ItemHolder(@LayoutRes int id){
            // The RecyclerView is used only for layout params (attachToRoot is false), and is null
            // if a holder is built before attach.
            this(LayoutInflater.from(getContext()).inflate(id,recyclerView,false));

        }

        public ItemHolder(View itemView) {
            super(itemView);
            // 设置项目点击监听
            if (itemClickListener != null) {
                itemView.setOnClickListener(this);
            }

            // 设置项目的长按监听
            if (itemLongClickListener != null) {
                itemView.setOnLongClickListener(this);
            }
            // Ids missing from this holder's layout are skipped, so one id map can serve holders
            // with different layouts.
            if (childClickListeners != null) {
                for (int i = 0; i < childClickListeners.size(); i++) {
                    View childView = findViewById(childClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnClickListener(this);
                    }
                }
            }
            // 设置子项控件的长按监听
            if (childLongClickListeners != null) {
                for (int i = 0; i < childLongClickListeners.size(); i++) {
                    View childView = findViewById(childLongClickListeners.keyAt(i));
                    if (childView != null) {
                        childView.setOnLongClickListener(this);
                    }
                }
            }
        }

        /**
         * 通过 ID 获取到 View 对象
         */
        @SuppressWarnings("unchecked")
        public final <V extends View> V findViewById(@IdRes int id) {
            // The caller picks V; if the view has another type, the ClassCastException surfaces
            // where the result is assigned.
            return (V)getItemView().findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // Position is layout position plus the stored offset; clicks landing during layout
            // changes (e.g. NO_POSITION, which is -1) or past the end are ignored.
            int position = this.getItemPosition();
            // 检测索引是否越界
            if (position < 0 || position >= getItemCount()) {
                return;
            }
            // A click on the whole item is handled only by the item listener and never falls
            // through to the child lookup.
            if (view==getItemView()){
                //说明是点击了Item
                if (itemClickListener!=null){
                    itemClickListener.onItemClick(recyclerView,view,position);
                }
                return;
            }

            if (childClickListeners==null){
                return;
            }
            // Children share this holder as their listener, so the clicked view's id selects which
            // child listener runs.
            OnItemChildClickListener childClickListener=childClickListeners.get(view.getId());
            if (childClickListener!=null){
                childClickListener.onItemChildClick(recyclerView,view,position);
            }

        }

        @Override
        public boolean onLongClick(View view) {
            int position = this.getItemPosition();
            // 检测索引是否越界
            if (position < 0 || position >= getItemCount()) {
                return false;
            }
            // Defaults to false so a long press with no matching listener is not consumed.
            boolean result = false;
            if (view==getItemView()){
                //说明是长按了Item
                if (itemLongClickListener!=null){
                    result=itemLongClickListener.onItemLongClick(recyclerView,view,position);
                }
                return result;
            }

            if (childLongClickListeners==null){
                return result;
            }
            OnItemChildLongClickListener childLongClickListener=childLongClickListeners.get(view.getId());
            if (childLongClickListener!=null){
                result=childLongClickListener.onItemChildLongClick(recyclerView,view,position);
            }
            return result;
        }

        public final View getItemView() {
            return itemView;
        }

        /**
         * 获取一个准确的位置
         */
        protected final int getItemPosition() {
            // E.g. layout position 3 with an offset of 0 gives 3, which onClick then checks
            // against getItemCount.
            return getLayoutPosition() + positionOffset;
        }

        public abstract void bind(int position);
    }
}
