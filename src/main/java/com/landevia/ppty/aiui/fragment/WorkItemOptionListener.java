/*
 * Handles the choice made in a work item's action sheet: index 0 opens the fragment's rename
 * dialog, index 1 shows a delete confirmation tip, and any other index does nothing.
 */
package com.landevia.ppty.aiui.fragment;

import com.landevia.ppty.aiui.dialog.ActionSheetDialog;
import com.landevia.ppty.aiui.dialog.CommonDialog;
import com.landevia.ppty.network.bean.WorkItemBean;
import com.landevia.ppty.utils.Utils;

class WorkItemOptionListener implements ActionSheetDialog.OnItemSelectListener<String> {
    final WorkListFragment fragment;
    final WorkItemBean item;

    WorkItemOptionListener(WorkListFragment workListFragment, WorkItemBean workItemBean) {
        this.fragment = workListFragment;
        this.item = workItemBean;
    }

    @Override
    public void onItemSelected(CommonDialog dialog, int index, String item) {
        switch (index) {
            case 0:
                fragment.showRenameDialog();
                break;
            // The String parameter shadows the field, so this.item names the work item, and the
            // tip's listener gets this object to reach fragment and item.
            case 1:
                // Ask for confirmation before deleting the work item
                Utils.showTip(fragment.requireContext(), "是否要删除\"" + this.item.getPptName() + "\"？", "取消", "删除", new DeleteWorkTipListener(this));
                break;
        }
    }

    /**
     * Dismissing the sheet needs no handling.
     */
    @Override
    public void onDismiss(CommonDialog dialog) {
    }
}
