/*
 * Adds no members; it only re-exposes RemoteErrorLogger as a use-case-package type.
 */
package org.belrelix.wtplant.app.data.usecases;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;


public interface IUseCaseRemoteLogger extends RemoteErrorLogger {
}
