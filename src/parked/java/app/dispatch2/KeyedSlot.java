/*
 * Immutable record of a value with its key, group and index, all set at construction.
 */
package app.dispatch2;

public final class KeyedSlot {
    public final Object value;
    public final int key;
    public final int group;
    public final int index;

    public KeyedSlot(int key, int group, int index, Object value) {
        this.key = key;
        this.value = value;
        this.group = group;
        this.index = index;
    }
}
