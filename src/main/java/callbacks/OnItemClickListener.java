package callbacks;

/**
 * 列表项或按钮序号的点击
 */
public interface OnItemClickListener {
    void onItemsClick(int position);
}
