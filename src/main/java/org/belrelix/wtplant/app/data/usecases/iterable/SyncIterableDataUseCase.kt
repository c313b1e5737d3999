/*
 * Pushes locally stored analytics state to Iterable in three steps, run in order: reconcile the
 * user's email, send user properties changed since a saved timestamp, then send events not yet
 * sent. A thrown failure skips the later steps and is returned as a failed Result by runCatching.
 * Progress is saved in prefs and the local store, so the next run resends only what is left.
 */
package org.belrelix.wtplant.app.data.usecases.iterable

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import org.belrelix.wtplant.app.analytics.IterableApiManager
import org.belrelix.wtplant.app.data.datasources.local.iterable.IIterableLocalDataSource
import org.belrelix.wtplant.app.data.datasources.local.prefs.IIterablePrefsDataSource
import org.belrelix.wtplant.app.data.datasources.remote.toData
import org.belrelix.wtplant.app.repository.ILangRepository

class SyncIterableDataUseCase(
    private val iterableManager: IterableApiManager,
    private val iterableLocalDataSource: IIterableLocalDataSource,
    private val iterablePrefsDataSource: IIterablePrefsDataSource,
    private val langRepository: ILangRepository
) : ISyncIterableDataUseCase {
    override suspend fun invoke(): Result<Unit> = runCatching {
        tryUpdateUserEmail()
        sendUserProperties()
        sendEvents()
    }

    private suspend fun tryUpdateUserEmail() {
        val previousEmail = iterablePrefsDataSource.getPreviousUserEmail()
        // With no stored email, an anonymous one is generated and set on the manager before being
        // compared and sent.
        val email = iterablePrefsDataSource.getUserEmail() ?: run {
            val emailFromIterable = iterableManager.generateAnonymousEmail()
            iterableManager.setUserEmail(emailFromIterable)
            emailFromIterable
        }

        if (previousEmail == email) return

        val result = iterableManager.updateEmail(email = email)
        // The previous email is saved only on success, so a failed update is retried on the next
        // sync.
        if (result.isSuccess) iterablePrefsDataSource.setPreviousUserEmail(email)

        val error = result.exceptionOrNull() ?: return
        // An "already exists" error counts as done: the email is saved and event and property
        // state is reset. Any other error aborts the sync.
        if (error.message?.contains(EMAIL_EXISTS) == true) {
            iterablePrefsDataSource.setPreviousUserEmail(email)
            iterableManager.resetUserEventsAndPropertiesState()
        } else {
            // users that were never registered get their local state reset
            if (!iterablePrefsDataSource.wasRegisteredUser()) {
                iterableManager.resetUserEventsAndPropertiesState()
            }
            throw error
        }
    }

    private suspend fun sendUserProperties() {
        val timestamp = iterablePrefsDataSource.getUserPropertiesTimestamp()
        val properties = iterableLocalDataSource.allUserPropertiesAfterDate(timestamp)
        if (properties.isEmpty()) return

        // Later properties overwrite earlier keys, and locale is put last so it wins over any
        // property of that name.
        val data = buildMap {
            properties.forEach { putAll(it.toIterableData()) }
            put("locale", langRepository.getSelectedLang().toData().value)
        }

        iterableManager.updateUser(data).getOrThrow()
        // Only changes after the last item's update time are fetched next time.
        iterablePrefsDataSource.setUserPropertiesTimestamp(properties.last().updateTime.time)
    }

    private suspend fun sendEvents() {
        val events = iterableLocalDataSource.allNewUserEvents()
        if (events.isEmpty()) return
        // Events are tracked concurrently and each is marked sent only on its own success. The
        // first failure makes awaitAll throw, and coroutineScope cancels the rest.
        coroutineScope {
            events.map { event ->
                async {
                    iterableManager.track(event.name, event.toIterableData()).onSuccess {
                        iterableLocalDataSource.markUserEventAsSent(user = event)
                    }.getOrThrow()
                }
            }.awaitAll()
        }
    }

    companion object {
        private const val EMAIL_EXISTS = "EmailAlreadyExists"
    }
}
