/*
 * Callback pair notified when something opens and when it closes.
 */
package app.dispatch2;

public interface LifecycleListener {
    void onClose();

    void onOpen();
}
