/*
 * Declares one non-suspending syncUserSubs call.
 */
package org.belrelix.wtplant.app.data.interactors

interface IUserSubsInteractor {
    fun syncUserSubs()
}
