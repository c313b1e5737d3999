/*
 * Abstract counter whose static increment writes back the current count plus one.
 */
package serialization;

public abstract class Counter {
    public abstract int count();

    public abstract Object read();

    public abstract void write(int i);

    public static void increment(Counter counter) {
        counter.write(counter.count() + 1);
    }
}
