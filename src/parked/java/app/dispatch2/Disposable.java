package app.dispatch2;

public abstract class Disposable {
    /**
     * Single abstract release hook. ComposeHost.lazyInit takes one.
     */
    public abstract void dispose();
}
