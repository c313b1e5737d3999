package org.belrelix.wtplant.app.data.repository

import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.data.model.WhatsNew
import org.belrelix.wtplant.app.repository.IAppInfoRepository
import org.belrelix.wtplant.app.repository.IWhatsNewRepository
import org.belrelix.wtplant.app.view.util.AppVersion

/**
 * What's new entries are the [WhatsNew] values introduced after the version whose entries were
 * last shown, up to the running version. A fresh install (nothing recorded yet) has nothing new:
 * the first check records the running version instead. [WhatsNew.TODO] is a placeholder and
 * never shown.
 */
class WhatsNewRepositoryImpl(
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource,
    private val appInfoRepository: IAppInfoRepository,
) : IWhatsNewRepository {

    private val currentVersion: AppVersion?
        get() = runCatching { AppVersion(appInfoRepository.appVersionName) }.getOrNull()

    override suspend fun hasWhatsNewAndMark(): Boolean {
        val hasWhatsNew = hasWhatsNew()
        if (firstLaunchPrefsDataSource.getWhatsNewVersionShown() == null) {
            setWhatsNewShown()
        }
        return hasWhatsNew
    }

    override suspend fun hasWhatsNew(): Boolean {
        val shown = firstLaunchPrefsDataSource.getWhatsNewVersionShown() ?: return false
        return newEntries(AppVersion(shown)).isNotEmpty()
    }

    override suspend fun setWhatsNewShown() {
        val version = currentVersion ?: return
        firstLaunchPrefsDataSource.setWhatsNewVersionShown(version.versionCode)
    }

    override suspend fun getWhatsNew(isTest: Boolean): List<WhatsNew> {
        if (isTest) return WhatsNew.entries.filter { it != WhatsNew.TODO }
        val shown = firstLaunchPrefsDataSource.getWhatsNewVersionShown() ?: return emptyList()
        return newEntries(AppVersion(shown))
    }

    private fun newEntries(shown: AppVersion): List<WhatsNew> {
        val current = currentVersion ?: return emptyList()
        return WhatsNew.entries.filter {
            it != WhatsNew.TODO && it.version > shown && it.version <= current
        }
    }
}
