/*
 * An ArrayList whose object-based contains, indexOf, lastIndexOf and remove check the argument's
 * type before delegating to ArrayList.
 */
package collections;

import java.util.ArrayList;

import model.Element;

// Only Element instances can be stored, so lookups for any other type short-circuit.
public final class TypedList extends ArrayList implements TypedCollection {
    @Override
    public final boolean contains(Object o) {
        // A null argument also fails instanceof, so contains(null) returns false without scanning
        // the list.
        if (!(o instanceof Element)) {
            return false;
        } else {
            return super.contains((Element) o);
        }
    }

    @Override
    public final int indexOf(Object o) {
        if (!(o instanceof Element)) {
            return -1;
        } else {
            return super.indexOf((Element) o);
        }
    }

    @Override
    public final int lastIndexOf(Object o) {
        if (!(o instanceof Element)) {
            return -1;
        } else {
            return super.lastIndexOf((Element) o);
        }
    }

    @Override
    public final boolean remove(Object o) {
        // Only the object overload is guarded; remove(int) by position is inherited unchanged from
        // ArrayList.
        if (!(o instanceof Element)) {
            return false;
        } else {
            return super.remove((Element) o);
        }
    }

    /**
     * The capacity goes to ArrayList unchanged.
     */
    public TypedList(int capacity) {
        super(capacity);
    }
}
