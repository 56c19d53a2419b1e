package Callbacks;

public interface ItemClickListener extends callbacks.OnItemClickListener {
}
