package org.belrelix.wtplant.app.data.interactors;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;

import vi.Metadata;

@Metadata(
   mv = {1, 6, 0},
   d1 = {"\0\n\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\bf\u0018\u00002\u00020\u0001\u00a8\u0006\u0002\u00c0\u0006\u0003"},
   d2 = {"Lorg/belrelix/wtplant/app/data/interactors/IInteractorRemoteLogger;", "Lorg/belrelix/wtplant/app/utils/logger/RemoteErrorLogger;", "app_prodRelease"},
   xi = 48
)
public interface IInteractorRemoteLogger extends RemoteErrorLogger {
}
