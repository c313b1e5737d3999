/*
 * Packs a deferred call into a Function0: the constructor stores a database instance and an
 * integer selector, and each invoke() passes that same database to one of twenty-two static
 * factory methods on WTPlantDatabase_Impl, picked by the selector. Nothing is built until invoke()
 * runs, and this object keeps no result, so each call runs the chosen factory again.
 */
package org.belrelix.wtplant.database;

import kotlin.jvm.functions.Function0;

public final class WTPlantDatabaseSupplier implements Function0 {

    /**
     * Selector fixed at construction; 0 to 20 map to the factory with the same number, and any
     * other value, such as 21, -1 or 99, falls to the default branch.
     */
    public final int kind;
    /**
     * Passed unchanged as the only argument to whichever factory is chosen.
     */
    public final WTPlantDatabase_Impl database;

    public WTPlantDatabaseSupplier(WTPlantDatabase_Impl database, int kind) {
        this.kind = kind;
        this.database = database;
    }

    @Override
    public final Object invoke() {
        // The switch reads a final field, so one instance always reaches the same factory; for
        // example kind 3 calls createDao3 on every invoke().
        switch (kind) {
            case 0:
                return WTPlantDatabase_Impl.createDao0(database);
            case 1:
                return WTPlantDatabase_Impl.createDao1(database);
            case 2:
                return WTPlantDatabase_Impl.createDao2(database);
            case 3:
                return WTPlantDatabase_Impl.createDao3(database);
            case 4:
                return WTPlantDatabase_Impl.createDao4(database);
            case 5:
                return WTPlantDatabase_Impl.createDao5(database);
            case 6:
                return WTPlantDatabase_Impl.createDao6(database);
            case 7:
                return WTPlantDatabase_Impl.createDao7(database);
            case 8:
                return WTPlantDatabase_Impl.createDao8(database);
            case 9:
                return WTPlantDatabase_Impl.createDao9(database);
            case 10:
                return WTPlantDatabase_Impl.createDao10(database);
            case 11:
                return WTPlantDatabase_Impl.createDao11(database);
            case 12:
                return WTPlantDatabase_Impl.createDao12(database);
            case 13:
                return WTPlantDatabase_Impl.createDao13(database);
            case 14:
                return WTPlantDatabase_Impl.createDao14(database);
            case 15:
                return WTPlantDatabase_Impl.createDao15(database);
            case 16:
                return WTPlantDatabase_Impl.createDao16(database);
            case 17:
                return WTPlantDatabase_Impl.createDao17(database);
            case 18:
                return WTPlantDatabase_Impl.createDao18(database);
            case 19:
                return WTPlantDatabase_Impl.createDao19(database);
            case 20:
                return WTPlantDatabase_Impl.createDao20(database);
            // The default covers 21 and every value outside 0 to 20, so such a selector never
            // throws here and instead gets the result of createDao21.
            default:
                return WTPlantDatabase_Impl.createDao21(database);
        }
    }
}
