/*
 * Packs the arguments of one of two static bodies into a Function1. Each constructor fixes kind,
 * and invoke casts the stored fields back and passes them with its argument as a SQLiteConnection.
 */
package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import java.util.Set;

import kotlin.jvm.functions.Function1;

import org.belrelix.wtplant.database.model.CaptureCropRegion;

/**
 * Kind 0 (key, id, set) calls DynamicDataDao_Impl; kind 1 (dao, crop region, id) calls ImageDao_Impl.
 */
public final class DynamicDataImageCall implements Function1 {
    /**
     * first and second are typed Object because they carry a String and a Set for kind 0, but an
     * ImageDao_Impl and a CaptureCropRegion for kind 1.
     */
    public final Object first;
    public final Object second;

    public DynamicDataImageCall(String first, long id, Set second) {
        kind = 0;
this.first = first;
        this.id = id;
        this.second = second;
    }

    @Override
    public final Object invoke(Object connection) {
        switch (kind) {
            case 0:
                return DynamicDataDao_Impl.stringIdSetCall((String) first, id, (Set) second, (SQLiteConnection) connection);
            default:
                // Only the second constructor sets kind to 1, so these casts match what it stored.
                return ImageDao_Impl.cropRegionCall((ImageDao_Impl) first, (CaptureCropRegion) second, id, (SQLiteConnection) connection);
        }
    }

    public DynamicDataImageCall(ImageDao_Impl first, CaptureCropRegion second, long id) {
        kind = 1;
this.first = first;
        this.second = second;
        this.id = id;
    }

    public final int kind;
    public final long id;
}
