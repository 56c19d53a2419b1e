package Callbacks;

public interface OnItemsClickListener extends callbacks.OnItemClickListener {
}
