package app.loader;

/**
 * Decides whether an item passes; create returns the implementation used.
 */
public interface Filter2 {
    boolean accept(Item account);

}
