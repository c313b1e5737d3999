package org.belrelix.wtplant.database;

public final class R {
    private R() {
    }
}
