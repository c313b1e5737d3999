/*
 * Marker interface that adds no members to ListContract.
 */
package collections;

public interface ExtendedList extends ListContract {
}
