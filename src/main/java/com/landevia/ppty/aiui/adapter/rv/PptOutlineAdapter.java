/*
 * Renders a top-level outline list. Each row shows a cover or chapter title and, when the row has
 * children, a nested PptOutlineChapterAdapter for its pages. Tapping a title opens a retitle
 * dialog. A child click in a nested list opens a shared bottom sheet that can insert a sibling
 * after the item, prepend a subtitle node or delete the item. The polish button converts a
 * chapter's JSON to markdown, sends it to the remote API and shows the returned text, which the
 * user can copy or apply back as the chapter's children. Every edit path sets the shared modified
 * flag, which callers read through isModified and can clear through setModified.
 */
package com.landevia.ppty.aiui.adapter.rv;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import java.util.Map;

/**
 * Each item is a PptOutlineItemBean node whose level field selects the row style here: 1 for the
 * cover row and 2 for a chapter. Levels 3, 4 and 5 are only the values this adapter assigns to the
 * nodes it creates inside the nested lists.
 */
public class PptOutlineAdapter extends BaseQuickAdapter<PptOutlineItemBean, PptOutlineAdapter.OutlineViewHolder> {

    /**
     * Built by showOutlineEditDialog on its first call and reused afterwards. Its click handlers
     * are rebound on every show so they capture the current position and nested adapter.
     */
    private CommonDialog.DialogBuilder<CommonDialog.DialogBuilder<?>> outlineDialog;
    protected LoadingDialog2 loadingDialog;
    /**
     * Passed to each nested chapter adapter so edits reported from inside it mark this adapter
     * modified. applyMarkdown also calls it directly.
     */
    PptOutlineChapterAdapter.OnEditListener editListener = new PptOutlineChapterAdapter.OnEditListener() {
        @Override
        public void onEditChanged(boolean edit) {
            PptOutlineAdapter.this.modified = edit;
        }
    };
    // 修改标志字段
    private boolean modified = false;

    /**
     * Registering iv_edit as a child-click view makes BaseQuickAdapter dispatch its clicks to an
     * item-child click listener.
     */
    public PptOutlineAdapter() {
        super(R.layout.item_ppt_outline);
        addChildClickViewIds(R.id.iv_edit);
    }


    /**
     * Prepends a new level-4 node to the children of the tapped nested item, creating the list if
     * it is null, and refuses once that list holds four nodes. When either static
     * OutlineSubChapterAdapter flag is set, the new node gets one empty level-5 child; otherwise
     * its children stay null. Example: a page with 4 children shows the limit toast and returns
     * before the dismiss, so the sheet stays open. A page with 2 children goes to 3, with the new
     * node at index 0.
     */
    private void addSubSection(PptOutlineChapterAdapter pptOutlineChapterAdapter, int position, CommonDialog commonDialog, View view) {

        PptOutlineItemBean pptOutlineItemBean = pptOutlineChapterAdapter.getItem(position);
        if (pptOutlineItemBean.getChildren() == null) {
            pptOutlineItemBean.setChildren(new ArrayList<>());
        }
        if (pptOutlineItemBean.getChildren().size() >= 4) {
            ToastUtils.showToast(getContext(),"最多添加 4 个页面小标题");
            return;
        }else {
            PptOutlineItemBean pptOutlineItemBean1 = new PptOutlineItemBean();
            pptOutlineItemBean1.setLevel(4);
            pptOutlineItemBean1.setTitle("");
            if (OutlineSubChapterAdapter.allowEdit || OutlineSubChapterAdapter.readOnly){
                pptOutlineItemBean1.setChildren(new ArrayList<>());
                pptOutlineItemBean1.getChildren().add(0, new PptOutlineItemBean());
                pptOutlineItemBean1.getChildren().get(0).setLevel(5);
                pptOutlineItemBean1.getChildren().get(0).setTitle( "");
            }else {
                pptOutlineItemBean1.setChildren(null);
            }
            pptOutlineItemBean.getChildren().add(0, pptOutlineItemBean1);
            // Writes the mutated object back so the nested adapter treats that row as changed.
            pptOutlineChapterAdapter.setData(position, pptOutlineItemBean);
            modified = true;
            // Both adapters refresh: the nested one for its own rows, and this one so convert
            // rebuilds the nested lists from the mutated beans.
            pptOutlineChapterAdapter.notifyDataSetChanged();
            notifyDataSetChanged();
        }
        if (commonDialog != null) {
            commonDialog.dismiss();
        }

    }

    /**
     * Inserts an empty level-3 node with null children directly after the tapped nested position.
     * Example: tapping index 1 of three items places the new one at index 2 and shifts the old
     * index 2 to 3.
     */
    private void addItemAfter(PptOutlineChapterAdapter pptOutlineChapterAdapter, int position, CommonDialog commonDialog, View view) {

        PptOutlineItemBean pptOutlineItemBean = new PptOutlineItemBean();
        pptOutlineItemBean.setChildren(null);
        pptOutlineItemBean.setLevel(3);
        pptOutlineItemBean.setTitle("");
        pptOutlineChapterAdapter.addData(position + 1, pptOutlineItemBean);


        // Logs each nested item after the insertion; it does not touch the data.
        for (int j = 0; j < pptOutlineChapterAdapter.getData().size(); j++) {
            com.landevia.ppty.utils.LogUtil.log("tv_add" + pptOutlineChapterAdapter.getData().get(j));
        }
        // 设置修改标志
        modified = true;
        pptOutlineChapterAdapter.notifyDataSetChanged();
        notifyDataSetChanged();
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    private static void dismissEditDialog(CommonDialog commonDialog, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /**
     * Opens a new centered dialog prefilled with the row's current title. The heading text is
     * chosen by level: one string for level 1 and another for every other level. Submitting goes
     * through submitTitle, which reads the input back from this same builder.
     */
    private void showTitleEditDialog(int position, int level) {
        CommonDialog.DialogBuilder<?> dialogBuilder = new CommonDialog.DialogBuilder<>(getContext());
        dialogBuilder.setContentLayout(R.layout.dialog_retitle)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClick(R.id.cancel_iv, PptOutlineAdapter::dismissTitleDialog)
                .setOnClick(R.id.submit_tv, (dialog, view) -> {
                    submitTitle(dialogBuilder, position, dialog, view);
                });
        ChineseNumberEditText etInput = dialogBuilder.findViewById(R.id.m_input_et);
        TextView tvTitle = dialogBuilder.findViewById(R.id.title_tv);
        // Reads from this adapter's own data, so the dialog always edits a top-level row, never a
        // nested item.
        etInput.setText(getData().get(position).getTitle());
        if (level == 1) {
            tvTitle.setText("修改封面标题");
        } else {
            tvTitle.setText("修改章节标题");
        }
        dialogBuilder.show();
    }

    /**
     * Removes the tapped nested item outright when its children are null. Otherwise it counts
     * children with non-empty titles and deletes only when that count is zero, so an item holding
     * only blank subtitles can still be removed. Example: children titled "" and "A" give a count
     * of 1, so a toast refuses the deletion and the sheet stays open.
     */
    private void deleteOutlineItem(int position, PptOutlineChapterAdapter pptOutlineChapterAdapter, CommonDialog commonDialog, View view) {

        com.landevia.ppty.utils.LogUtil.log("position3===  " + position);
        PptOutlineItemBean pptOutlineItemBean = pptOutlineChapterAdapter.getItem(position);
        if (pptOutlineItemBean.getChildren() == null) {
            // removeAt notifies the nested list of the removal itself.
            pptOutlineChapterAdapter.removeAt(position);
            modified = true;
            if (commonDialog != null) {
                commonDialog.dismiss();
            }
        } else {
            int count = 0;
            for (PptOutlineItemBean pptOutlineChapterAdapter1 : pptOutlineChapterAdapter.getItem(position).getChildren()) {
                if (StringUtil.isNotEmpty(pptOutlineChapterAdapter1.getTitle())) {
                    count++;
                }
            }
            if (count > 0) {
                ToastUtils.showToast(getContext(), "当前内容存在下属节点，无法删除");
            } else {
                pptOutlineChapterAdapter.removeAt(position);
                // 设置修改标志
                modified = true;
                pptOutlineChapterAdapter.notifyDataSetChanged();
                notifyDataSetChanged();
                if (commonDialog != null) {
                    commonDialog.dismiss();
                }
            }
        }

    }

    private static void dismissTitleDialog(CommonDialog commonDialog, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }

    /**
     * Ignores the adapter and view arguments and opens the edit sheet for the clicked nested
     * position.
     */
    private void onChildClick(PptOutlineChapterAdapter pptOutlineChapterAdapter, BaseQuickAdapter adapter, View view, int position) {
        showOutlineEditDialog(position, pptOutlineChapterAdapter);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showOutlineEditDialog(int position, PptOutlineChapterAdapter pptOutlineChapterAdapter) {
        
        // A single builder is reused for every row; only the first call sets layout, gravity and
        // the non-cancelable behavior.
        if (outlineDialog != null) {
            outlineDialog.show();
        }else{
            outlineDialog = new CommonDialog.DialogBuilder<>(getContext());
            outlineDialog.setContentLayout(R.layout.dialog_outline_edit)
                    .setGravity(Gravity.BOTTOM)
                    .setStyle(CommonDialog.AnimStyle.BOTTOM)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        // These handlers are replaced on each call so they act on this call's position and nested
        // adapter, not on those of the row that first built the dialog.
        outlineDialog.setOnClick(R.id.tv_add, (dialog, view) -> addItemAfter(pptOutlineChapterAdapter, position, dialog, view));
        outlineDialog.setOnClick(R.id.tv_add_item, (dialog, view) -> addSubSection(pptOutlineChapterAdapter, position, dialog, view));
        outlineDialog.setOnClick(R.id.tv_delete, (dialog, view) -> deleteOutlineItem(position, pptOutlineChapterAdapter, dialog, view));
        outlineDialog.setOnClick(R.id.iv_close, PptOutlineAdapter::dismissEditDialog);
        outlineDialog.show();
    }

    /**
     * Shows the server's polished markdown in an editable field under the chapter title. Copy
     * places the unedited text passed in on the clipboard. Submit reads the field when clicked, so
     * any edits the user made are what applyMarkdown parses.
     */
    private void showPolishDialog(int position, String originalMarkdown) {

        CommonDialog.DialogBuilder<?> dialogBuilder = new CommonDialog.DialogBuilder<>(getContext());
        dialogBuilder.setContentLayout(R.layout.dialog_polish)
                .setGravity(Gravity.CENTER)
                .setStyle(CommonDialog.AnimStyle.IOS)
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setOnClick(R.id.cancel_iv, PptOutlineAdapter::dismissPolishDialog)
                .setOnClick(R.id.tv_copy, (dialog, view) -> {
                    copyToClipboard(originalMarkdown, dialog, view);
                })
                .setOnClick(R.id.submit_tv, (dialog, view) -> {
                    ChineseNumberEditText editedInput = dialogBuilder.findViewById(R.id.m_input_et);
                    applyMarkdown(editedInput.getText().toString(), position, dialog, view);
                });
        ChineseNumberEditText etInput = dialogBuilder.findViewById(R.id.m_input_et);
        TextView tvPoint = dialogBuilder.findViewById(R.id.tv_point);
        TextView tvTitle = dialogBuilder.findViewById(R.id.tv_title);
        tvPoint.setText("章节");
        tvTitle.setText(getItem(position).getTitle());
        etInput.setText(originalMarkdown);
        dialogBuilder.show();
    }


    /**
     * Trims the input and strips any leading run of '#', '-' and whitespace, so "## - Intro"
     * becomes "Intro". Input that is empty after stripping shows a toast and leaves the dialog
     * open.
     */
    private void submitTitle(CommonDialog.DialogBuilder<?> dialogBuilder, int position, CommonDialog dialog, View view) {

        ChineseNumberEditText etInput = dialogBuilder.findViewById(R.id.m_input_et);
        String data = etInput.getText().toString().trim().replaceAll("^[#\\-\\s]+", "");
        if (StringUtil.isEmpty(data)) {
            ToastUtils.showToast(getContext(), "请输入内容");
            return;
        }
        getItem(position).setTitle(data);
        // Passing the same bean back through setData makes the adapter rebind that row with the
        // new title.
        setData(position, getItem(position));
        // 设置修改标志
        modified = true;
        if (dialog != null) {
            dialog.dismiss();
        }

    }

    private void copyToClipboard(String originalMarkdown, CommonDialog dialog, View view) {

        ClipboardHelper.getInstance().copyText(getContext(), originalMarkdown);

    }

    private static void dismissPolishDialog(CommonDialog commonDialog, View view) {
        if (commonDialog != null) {
            commonDialog.dismiss();
        }
    }


    /**
     * Shows the loading dialog, then sends the markdown together with the shared
     * OutlineSubChapterAdapter language setting as a JSON map. On success it parses a
     * BaseNetListBean wrapper and opens the polish dialog with its output. Each of the four
     * callback paths dismisses the loading dialog.
     */
    private void requestPolish(int position, String originalMarkdown) {
        showLoading("润色中...");
        Map<String, String> data = new HashMap<>();
        data.put("content", originalMarkdown);
        data.put("language", OutlineSubChapterAdapter.language);
        RemoteApi.request(getContext(), "1081", GsonUtils.beanToJson(data), 0, new callbacks.ResponseCallback() {
            @Override
            public void onFailed(String msg) {
                ToastUtils.showToast(getContext(), msg);
                loadingDialog.dismiss();
                com.landevia.ppty.utils.LogUtil.log(msg);
            }

            @Override
            public void onSuccess(String response) {
                com.landevia.ppty.utils.LogUtil.log(response);
                Type listType = new TypeToken<BaseNetListBean<PptEmbellishBean>>() {
                }.getType();
                // When the parsed body or its data field is null, the loader is closed and no
                // message is shown.
                BaseNetListBean<PptEmbellishBean> pptEmbellishBean = GsonUtils.buildGson().fromJson(response, listType);
                if (pptEmbellishBean != null && pptEmbellishBean.getData() != null) {
                    showPolishDialog(position, pptEmbellishBean.getData().getOutput());
                    loadingDialog.dismiss();
                } else {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed(String errCode, String reason) {
                ToastUtils.showToast(getContext(), reason);
                loadingDialog.dismiss();
                com.landevia.ppty.utils.LogUtil.log(reason);

            }

            @Override
            public void onFailed(String errCode, List<String> reason) {
                loadingDialog.dismiss();
                // Any exception while reading the first entry of reason falls back to the generic
                // sensitive-word toast without the word inserted.
                try {
                    com.landevia.ppty.utils.LogUtil.log(reason.get(0));
                    ToastUtils.showToast(getContext(), String.format("请检查敏感词[%s]", reason.get(0)));
                } catch (Exception e) {
                    ToastUtils.showToast(getContext(), "请检查敏感词");
                }
            }
        });
    }


    /**
     * Converts the edited markdown to JSON and parses it as a list of outline nodes. It then
     * replaces the chapter's children with that list as a whole, dropping the pages the chapter
     * had before. The flag is set both directly and through editListener, whose handler writes the
     * same field.
     */
    private void applyMarkdown(String data, int position, CommonDialog dialog, View view) {

        String json = MarkdownToJsonConverter.convertMarkdownToJson(data);
        List<PptOutlineItemBean> pptOutlineItemBeans = new Gson().fromJson(json, new PptOutlineItemListType(this).getType());
        com.landevia.ppty.utils.LogUtil.log(GsonUtils.beanToJson(pptOutlineItemBeans));
        PptOutlineItemBean pptOutlineItemBean = getItem(position);
        pptOutlineItemBean.setChildren(pptOutlineItemBeans);
        setData(position, pptOutlineItemBean);
        // 设置修改标志
        modified = true;
        if (editListener != null) {
            editListener.onEditChanged(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Binds one row from its bean. The position comes from getItemPosition, and the title and
     * polish click handlers capture it, so they act on the index the row had when it was last
     * bound. A row with children gets a newly created nested adapter on every bind.
     */
    @Override
    protected void convert(@NonNull OutlineViewHolder holder, PptOutlineItemBean item) {
        int position = getItemPosition(item);
        // Hides the connector line on the first row; the level branches below can override this.
        if (position == 0) {
            holder.ivLine.setVisibility(View.GONE);
        } else {
            holder.ivLine.setVisibility(View.VISIBLE);
        }
        if (!StringUtil.isEmpty(item.getTitle())) {
            holder.tvTitle.setText(item.getTitle());
        } else {
            holder.tvTitle.setText("");
        }

        com.landevia.ppty.utils.LogUtil.log("getTvTitle" + item.getTitle());


        if (item.getChildren() != null) {
            PptOutlineChapterAdapter pptOutlineChapterAdapter = new PptOutlineChapterAdapter(editListener);
            pptOutlineChapterAdapter.setNewInstance(item.getChildren());
            holder.recyclerView.setAdapter(pptOutlineChapterAdapter);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            pptOutlineChapterAdapter.setOnEditListener(editListener);
            holder.recyclerView.setVisibility(View.VISIBLE);
            pptOutlineChapterAdapter.setOnItemChildClickListener((adapter, view, position1) -> onChildClick(pptOutlineChapterAdapter, adapter, view, position1));
            // Only the row at the last index flags its nested adapter. Because each bind creates a
            // fresh nested adapter, the flag never carries over to a recycled row.
            if (position == getData().size() - 1) {
                pptOutlineChapterAdapter.setLastItem(true);
            }
        } else {
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Level 1 is the cover: larger text, with no chapter label, edit, polish or line. Only
        // levels 1 and 2 set these views here; other levels keep the settings made earlier in this
        // method.
        if (item.getLevel() == 1) {
            holder.tvTitle.setTextSize(19);
            holder.tvHead.setVisibility(View.GONE);
            holder.ivEdit.setVisibility(View.GONE);
            holder.ivPolish.setVisibility(View.GONE);
            holder.ivLine.setVisibility(View.INVISIBLE);
        } else if (item.getLevel() == 2) {
            // The chapter number counts only level-2 rows, so a cover row does not shift it.
            // Example: data [cover, chA, chB] gives chB index 1 and the label 第2章.
            List<PptOutlineItemBean> pptOutlineItemBeans = new ArrayList<>();
            for (PptOutlineItemBean pptOutlineItemBean : getData()) {
                if (pptOutlineItemBean.getLevel() == 2) {
                    pptOutlineItemBeans.add(pptOutlineItemBean);
                }
            }
            int tvHeadIndex = pptOutlineItemBeans.indexOf(item);
            if (tvHeadIndex >= 0) {
                holder.tvHead.setText("第" + (tvHeadIndex + 1) + "章");
                holder.tvHead.setVisibility(View.VISIBLE);
            }else{
                holder.tvHead.setVisibility(View.GONE);
            }
            // The first chapter hides its line with INVISIBLE, which keeps the layout space.
            if (tvHeadIndex == 0) {
                holder.ivLine.setVisibility(View.INVISIBLE);

            } else {
                holder.ivLine.setVisibility(View.VISIBLE);
            }
            holder.tvTitle.setTextSize(18);
            holder.ivEdit.setVisibility(View.VISIBLE);
            // Polish is offered only when one of the static OutlineSubChapterAdapter flags is set.
            if (OutlineSubChapterAdapter.allowEdit || OutlineSubChapterAdapter.readOnly)
                holder.ivPolish.setVisibility(View.VISIBLE);
            else
                holder.ivPolish.setVisibility(View.GONE);
        }

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTitleEditDialog(position, item.getLevel());
            }
        });
        holder.ivPolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.landevia.ppty.utils.LogUtil.log(GsonUtils.beanToJson(item));
                // Polishing needs a title and at least one complete page. The first child must
                // have a first child that itself has children, and that first child and grandchild
                // must both have titles. Only the first branch at each depth is checked.
                if (item.getTitle().equals("")) {
                    ToastUtils.showToast(getContext(), "请输入章节标题");
                    return;
                }
                if (item.getChildren() != null && item.getChildren().size() != 0) {
                    if (item.getChildren().get(0).getChildren() != null && item.getChildren().get(0).getChildren().size() != 0) {
                        if (item.getChildren().get(0).getChildren().get(0).getChildren() != null && item.getChildren().get(0).getChildren().get(0).getChildren().size() != 0) {
                            if (!item.getChildren().get(0).getTitle().equals("") && !item.getChildren().get(0).getChildren().get(0).getTitle().equals("")) {

                                // The whole chapter bean, serialized to JSON and converted to
                                // markdown, is the text sent for polishing.
                                String originalMarkdown = MarkdownConverter.convertJsonToMarkdown(GsonUtils.beanToJson(item));
                                com.landevia.ppty.utils.LogUtil.log(originalMarkdown);

                                requestPolish(position, originalMarkdown);
                            } else {
                                ToastUtils.showToast(getContext(), "请输入完整的页内容");
                            }

                        } else {
                            ToastUtils.showToast(getContext(), "请至少添加一个完整页");
                        }

                    } else {
                        ToastUtils.showToast(getContext(), "请至少添加一个完整页");

                    }
                } else {
                    ToastUtils.showToast(getContext(), "请至少添加一个完整页");

                }
            }

        });
    }


    // 获取修改标志
    public boolean isModified() {
        // True after edits made through this adapter or reported by the nested adapters' listener,
        // until setModified(false) is called.
        return modified;
    }

    /**
     * Looks up the row views once when the holder is created, so convert can use them without
     * further findViewById calls.
     */
    static class OutlineViewHolder extends BaseViewHolder {
        public final ImageView ivLine;
        public final TextView tvTitle;
        public final ImageView ivEdit;
        public final RecyclerView recyclerView;
        public final ImageView ivPolish;
        public final TextView tvHead;

        public OutlineViewHolder(@NonNull View itemView) {
            super(itemView);
            ivLine = itemView.findViewById(R.id.iv_line);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvHead = itemView.findViewById(R.id.tv_head);
            ivEdit = itemView.findViewById(R.id.iv_edit);
            ivPolish = itemView.findViewById(R.id.iv_polish);
            recyclerView = itemView.findViewById(R.id.recycler_view);
        }
    }

    // 可以选择在需要时重置修改标志
    public void setModified(boolean modified) {
        this.modified = modified;
    }


    /**
     * Casts the context to Activity and posts the work to its UI thread, so the adapter's context
     * must be an Activity. The dialog is created once with empty callbacks; later calls only
     * change its title and show it again.
     */
    public void showLoading(String title) {

        ((Activity) getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 首次创建加载框，之后只更新标题
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog2(getContext(), title, new LoadingDialog2.LoadingCallback() {
                        @Override
                        public void onCancel2() {

                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    loadingDialog.setTitle(title);
                }
                loadingDialog.show();
            }
        });

    }

}
