package callback;

public interface OnItemClickListener extends callbacks.OnItemClickListener {
}
