/*
 * Single-method predicate that decides whether an Item is accepted.
 */
package app.loader;

public interface Filter {
    boolean accept(Item item);

}
