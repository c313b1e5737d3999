/*
 * Adjusts stored onboarding flags when the app first starts or is upgraded, comparing versions
 * with two fixed thresholds through AppVersion's ordering; both methods only read and write
 * through SharedPreferencesManager.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.data

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.AppVersion

class AppUpgradeManager (
    private val sharedPreferencesManager: SharedPreferencesManager
){

    private val tutorialVersion =
        AppVersion(
            major = 1,
            minor = 8,
            patch = 4,
            build = 0
        )

    private val firstMainScreenLaunchVersion = AppVersion(
        major = 2,
        minor = 0,
        patch = 7,
        build = 0
    )



    fun onAppStartedFirstTime(currentVersion: AppVersion) {
        if (currentVersion > tutorialVersion) {
            val isFirstLaunch = sharedPreferencesManager.isFirstLaunch
            val wasTutorialShown = sharedPreferencesManager.wasTutorialShown()

            // doneTutorial runs only when the current version is above tutorialVersion,
            // isFirstLaunch is false and the tutorial is not yet recorded as shown; in every other
            // case nothing is written.
            if (!isFirstLaunch && !wasTutorialShown){
                sharedPreferencesManager.doneTutorial()
            }
        }
    }

    fun onAppUpgraded(oldVersion: AppVersion, newVersion: AppVersion) {
        if (oldVersion < tutorialVersion) {
            sharedPreferencesManager.doneTutorial()
        }
        // The two checks are independent: upgrading from a version below both thresholds runs
        // both, while one between them only clears firstMainScreenLaunch.
        if (oldVersion < firstMainScreenLaunchVersion) {
            sharedPreferencesManager.firstMainScreenLaunch = false
        }
    }

}
