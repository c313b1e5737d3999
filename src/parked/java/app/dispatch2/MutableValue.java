/*
 * Readable value that also accepts writes through setValue.
 */
package app.dispatch2;

public interface MutableValue extends ReadableValue {
    void setValue(Object obj);
}
