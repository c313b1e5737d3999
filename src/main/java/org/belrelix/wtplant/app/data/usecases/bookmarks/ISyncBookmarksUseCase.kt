/*
 * Contract for a suspending, invokable bookmark sync reporting a Boolean outcome.
 */
package org.belrelix.wtplant.app.data.usecases.bookmarks

interface ISyncBookmarksUseCase {
    suspend operator fun invoke(): Boolean
}
