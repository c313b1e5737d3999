/*
 * Lets Room store the two analytic enum types in integer columns and rebuild them on read. Writing
 * takes the enum's value, and reading scans the constants for a matching value.
 */
package org.belrelix.wtplant.database.converters;

import androidx.room.TypeConverter;

import kotlin.jvm.internal.Intrinsics;

import org.belrelix.wtplant.database.model.AnalyticUserEventDb;
import org.belrelix.wtplant.database.model.AnalyticUserPropertyDb;

public final class AnalyticTypesConverter {
    /**
     * Linear scan over values(), where the first constant with an equal value wins; an int
     * matching no constant becomes UNKNOWN instead of null.
     */
    @TypeConverter
    public final AnalyticUserPropertyDb.Type toUserPropertyType(int value) {
        AnalyticUserPropertyDb.Type result = null;
        for (AnalyticUserPropertyDb.Type it : AnalyticUserPropertyDb.Type.values()) {
            if (it.getValue() == value) {
                result = it;
                break;
            }
        }
        return result == null ? AnalyticUserPropertyDb.Type.UNKNOWN : result;
    }

    @TypeConverter
    public final int fromUserPropertyType(AnalyticUserPropertyDb.Type data) {
        // A null enum throws here, so a missing type is never written.
        Intrinsics.checkNotNullParameter(data, "data");
        return data.getValue();
    }

    @TypeConverter
    public final AnalyticUserEventDb.Type toUserEventType(int value) {
        AnalyticUserEventDb.Type result = null;
        for (AnalyticUserEventDb.Type it : AnalyticUserEventDb.Type.values()) {
            if (it.getValue() == value) {
                result = it;
                break;
            }
        }
        return result == null ? AnalyticUserEventDb.Type.UNKNOWN : result;
    }

    @TypeConverter
    public final int fromUserEventType(AnalyticUserEventDb.Type data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return data.getValue();
    }
}
