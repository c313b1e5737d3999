/*
 * Plays a launch animation, then opens MainActivity and closes itself when the animation ends.
 * During onCreate, checkUpgrade compares the version stored by StartViewModel with the package's
 * current version, reports a first install or an upgrade, and then stores the current version.
 * StartViewModel.onCreate runs after that check.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

import g.b.c.e_2

import org.koin.androidx.viewmodel.ext.android.viewModel

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.MainActivity
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.AppVersion

class StartActivity : e_2(R.layout.activity_start) {
    private val viewModel: StartViewModel by viewModel()

    private fun checkUpgrade() {
            // previousVersion must be read before saveLastUsedAppVersion below overwrites the
            // stored value.
            val previousVersion = viewModel.previousVersion
            val currentVersion = appVersion
            if (previousVersion == VERSION_UNKNOWN) { // just installed
                viewModel.onAppStartedFirstTime(currentVersion)
            } else if (previousVersion >= VERSION_START && previousVersion <= currentVersion - 1) { // upgraded
                // Reached when the stored version lies from VERSION_START up to one below the
                // current one, e.g. stored 1 with current 3; an equal or higher stored version
                // reports nothing.
                viewModel.onAppUpgraded(previousVersion, currentVersion)
            }
            viewModel.saveLastUsedAppVersion(currentVersion.versionCode)
        }

    private val appVersion: AppVersion
            get() {
                val packageInfo = application.packageManager.getPackageInfo(application.packageName, 0)
                return AppVersion(packageInfo.versionName)
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = findViewById<LottieAnimationView>(R.id.lottie)
        view.j.h_4.g.add(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Start your new activity here
                val intent = Intent(this@StartActivity, MainActivity::class.java)
                startActivity(intent)
                // finish removes the splash screen, so Back from MainActivity does not return to
                // it.
                finish()
            }

        })
    checkUpgrade()
    // savedInstanceState != null tells the view model that the activity is being recreated, which
    // skips its launch and session counting.
    viewModel.onCreate(
        savedInstanceState != null,
        FirebaseAuth.getInstance().f
    )


    }

    companion object {

        val VERSION_UNKNOWN = AppVersion(0)
        val VERSION_START = AppVersion(1) // supports upgrades that start with this version (and all higher)
    }
}
