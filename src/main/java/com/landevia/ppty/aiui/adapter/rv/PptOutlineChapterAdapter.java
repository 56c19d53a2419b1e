/*
 * Binds a list of outline page items to rows that show the item's title, a connector line image, a
 * polish button and a nested list of sub-items drawn by OutlineSubChapterAdapter. Tapping a title
 * opens a retitle dialog that writes cleaned text back into the item. Tapping a sub-item's edit
 * view opens a shared bottom dialog that inserts or removes sub-items in that nested adapter. The
 * polish button checks the item, turns it into markdown and sends it through RemoteApi, then shows
 * the reply in a dialog whose submitted text is parsed back into the item's children. Each edit
 * path sets the modified flag and calls onEditChanged(true), and edit mode and language are read
 * from static fields of OutlineSubChapterAdapter.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.landevia.baseutils.utils.ToastUtils;
import com.landevia.ppty.R;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.aiui.dialog.CommonDialog.DialogBuilder;
import com.landevia.ppty.aiui.dialog.LoadingDialog2;
import com.landevia.ppty.manager.ClipboardHelper;
import com.landevia.ppty.network.RemoteApi;
import com.landevia.ppty.network.bean.BaseNetListBean;
import com.landevia.ppty.network.bean.PptEmbellishBean;
import com.landevia.ppty.network.bean.PptOutlineItemBean;
import com.landevia.ppty.utils.GsonUtils;
import com.landevia.ppty.utils.MarkdownConverter;
import com.landevia.ppty.utils.MarkdownToJsonConverter;
import com.landevia.ppty.utils.StringUtil;
import com.landevia.ppty.widget.ChineseNumberEditText;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BaseQuickAdapter over PptOutlineItemBean rows, using OutlineViewHolder so bind code reads cached
 * views instead of looking them up on each bind.
 */
public class PptOutlineChapterAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineChapterAdapter.OutlineViewHolder> {

    /**
     * When true, the final row gets the end-of-outline line drawable and its nested adapter is
     * also flagged as last; it is changed only through setLastItem.
     */
    private boolean lastItem = false;
    /**
     * Set to true by every edit path together with the onEditChanged(true) callback; nothing in
     * this adapter sets it back to false.
     */
    private boolean modified =false;
    /**
     * Bottom edit dialog for sub-items, built on first use and then reused by every row, which is
     * why its click listeners are rebound on each show.
     */
    private DialogBuilder<DialogBuilder<?>> editDialog;

    /**
     * The same listener is passed to each nested OutlineSubChapterAdapter created in convert, so
     * edits at both levels report to one place.
     */
    public PptOutlineChapterAdapter(OnEditListener onEditListener) {
        super(R.layout.item_ppt_outline_chapter);
        addChildClickViewIds(R.id.iv_edit_2);
        this.onEditListener = onEditListener;
    }

    /**
     * Lets the library build rows with OutlineViewHolder rather than a plain BaseViewHolder.
     */
    @Override
    protected OutlineViewHolder createBaseViewHolder(View view) {
        return new OutlineViewHolder(view);
    }


    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean nodeBean) {
        // The row index is looked up from the bean at bind time, and the click listeners below
        // capture this value rather than reading the holder's position when tapped.
        int position = getItemPosition(nodeBean);
        Log.d("PPTOutline", "convert: " + GsonUtils.beanToJson(nodeBean));
        holder.tvContent.setText(nodeBean.getTitle());
        // Only level-3 items set the line drawable; for any other level ivLine's background is
        // left as it is.
        if (nodeBean.getLevel() == 3) {
            // On the final row with lastItem set, line_5 is used only when children is an empty
            // list; null children or a non-empty list both fall to line_1, as every other level-3
            // row does.
            if (lastItem && position == getData().size() - 1) {
                if (nodeBean.getChildren() != null && nodeBean.getChildren().isEmpty()) {
                    holder.ivLine.setBackgroundResource(R.drawable.outline_line_5);
                } else {
                    holder.ivLine.setBackgroundResource(R.drawable.outline_line_1);
                }
            } else {
                holder.ivLine.setBackgroundResource(R.drawable.outline_line_1);
            }
        }
        // A fresh nested adapter is made on every bind, holding this item's children, so nested
        // edits are drawn by that new adapter and later rebinds start again from the bean's
        // children.
        if (nodeBean.getChildren() != null && !nodeBean.getChildren().isEmpty()) {
            holder.recyclerView.setVisibility(View.VISIBLE);
            OutlineSubChapterAdapter mAdapter = new OutlineSubChapterAdapter(onEditListener);
            mAdapter.setNewData(nodeBean.getChildren());
            holder.recyclerView.setAdapter(mAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            // The nested position and this nested adapter are handed to the shared bottom dialog,
            // so add and delete act on the sub-list of the row that was tapped.
            mAdapter.setOnItemChildClickListener((adapter, childView, position2) -> showOutlineEditDialog(position2, mAdapter));
            // The last-row flag is passed down so the nested adapter can draw its own ending the
            // same way.
            if (lastItem && position == getData().size() - 1) {
                mAdapter.setLastItem(true);
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // The polish button is shown when either static flag of OutlineSubChapterAdapter is set,
        // and hidden when both are false.
        if (OutlineSubChapterAdapter.allowEdit || OutlineSubChapterAdapter.readOnly) {
            holder.ivPolish.setVisibility(View.VISIBLE);
        } else {
            holder.ivPolish.setVisibility(View.GONE);
        }
        holder.tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRetitleDialog(position);
            }
        });
        holder.ivPolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.landevia.ppty.utils.LogUtil.log(GsonUtils.beanToJson(nodeBean));
                // Checks run in order: an empty page title, then no first sub-item or a first
                // sub-item with null children, then an empty first sub-item title. Only the first
                // sub-item is checked, and the first failure shows a toast and stops the request.
                if (nodeBean.getTitle().equals("")) {
                    ToastUtils.showToast(getContext(), "\u8bf7\u8f93\u5165\u9875\u6807\u9898");
                    return;
                }
                if (nodeBean.getChildren() == null || nodeBean.getChildren().size() == 0 || nodeBean.getChildren().get(0).getChildren() == null) {
                    ToastUtils.showToast(getContext(), "\u8bf7\u81f3\u5c11\u6dfb\u52a0\u4e00\u4e2a\u5b8c\u6574\u5c0f\u8282");
                    return;
                }
                if (nodeBean.getChildren().get(0).getTitle().equals("")) {
                    ToastUtils.showToast(getContext(), "\u8bf7\u81f3\u5c11\u8f93\u5165\u5b8c\u6574\u7684\u5c0f\u8282\u5185\u5bb9");
                    return;
                }
                // The bean is serialised to JSON and converted to markdown, so the value named
                // json actually holds markdown text sent as the request content.
                String json = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(nodeBean));
                com.landevia.ppty.utils.LogUtil.log(json);
                requestPolish(position, json);
            }
        });
    }

    /**
     * The position is an index inside the nested adapter, not in this adapter; the dialog is
     * closed only after both lists are refreshed.
     */
    private void deleteSubItem(int position, OutlineSubChapterAdapter mAdapter, CommonDialog dialog, View v) {
        com.landevia.ppty.utils.LogUtil.log("position3===  " + position);
        // Both adapters are refreshed in full after the removal because row shapes may change.
        mAdapter.removeAt(position);
        modified = true;
        if (onEditListener != null) {
            onEditListener.onEditChanged(true);
        }
        mAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Adds an empty level-4 sub-item after the tapped one, or appends it when the tapped one is
     * last. For example, with 3 sub-items, position 0 inserts at index 1, while position 2 fails 3
     * < 3 and appends at index 3.
     */
    private void addSubItem(int position, OutlineSubChapterAdapter mAdapter, CommonDialog dialog, View v) {
        com.landevia.ppty.utils.LogUtil.log("position1===  " + position);
        // A nested list already holding 4 sub-items is left unchanged; a toast is shown and the
        // dialog stays open.
        if (mAdapter.getData().size() < 4) {
            if (position + 1 < mAdapter.getData().size()) {
                PptOutlineItemBean nodeBean = new PptOutlineItemBean();
                nodeBean.setLevel(4);
                nodeBean.setTitle("");
                // In edit or read-only mode the new sub-item gets one empty level-5 child, which
                // meets the polish check that the first sub-item has children; otherwise its
                // children stay null.
                if (OutlineSubChapterAdapter.allowEdit || OutlineSubChapterAdapter.readOnly) {
                    nodeBean.setChildren(new ArrayList<>());
                    nodeBean.getChildren().add(0, new PptOutlineItemBean());
                    nodeBean.getChildren().get(0).setLevel(5);
                    nodeBean.getChildren().get(0).setTitle("");
                } else {
                    nodeBean.setChildren(null);
                }
                mAdapter.addData(position + 1, nodeBean);
            } else {
                PptOutlineItemBean nodeBean = new PptOutlineItemBean();
                nodeBean.setLevel(4);
                nodeBean.setTitle("");
                if (OutlineSubChapterAdapter.allowEdit || OutlineSubChapterAdapter.readOnly) {
                    nodeBean.setChildren(new ArrayList<>());
                    nodeBean.getChildren().add(0, new PptOutlineItemBean());
                    nodeBean.getChildren().get(0).setLevel(5);
                    nodeBean.getChildren().get(0).setTitle("");
                } else {
                    nodeBean.setChildren(null);
                }
                mAdapter.addData(nodeBean);
            }
            for (int i = 0; i < mAdapter.getData().size(); i++) {
                com.landevia.ppty.utils.LogUtil.log("tv_add" + mAdapter.getData().get(i));
            }
            modified = true;
            if (onEditListener != null) {
                onEditListener.onEditChanged(true);
            }
            // Both adapters are refreshed in full because the inserted row can change how the
            // nested list and this row are drawn.
            mAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
            if (dialog != null) {
                dialog.dismiss();
            }
        } else {
            ToastUtils.showToast(getContext(), "\u6700\u591a\u6dfb\u52a0 4 \u4e2a\u6b63\u6587\u5c0f\u6807\u9898");
        }


    }

    /**
     * The close button only dismisses; no data changes.
     */
    private static void dismissOutlineEditDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showOutlineEditDialog(int position, OutlineSubChapterAdapter mAdapter) {

        // On reuse the stored builder is shown again; on first use it is only configured here, and
        // the chained show() below displays it.
        if (editDialog != null) {
            editDialog.show();
        } else {
            editDialog = new CommonDialog.DialogBuilder<>(getContext());
            editDialog
                    .setContentView(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setAnimStyle(CommonDialog.AnimStyle.BOTTOM)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        // The add-item view in this layout is hidden on every call, so only add, delete and close
        // stay active.
        TextView tvAddItem = editDialog.findViewById(R.id.tv_add_item);
        tvAddItem.setVisibility(View.GONE);
        // Listeners are replaced on each call so they capture the current nested position and
        // adapter instead of those of the first row that opened the dialog.
        editDialog
                .setClickListener(R.id.tv_add, (dialog, v) -> addSubItem(position, mAdapter, dialog, v))
                .setClickListener(R.id.tv_delete, (dialog, v) -> deleteSubItem(position, mAdapter, dialog, v))
                .setClickListener(R.id.iv_close, (dialog, v) -> dismissOutlineEditDialog(dialog, v))
                .show();

    }


    /**
     * Receives true after any add, delete, retitle or polish apply made through this adapter or
     * passed to its nested adapters.
     */
    public static interface OnEditListener {
        void onEditChanged(boolean modified);
    }

    /**
     * Caches the row's title, line image, polish button and nested list; the polish view comes
     * from iv_polish_2.
     */
    static
    class OutlineViewHolder extends BaseViewHolder {

        public final TextView tvContent;
        public final ImageView ivLine, ivPolish;
        public final RecyclerView recyclerView;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivLine = itemView.findViewById(R.id.iv_line);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            ivPolish = itemView.findViewById(R.id.iv_polish_2);
        }

    }

    /**
     * Package-private, and passed by reference into nested adapters when rows are bound; replacing
     * it later affects only nested adapters built after the change.
     */
    OnEditListener onEditListener;

    /**
     * Redraws every row, because the final row's line drawable and its nested adapter's last flag
     * both depend on this value.
     */
    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
        notifyDataSetChanged();

    }

    public OnEditListener getOnEditListener() {
        return onEditListener;
    }

    public void setOnEditListener(OnEditListener onEditListener) {
        this.onEditListener = onEditListener;
    }

    /**
     * A new centred dialog is built each time, filled with the row's current title; the shared
     * editDialog field is not used here.
     */
    private void showRetitleDialog(int position) {
        DialogBuilder<DialogBuilder<?>> editDialog = new CommonDialog.DialogBuilder<>(getContext());
        editDialog
                .setContentView(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setClickListener(R.id.cancel_iv, (dialog, v) -> dismissRetitleDialog(dialog, v))
                .setClickListener(R.id.submit_tv, (dialog, v) -> submitTitle(editDialog, position, dialog, v));

        ChineseNumberEditText inputArea = editDialog.findViewById(R.id.m_input_et);
        TextView tvTitle = editDialog.findViewById(R.id.title_tv);
        inputArea.setText(getData().get(position).getTitle());
        tvTitle.setText("\u4fee\u6539\u5185\u5bb9\u9875\u6807\u9898");
        editDialog.show();
    }

    /**
     * For example, input "## Intro" is trimmed, loses its leading "## " and is saved as "Intro";
     * input "#-" is left empty, so a toast appears and the dialog stays open.
     */
    private void submitTitle(DialogBuilder<DialogBuilder<?>> editDialog, int position, CommonDialog dialog, View v) {
        ChineseNumberEditText inputArea = editDialog.findViewById(R.id.m_input_et);
        // strip leading markdown heading / list markers
        String rst = inputArea.getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
        if(StringUtil.isEmpty(rst)){
            ToastUtils.showToast(getContext(),"\u8bf7\u8f93\u5165\u5185\u5bb9");
            return ;
        }
        // The bean is changed in place, and then set back at the same index so the adapter redraws
        // that row with the new title.
        getItem(position).setTitle(rst);
        setData(position,getItem(position) );
        modified = true;
        if (onEditListener != null) {
            onEditListener.onEditChanged(true);
        }
        if(dialog!=null)dialog.dismiss();
    }

    private static void dismissRetitleDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * The position is captured now and used again in showPolishDialog when the reply comes, so the
     * reply is applied to whatever item sits at that index by then.
     */
    private void requestPolish(int position, String input) {
        // The loading dialog is shown first and closed from every callback path, including a
        // success response that parses to no data.
        showLoadingDialog("\u6da6\u8272\u4e2d...");
        // The request body is a JSON object with two fields: the markdown content and the language
        // read from the static field of OutlineSubChapterAdapter.
        HashMap<String, String> params = new HashMap<>();
        params.put("content", input);
        params.put("language", OutlineSubChapterAdapter.language);
        RemoteApi.request(getContext(), "1081", GsonUtils.beanToJson(params), 0, new callbacks.ResponseCallback() {
            @Override
            public void onSuccess(String json) {
                com.landevia.ppty.utils.LogUtil.log(json);
                Type type = new TypeToken<BaseNetListBean<PptEmbellishBean>>() {
                }.getType();
                // The reply is read as a list wrapper around PptEmbellishBean, and only its output
                // text is passed on to the polish dialog.
                BaseNetListBean<PptEmbellishBean> baseNetListBean = GsonUtils.buildGson().fromJson(json, type);
                if (baseNetListBean != null && baseNetListBean.getData() != null) {
                    showPolishDialog(position, baseNetListBean.getData().getOutput());
                }
                loadingDialog.dismiss();

            }

            @Override
            public void onFailed(String msg) {
                // This failure path shows the raw message, while the two-argument one below shows
                // its separate display message instead.
                ToastUtils.showToast(getContext(), msg);
                loadingDialog.dismiss();
                com.landevia.ppty.utils.LogUtil.log(msg);
            }

            @Override
            public void onFailed(String msg, String showMsg) {
                ToastUtils.showToast(getContext(), showMsg);
                loadingDialog.dismiss();
                com.landevia.ppty.utils.LogUtil.log(showMsg);
            }

            @Override
            public void onFailed(String s, List<String> list) {
                // The first listed word is read inside the try, so an empty list falls back to the
                // generic toast.
                loadingDialog.dismiss();
                try {
                    com.landevia.ppty.utils.LogUtil.log(list.get(0));
                    ToastUtils.showToast(getContext(), String.format("\u8bf7\u68c0\u67e5\u654f\u611f\u8bcd[%s]", list.get(0)));
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), "\u8bf7\u68c0\u67e5\u654f\u611f\u8bcd");
                }
            }
        });

    }

    /**
     * Shared loading dialog, created on first use and reused afterwards with only its title
     * changed.
     */
    protected LoadingDialog2 loadingDialog;

    /**
     * Casts the context to Activity to post onto the UI thread, so this adapter must be attached
     * to an Activity context. The dialog is created once with empty callbacks and then only
     * retitled and reshown.
     */
    public void showLoadingDialog(String msg) {
        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(getContext(), msg, new LoadingDialog2.LoadingCallback() {
                        @Override
                        public void onFinish() {


                        }

                        @Override
                        public void onCancel2() {

                        }
                    });

                } else {
                    loadingDialog.setTitle(msg);
                }
                loadingDialog.show();
            }
        });

    }

    /**
     * Shows the returned text in an editable field under the row's title. Submit reads the field
     * at click time, so the user's edits are what gets applied, while copy uses the unedited
     * reply.
     */
    private void showPolishDialog(int position, String output) {
        DialogBuilder<DialogBuilder<?>> editDialog = new CommonDialog.DialogBuilder<>(getContext());
        editDialog
                .setContentView(R.layout.dialog_polish)
                .setGravity(Gravity.CENTER)
                .setAnimStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setClickListener(R.id.cancel_iv, (dialog, v) -> dismissPolishDialog(dialog, v))
                .setClickListener(R.id.tv_copy, (dialog, v) -> copyContent(output, dialog, v))
                .setClickListener(R.id.submit_tv, (dialog, v) -> applyMarkdownChildren(((ChineseNumberEditText) editDialog.findViewById(R.id.m_input_et)).getText().toString(), position, dialog, v));
        ChineseNumberEditText inputArea = editDialog.findViewById(R.id.m_input_et);
        TextView tvPoint = editDialog.findViewById(R.id.tv_point);
        TextView tvTitle = editDialog.findViewById(R.id.tv_title);
        // Fixed label for this dialog's point view, set from a string constant rather than from
        // the item.
        tvPoint.setText("\u9875");
        tvTitle.setText(getItem(position).getTitle());
        inputArea.setText(output);
        editDialog.show();
    }

    private static void dismissPolishDialog(CommonDialog dialog, View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Copies the unedited server output, not the field's current text, and leaves the dialog open.
     */
    private void copyContent(String output, CommonDialog dialog, View v) {
        ClipboardHelper.getInstance().copyText(getContext(), output);

    }

    /**
     * Parses the submitted markdown into a list of items and replaces the row's children with it,
     * so any existing sub-items are dropped rather than merged.
     */
    private void applyMarkdownChildren(String output, int position, CommonDialog dialog, View v) {
        String result = MarkdownToJsonConverter.convertMarkdownToJson(output);
        // A plain Gson instance is used here, unlike the GsonUtils builder used for the network
        // reply.
        Gson gson = new Gson();
        Type type = new TypeToken<List<PptOutlineItemBean>>() {
        }.getType();
        List<PptOutlineItemBean> pptOutlineItemBeanList = gson.fromJson(result, type);
        com.landevia.ppty.utils.LogUtil.log(GsonUtils.beanToJson(pptOutlineItemBeanList));
        PptOutlineItemBean item = getItem(position);
        item.setChildren(pptOutlineItemBeanList);
        // Setting the same bean at its index redraws the row, and convert then builds a new nested
        // adapter from the replaced children.
        setData(position, item);
        modified = true;
        if (onEditListener != null) {
            onEditListener.onEditChanged(true);
        }
        if(dialog!=null)dialog.dismiss();
    }


}
