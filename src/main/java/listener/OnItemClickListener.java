package listener;

/**
 * Told which item of a list was clicked, and at which position.
 */
public interface OnItemClickListener<T> {

    void onItemClick(T item, int position);
}
