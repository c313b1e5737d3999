/*
 * Cursor-style editing operations over slots. By default, replaceWith hands the current item and
 * the new object to the given function, and finish does nothing unless overridden.
 */
package app.dispatch2;

import kotlin.jvm.functions.Function2;

public interface SlotWriter {
    Object current();

    void append(Object obj);

    void update(int i, Object obj);

    void insert(int i, Object obj);

    void skip();

    void remove(int i, int i2);

    void move(int i, int i2, int i3);

    void startGroup();

    default void finish() {
    }

    default void replaceWith(Object obj, Function2 function2) {
        function2.invoke(current(), obj);
    }
}
