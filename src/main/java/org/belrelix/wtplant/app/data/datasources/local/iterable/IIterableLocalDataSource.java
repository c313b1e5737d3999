package org.belrelix.wtplant.app.data.datasources.local.iterable;

import vi.Metadata;

@Metadata(
   mv = {1, 6, 0},
   d1 = {"\0\u000e\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u00012\u00020\u0002\u00a8\u0006\u0003\u00c0\u0006\u0003"},
   d2 = {"Lorg/belrelix/wtplant/app/data/datasources/local/iterable/IIterableLocalDataSource;", "Lorg/belrelix/wtplant/app/data/datasources/local/iterable/IIterableEventsDataSource;", "Lorg/belrelix/wtplant/app/data/datasources/local/iterable/IIterablePropertiesDataSource;", "app_prodRelease"},
   xi = 48
)
public interface IIterableLocalDataSource extends IIterableEventsDataSource, IIterablePropertiesDataSource {
}
