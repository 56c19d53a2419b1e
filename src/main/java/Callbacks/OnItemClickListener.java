package Callbacks;

public interface OnItemClickListener extends callbacks.OnItemClickListener {
}
