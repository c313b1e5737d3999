/*
 * Adds no members; it only re-exposes RemoteErrorLogger as a data-source-package type.
 */
package org.belrelix.wtplant.app.data.datasources;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;


public interface IDataSourceRemoteLogger extends RemoteErrorLogger {
}
