package Callbacks;

public interface ItemsClickListener extends callbacks.OnItemClickListener {
}
