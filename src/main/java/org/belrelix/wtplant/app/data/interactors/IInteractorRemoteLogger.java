/*
 * Adds no members; it only re-exposes RemoteErrorLogger as an interactor-package type.
 */
package org.belrelix.wtplant.app.data.interactors;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;


public interface IInteractorRemoteLogger extends RemoteErrorLogger {
}
