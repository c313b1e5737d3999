package org.belrelix.wtplant.database.dao;

import androidx.sqlite.SQLiteConnection;
import kotlin.jvm.functions.Function1;

/** Calls one of four WeatherDao_Impl bodies, chosen by kind. */
public final class WeatherDaoCall implements Function1 {
    public final WeatherDao_Impl dao;

    public WeatherDaoCall(WeatherDao_Impl dao, int kind) {
        this.kind = kind;
this.dao = dao;
    }

    @Override
    public final Object invoke(Object argument) {
        // The cast runs before the switch, so a non-SQLiteConnection argument throws ClassCastException for
        // every kind.
        SQLiteConnection connection = (SQLiteConnection) argument;
        // Kinds 0 to 2 pick the first three bodies. Kind 3 and any other value pick daoCallFourth.
        switch (kind) {
            case 0:
                return WeatherDao_Impl.daoCallFirst(dao, connection);
            case 1:
                return WeatherDao_Impl.daoCallSecond(dao, connection);
            case 2:
                return WeatherDao_Impl.daoCallThird(dao, connection);
            default:
                return WeatherDao_Impl.daoCallFourth(dao, connection);
        }
    }

    public final int kind;
}
