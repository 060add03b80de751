package listener;

/**
 * Told of the text of a tapped item, such as an emoji or a kaomoji.
 */
public interface StringClickListener {
    void onClick(String text);
}
