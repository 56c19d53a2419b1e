/*
 * Relays an item choice to the fragment: only index 1 acts, calling renameOrDelete on the wrapping
 * listener's item with no name and flag "1", which is the delete path.
 */
package com.landevia.ppty.aiui.fragment;

        class DeleteWorkTipListener implements callbacks.OnItemClickListener {
            final WorkItemOptionListener outer;
            DeleteWorkTipListener(final WorkItemOptionListener copyOuter) {
                outer = copyOuter;
            }
        
            @Override
            public void onItemsClick(int i) {
                if(i == 1){
                    outer.fragment.renameOrDelete(outer.item,null,"1");
                }
            }
        }
