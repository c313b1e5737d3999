/*
 * Supplier that returns the captured value, passed through GlideImageKt.identity when type is 0.
 */
package app.work;

import kotlin.jvm.functions.Function0;

import org.belrelix.wtplant.app.view.widget.compose.GlideImageKt;

public final class ValueSupplierLambda implements Function0 {

    public final int type;

    public final Object value;

    public ValueSupplierLambda(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (this.type) {
            case 0:
                return GlideImageKt.identity(this.value);
            // Any nonzero type returns the value itself, null included.
            default:
                return this.value;
        }
    }
}
