/*
 * Turns navigation commands and related requests into Android intents, custom tabs, settings
 * screens, the Play review flow and fragment-result listeners on an Activity. navigate dispatches
 * each command to a helper, and most helpers catch ActivityNotFoundException and then log, try a
 * fallback or return. File shares and file opens go through getFileUriForShare, so the file must
 * lie under the FileProvider's configured paths. The auto-start helpers try each manufacturer
 * entry in turn: first the explicit activity, then its fallback class, then the intent action.
 */
package org.belrelix.wtplant.app.view.util.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner

import com.google.android.play.core.review.ReviewManagerFactory

import java.io.File
import java.lang.ref.WeakReference

import org.belrelix.wtplant.app.data.datasources.model.AutoStartComponentName
import org.belrelix.wtplant.app.data.datasources.model.Socials
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.navigation.NavigationCommand
import org.belrelix.wtplant.app.view.dialog.AlertFragment
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toTextUi

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

import timber.log.Timber

/**
 * Handles every ActivityNavigationCommand in one exhaustive when; a missing handler for a new
 * command type will not compile.
 */
fun Activity.navigate(command: NavigationCommand.ActivityNavigationCommand) {
    when (command) {
        NavigationCommand.CloseApp -> {
            finish()
        }
        NavigationCommand.HideApp -> {
            moveTaskToBack(true)
        }
        is NavigationCommand.OpenAutoStart -> {
            openAutoStartSettings(autoStartComponent = command.autoStartComponent)
        }
        is NavigationCommand.OpenUrl -> {
            try {
                openUrl(url = command.url)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Activity.navigate: url=" + command.url.toStyledCharSequence(this))
                // The second URL is tried only after the first finds no handler; a null
                // safeUrlVariant ends the branch with only the log entry.
                val safeUrlVariant = command.safeUrlVariant ?: return
                try {
                    openUrl(url = safeUrlVariant)
                } catch (e: ActivityNotFoundException) {
                    Timber.e(e, "Activity.navigate: safeUrlVariant=" + safeUrlVariant.toStyledCharSequence(this))
                }
            }
        }
        is NavigationCommand.OpenUrlInApp -> {
            openCustomTabWithUrl(url = command.url)
        }
        is NavigationCommand.ShareContent -> {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                command.content.toStyledCharSequence(this)
            )
            // The plain-text MIME type limits the chooser to apps that accept text.
            shareIntent.type = "text/plain"

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    command.title?.toStyledCharSequence(this)
                )
            )
        }
        is NavigationCommand.ShareFile -> {
            // FileProvider throws IllegalArgumentException when the file is outside its configured
            // roots, so the share is dropped after logging.
            val fileUri = try {
                getFileUriForShare(context = this, file = command.file)
            } catch (e: IllegalArgumentException) {
                Timber.e(e, "Activity.ShareFile: $command")
                return
            }
            Timber.d("ShareFile: $fileUri")

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setDataAndType(fileUri, command.mimeType)
            shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
            command.message?.let {
                shareIntent.putExtra(Intent.EXTRA_TEXT, it.toCharSequence(this))
            }
            // Without this flag the chosen app could not read the content URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            startActivity(
                Intent.createChooser(
                    shareIntent,
                    command.title?.toCharSequence(this)
                )
            )
        }
        is NavigationCommand.OpenDeviceSettings -> {
            // The "package:<own package>" data URI opens this app's own settings page for the
            // requested action; NEW_TASK puts that screen in its own task.
            val intent = Intent(command.action.intentAction)
                .setData(Uri.fromParts("package", packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Activity.navigate: ${command.action.intentAction}")
            }
        }
        is NavigationCommand.OpenSocials -> {
            when (val socials = command.socials) {
                is Socials.Instagram -> this.openSocial(
                    uri = socials.url,
                    packageName = INSTAGRAM_PACKAGE
                )
                is Socials.TikTok -> this.openSocial(
                    uri = socials.url,
                    packageName = TIK_TOK_PACKAGE
                )
            }
        }
    }
}

/**
 * The authority string has to match the FileProvider declared in the manifest, or getUriForFile
 * throws IllegalArgumentException.
 */
@Throws(IllegalArgumentException::class)
private fun getFileUriForShare(context: Context, file: File): Uri =
    FileProvider.getUriForFile(
        context,
        "plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.fileprovider",
        file
    )

/**
 * Tries the social app's own package first and, if that app is not installed, any handler for the
 * URL; the second start is not guarded and can still throw.
 */
private fun Activity.openSocial(uri: String, packageName: String) {
    val parsedUrl = Uri.parse(uri)

    try {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                parsedUrl,
            ).setPackage(packageName)
        )
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                parsedUrl,
            )
        )
    }
}

/**
 * Callers must catch ActivityNotFoundException themselves, as navigate does, when no app handles
 * the URL.
 */
@Throws(ActivityNotFoundException::class)
fun Activity.openUrl(url: TextUi) {
    val webpage = Uri.parse(url.toStyledCharSequence(this).toString())
    val intent = Intent(Intent.ACTION_VIEW).apply { data = webpage }
    startActivity(intent)
}

/**
 * Unlike a share, this opens the file straight in a viewer; a URI failure is only logged, but a
 * missing viewer still throws to the caller.
 */
@Throws(ActivityNotFoundException::class)
fun Activity.openLocalFileWithOtherApp(file: File, mimeType: String) {
    val uri = try {
        getFileUriForShare(context = this, file = file)
    } catch (e: IllegalArgumentException) {
        Timber.e(e, "openLocalFileWithOtherApp: $file")
        return
    }

    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(uri, mimeType)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    startActivity(intent)
}

fun Activity.openCustomTabWithUrl(url: String) {
    CustomTabsIntent.Builder()
        .apply {
            // OR-ing in 0xFF000000 forces full opacity, so 0x00336699 becomes 0xFF336699 before it
            // is used as the toolbar color.
            val color = (0xFF000000 or getColor(R.color.primaryColor).toLong()).toInt()
            setDefaultColorSchemeParams(
                CustomTabColorSchemeParams.Builder()
                    .setToolbarColor(color)
                    .build()
            )
        }.build()
        .apply {
            try {
                // If no browser supports custom tabs, this falls back to a plain ACTION_VIEW and
                // then to a toast.
                launchUrl(this@openCustomTabWithUrl, Uri.parse(url))
            } catch (e: ActivityNotFoundException) {
                try {
                    openUrl(url.toTextUi())
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "openUrl: $url")
                    // When no app handles the URL either, a short toast is shown in place of the
                    // exception.
                    Toast.makeText(
                        this@openCustomTabWithUrl,
                        R.string.error_common_title,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
}

private fun Activity.openAutoStartSettings(
    autoStartComponent: AutoStartComponentName
) {
    // Entries are tried in order, and the loop stops at the first one that opens any screen; if
    // none does, it returns quietly after the last.
    for (index in autoStartComponent.entries.indices) {
        val entry = autoStartComponent.entries[index]
        // For each entry the explicit component is tried first, including its fallback class, and
        // only then the intent action.
        val isOpenedSuccessfully = openAutoStartSettings(
            packageName = entry.packageName,
            activityClass = entry.activityClass,
            fallbackActivityClass = entry.fallbackActivityClass
        ) || openAutoStartFromAction(entry.intentAction)
        if (isOpenedSuccessfully || index == autoStartComponent.entries.lastIndex) return
    }
}

private fun Activity.openAutoStartSettings(
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?
): Boolean {
    return try {
        val intent = Intent()
        intent.component = ComponentName(packageName, activityClass)
        // Checking that the activity resolves first avoids starting an intent that would throw; a
        // SecurityException from a non-exported activity still routes to the fallback.
        if (packageManager.isActivityFound(intent)) {
            startActivity(intent)
            true
        } else {
            openAutoStartFallback(
                packageName = packageName,
                activityClass = activityClass,
                fallbackActivityClass = fallbackActivityClass
            )
        }
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        openAutoStartFallback(
            packageName = packageName,
            activityClass = activityClass,
            fallbackActivityClass = fallbackActivityClass
        )
    } catch (se: SecurityException) {
        Timber.e(se)
        openAutoStartFallback(
            packageName = packageName,
            activityClass = activityClass,
            fallbackActivityClass = fallbackActivityClass
        )
    }
}

private fun Activity.openAutoStartFallback(
    packageName: String,
    activityClass: String,
    fallbackActivityClass: String?
): Boolean {
    // Passing null as the new fallback stops recursion after one extra try, and an identical class
    // is not retried.
    return if (fallbackActivityClass != null && activityClass != fallbackActivityClass) {
        openAutoStartSettings(packageName, fallbackActivityClass, null)
    } else {
        false
    }
}

private fun Activity.openAutoStartFromAction(
    intentAction: String?
): Boolean {
    // A null action means that entry has no action route.
    intentAction ?: return false
    return try {
        val intent = Intent()
        intent.action = intentAction
        if (packageManager.isActivityFound(intent)) {
            startActivity(intent)
            true
        } else {
            false
        }
    } catch (e: ActivityNotFoundException) {
        Timber.e(e)
        false
    } catch (e: SecurityException) {
        Timber.e(e)
        false
    }
}

fun Activity.launchGooglePlayRateReview(
    onReviewShown: () -> Unit = {},
    onReviewClosed: () -> Unit = {},
) {
    Timber.d("launchGooglePlayRateReview() reviewManager.requestReviewFlow()")
    // The review manager prefers the application context, so it does not hold on to the activity.
    val rateAppController = ReviewManagerFactory.create(applicationContext ?: this)
    // The activity may be gone by the time the review flow request completes
    val activityRef = WeakReference(this)
    rateAppController.requestReviewFlow()
        .addOnCompleteListener { task ->
            Timber.d("launchGooglePlayRateReview() requestReviewFlow success=${task.isSuccessful}")
            if (task.isSuccessful) {
                val reviewInfo = task.result
                Timber.d("launchGooglePlayRateReview() reviewInfo=$reviewInfo")
                // The activity is read again after the async request, and nothing is shown when it
                // was garbage-collected.
                val activity = activityRef.get()
                if (activity != null) {
                    Timber.d("launchGooglePlayRateReview() launchReviewFlow")
                    // onReviewShown fires before launchReviewFlow starts; neither callback runs
                    // when the request fails or the activity is gone.
                    onReviewShown()
                    rateAppController.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener {
                            Timber.d("launchGooglePlayRateReview() launchReviewFlow complete")
                            // Runs on completion whether or not the review dialog actually
                            // appeared, since the review API does not report that.
                            onReviewClosed()
                        }
                }
            }
        }
}

fun AppCompatActivity.setFragmentResultListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: (status: String) -> Unit
) {
    // Delivers whatever status string was stored under "key_status"; results without one are
    // ignored.
    supportFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner
    ) { _, bundle ->
        bundle.getString("key_status")?.let { onResult(it) }
    }
}

/**
 * Only "result_ok" results that carry a data bundle reach onResult; parsing is done by
 * FragmentResultOkDataListener.
 */
fun <T> AppCompatActivity.setFragmentResultOkDataListener(
    fragmentResultKey: FragmentResult.Key<T>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: (data: T) -> Unit,
) {
    val requestKey = fragmentResultKey.requestKey
    supportFragmentManager.setFragmentResultListener(
        requestKey,
        lifecycleOwner,
        FragmentResultOkDataListener(onResult, fragmentResultKey)
    )
}

fun AppCompatActivity.setFragmentResultOkListener(
    fragmentResultKey: FragmentResult.Key<*>,
    lifecycleOwner: LifecycleOwner = this,
    onResult: () -> Unit,
) {
    supportFragmentManager.setFragmentResultListener(
        fragmentResultKey.requestKey,
        lifecycleOwner
    ) { _, bundle ->
        if (bundle.getString("key_status") == "result_ok") {
            onResult()
        }
    }
}

fun AppCompatActivity.showAlertDialog(
    alertMessageUi: AlertMessageUi,
    tag: String = "AlertFragment",
) {
    // The tag lets callers find or replace this dialog in the support fragment manager later.
    AlertFragment.newInstance(alertMessageUi).show(supportFragmentManager, tag)
}

private const val TIK_TOK_PACKAGE = "com.zhiliaoapp.musically"

private const val INSTAGRAM_PACKAGE = "com.instagram.android"
