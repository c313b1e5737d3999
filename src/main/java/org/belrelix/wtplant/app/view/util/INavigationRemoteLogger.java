/*
 * Remote error logger type for view utilities, adding no members.
 */
package org.belrelix.wtplant.app.view.util;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;

public interface INavigationRemoteLogger extends RemoteErrorLogger {
}
