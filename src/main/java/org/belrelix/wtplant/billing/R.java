package org.belrelix.wtplant.billing;

public final class R {
    private R() {
    }
}
