/*
 * Marker interface that adds no members to BaseCollection.
 */
package collections;

public interface ListContract extends BaseCollection {
}
