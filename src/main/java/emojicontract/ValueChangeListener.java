package emojicontract;

/**
 * Told of the value chosen in a list, such as a category of the emoji panel.
 */
public interface ValueChangeListener<T> {
    void onValueChanged(T value);
}
