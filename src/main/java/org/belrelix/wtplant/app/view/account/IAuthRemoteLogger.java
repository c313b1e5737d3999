/*
 * Remote error logger type for account code, adding no members.
 */
package org.belrelix.wtplant.app.view.account;

import org.belrelix.wtplant.app.utils.logger.RemoteErrorLogger;

public interface IAuthRemoteLogger extends RemoteErrorLogger {
}
