/*
 * Adds no members; it only re-exposes RemoteErrorLogger as a repository-package type.
 */
package org.belrelix.wtplant.app.data.repository;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;


public interface IRepositoryRemoteErrorLogger extends RemoteErrorLogger {
}
