/*
 * A BaseReceiver built with the fixed arguments 0 and 0 and nothing added.
 */
package camera;

import receivers.BaseReceiver;

public final class DefaultReceiver extends BaseReceiver {
    public DefaultReceiver() {
        super(0, 0);
    }
}
