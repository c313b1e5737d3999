/*
 * Compares the version saved in first-launch prefs with the installed package version to detect a
 * first start or an upgrade. It publishes the result through the appUpgradeState StateFlow and the
 * saved version as previousAppVersion. On an upgrade from older releases it also adjusts
 * first-launch flags. Each check ends by saving the current version for the next launch.
 */
package org.belrelix.wtplant.app.data

import android.app.Application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.belrelix.wtplant.app.data.datasources.local.prefs.IFirstLaunchPrefsDataSource
import org.belrelix.wtplant.app.view.util.AppVersion
import org.belrelix.wtplant.app.view.util.extensions.getPackageInfoCompat

class AppUpgradeManager(
    private val application: Application,
    private val scope: CoroutineScope,
    private val firstLaunchPrefsDataSource: IFirstLaunchPrefsDataSource
) : IAppUpgradeManager {

    companion object {
        val VERSION_UNKNOWN = AppVersion(0)
        val VERSION_START = AppVersion(1)
    }

    /**
     * An upgrade from a version that compares below this one clears the first-main-screen flag,
     * and one from below onboardingVersion marks onboarding as shown.
     */
    private val firstMainScreenLaunchVersion = AppVersion(
        major = 2,
        minor = 0,
        patch = 7,
        build = 0
    )
    private val onboardingVersion = AppVersion(
        major = 2,
        minor = 5,
        patch = 9,
        build = 0
    )

    /**
     * This holds VERSION_UNKNOWN until getPreviousVersion has read prefs, so previousAppVersion
     * returns that value if it is read before a check finishes.
     */
    private val _previousAppVersion = MutableStateFlow(VERSION_UNKNOWN)

    /**
     * The version is read from the package's versionName once, on first access, and a null name
     * becomes an empty string before parsing.
     */
    override val appVersion: AppVersion by lazy {
        application
            .packageManager
            .getPackageInfoCompat(application.packageName)
            .versionName
            .orEmpty()
            .let(::AppVersion)
    }

    private val _appUpgradeState = MutableStateFlow<AppUpgradeState>(
        AppUpgradeState.Steady
    )
    override val appUpgradeState: StateFlow<AppUpgradeState> = _appUpgradeState.asStateFlow()

    private suspend fun getPreviousVersion(): AppVersion {
        return firstLaunchPrefsDataSource.getLastUsedAppVersion(
            VERSION_UNKNOWN.versionCode
        )
            .let(::AppVersion)
            .also {
                _previousAppVersion.emit(it)
            }
    }

    private suspend fun onAppStartedFirstTime(currentVersion: AppVersion) {
        _appUpgradeState.emit(AppUpgradeState.FirstStart)
    }

    private suspend fun onAppUpgraded(oldVersion: AppVersion, newVersion: AppVersion) {
        _appUpgradeState.emit(AppUpgradeState.Upgraded(newVersion = newVersion))

        if (oldVersion < firstMainScreenLaunchVersion) {
            firstLaunchPrefsDataSource.setFirstMainScreenLaunch(false)
        }
        if (oldVersion < onboardingVersion) {
            firstLaunchPrefsDataSource.markOnboardingAsShown(true)
        }
    }

    private suspend fun saveLastUsedAppVersion(version: Int) {
        firstLaunchPrefsDataSource.setLastUsedAppVersion(version = version)
    }

    override fun checkUpgrade() {
        // The work runs on the IO dispatcher of the injected scope, so checkUpgrade returns before
        // any state changes.
        scope.launch(Dispatchers.IO) {
            val oldVersion =  getPreviousVersion()

            // If neither branch matches, nothing is emitted and the state keeps its value, which
            // is Steady on the first check.
            when {
                oldVersion == VERSION_UNKNOWN -> {
                    onAppStartedFirstTime(appVersion)
                }
                oldVersion <= appVersion - 1 && oldVersion >= VERSION_START -> {
                    onAppUpgraded(oldVersion, appVersion)
                }
            }

            // The version is saved only after the read above, so that the comparison sees the
            // version from the previous launch.
            saveLastUsedAppVersion(appVersion.versionCode)
        }
    }

    override val previousAppVersion: AppVersion
        get() = _previousAppVersion.value
}
