/*
 * Hosts the app's navigation graph and turns launch intents, saved state and view-model signals
 * into screens and dialogs. onCreate builds MainRouter, hands it the NavController once
 * super.onCreate has set the layout, and registers it as a lifecycle observer, so the view model
 * can navigate, share, open links or close the app through it until ON_DESTROY clears both
 * references. LiveData from the view model drives the licence, GDPR, free-recognition and tutorial
 * UI, and each answer given in those dialogs goes back to the view model. Three Boolean flags
 * survive recreation through onSaveInstanceState and restoreState, and onStart reads and then
 * resets them to tell a return from background apart from a return from another activity or an
 * open-home request.
 */
package org.belrelix.wtplant.app.view.activity.main

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.properties.Delegates
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.analytics.model.toAnalyticsReminderType
import org.belrelix.wtplant.app.analytics.trackers.IReminderEventsTracker
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.utils.TutorialAnimator
import org.belrelix.wtplant.app.utils.openCustomTabWithUrl
import org.belrelix.wtplant.app.view.activity.main.behaviour.IntentAction
import org.belrelix.wtplant.app.view.support.NotificationChannels
import org.belrelix.wtplant.app.view.support.Router
import org.belrelix.wtplant.app.view.util.Errors
import org.belrelix.wtplant.app.view.util.findBackStackEntry
import org.belrelix.wtplant.database.model.ReminderType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ActivityMainBinding

/**
 * The constructor takes the layout id, so super.onCreate sets the content view and the view
 * binding below only binds to it.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), KoinComponent {
    val viewModel: MainActivityViewModel by viewModel()
    private val startViewModel: MainActivityStartViewModel by viewModel()
    /**
     * Assigned in onCreate from the fragment container; a read before that throws, since lateinit
     * has no default.
     */
    lateinit var navigationController: NavController
    lateinit var mainRouter: MainRouter
    /**
     * Held so a second GDPR dialog does not stack; the positive button sets it back to null.
     */
    private var gdprDialog: AlertDialog? = null
    /**
     * Kept so the dialog can be dismissed when the view model's flag turns false and is not opened
     * twice while it shows.
     */
    private var notLicensedDialog: AlertDialog? = null

    private val binding by viewBinding(ActivityMainBinding::bind)

    private val analyticsRepository: IAnalyticsRepository by inject()
    private val trackerReminder: IReminderEventsTracker by inject()

    /**
     * Delegates.notNull throws on any read until restoreState assigns all three flags in onCreate,
     * so onStart and onSaveInstanceState depend on that call having run.
     */
    private var restartedFromBackground by Delegates.notNull<Boolean>()
    private var returnedFromAnotherActivity by Delegates.notNull<Boolean>()
    private var openHomeExtraProcessed by Delegates.notNull<Boolean>()

    /**
     * The cast requires the first fragment of the activity's manager to be the NavHostFragment;
     * the result is the fragment that host shows, or null before it has added one.
     */
    private val currentFragment: Fragment?
        get() = (supportFragmentManager.fragments.firstOrNull() as NavHostFragment)
            .childFragmentManager
            .fragments
            .firstOrNull()

    /**
     * Kept in a field so one listener instance is registered; it forwards every destination change
     * to the view model.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { _, destination, _ ->
        viewModel.onDestinationChanged(destination)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        mainRouter = MainRouter(this, viewModel)
        super.onCreate(savedInstanceState)

        navigationController = findNavController(R.id.fragmentContainer)
        mainRouter.navController = navigationController
        // As an observer the router receives ON_DESTROY and drops both the activity and the view
        // model's reference to itself.
        lifecycle.addObserver(mainRouter)
        viewModel.router = mainRouter

        // true shows the dialog, false dismisses it and forgets it.
        viewModel.showNotLicensedDialog.observe(this) { shouldShow ->
            if (shouldShow) {
                showNotLicensedDialog()
            } else {
                hideNotLicensedDialog()
            }
        }
        viewModel.showFreeRecognitionAddedAlert.observe(this) {
            showFreeRecognitionDialog()
        }
        viewModel.showTutorial.observe(this) {
            showTutorial()
        }
        viewModel.showGdprAlert.observe(this) {
            showGdprDialog()
        }

        // Must run before anything reads the notNull flags; with no saved bundle all three start
        // false.
        restoreState(savedInstanceState)

        navigationController.addOnDestinationChangedListener(destinationChangedListener)

        // A recreated activity has handled its intent already.
        if (savedInstanceState == null) handleLaunchIntent(intent)

        // The start waits a few seconds at most for the app setup (premium state, consent, remote
        // config); at its timeout a premium state that nothing answered settles as no premium. Then
        // the start-up events (onboarding, what's new, ...) open from the main screen; a recreated
        // activity has opened them already.
        lifecycleScope.launch {
            // first() suspends until the flow emits once and then stops collecting; the coroutine
            // belongs to lifecycleScope and is cancelled with the activity.
            startViewModel.getAppSetupWaitingFlow().first()
            if (savedInstanceState == null) startViewModel.onAppSetupDone()
            // A deep link AppsFlyer found (once consent lets it start) opens its screen.
            with(viewModel) { viewModel.checkAppsflyerDeepLinkWithTimeout(DEEP_LINK_WAIT_MILLIS) }
        }
    }

    /**
     * Routes an intent delivered to the running activity through the same mapping as a first
     * launch.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent(intent)
    }

    /**
     * The widgets, app shortcuts and notifications open this activity with an extra that names the
     * screen to show. The view model's navigation commands run on the main screen (MainFragment).
     */
    private fun handleLaunchIntent(intent: Intent?) {
        // A null intent, or one whose extras map to no action, ends here with nothing done.
        val action = intent?.toIntentAction() ?: return
        with(viewModel) { handleIntentAction(action) }
    }

    /**
     * The keys are checked in a fixed order (widget, shortcut, push notification, then channel id)
     * and the first key present decides, so an intent carrying both "widget" and "shortcut" is
     * read as a widget even when its widget value is unknown and maps to null. Example:
     * shortcut=open_diagnostics gives Shortcut.OpenDiagnostics.
     */
    private fun Intent.toIntentAction(): IntentAction? = when {
        hasExtra("widget") -> when (getStringExtra("widget")) {
            "open_plants_identification" -> IntentAction.Widget.OpenPlantsIdentification
            "open_reminders" -> IntentAction.Widget.OpenRemindersTab
            else -> null
        }
        hasExtra("shortcut") -> when (getStringExtra("shortcut")) {
            "open_plants_identification" -> IntentAction.Shortcut.OpenPlantsIdentification
            "open_mushrooms_identification" -> IntentAction.Shortcut.OpenMushroomsIdentification
            "open_diagnostics" -> IntentAction.Shortcut.OpenDiagnostics
            "open_my_plants" -> IntentAction.Shortcut.OpenMyPlantsTab
            else -> null
        }
        hasExtra("push_notification") -> when (getStringExtra("push_notification")) {
            "open_onboarding" -> IntentAction.PushNotification.OpenOnboarding
            "open_reminders" -> IntentAction.PushNotification.OpenRemindersTab(getStringExtra("open_plant_reminder_type_hint"))
            else -> null
        }
        // Reached only when none of the three keys is present; a notification whose channel id
        // extra equals the weather channel opens the weather screen.
        getStringExtra(NotificationChannels.KEY_ANDROID_CHANNEL_ID) == NotificationChannels.WEATHER_CHANNEL_ID ->
            IntentAction.PushNotification.OpenWeather
        else -> null
    }

    /**
     * Saves the flags under the State keys that restoreState reads back, so a recreated activity
     * keeps its view of how it was last started.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(State.RESTARTED_FROM_BACKGROUND, restartedFromBackground)
        outState.putBoolean(State.RETURNED_FROM_ANOTHER_ACTIVITY, returnedFromAnotherActivity)
        outState.putBoolean(State.OPEN_HOME_EXTRA_PROCESSED, openHomeExtraProcessed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onSessionStart()
        // A missing intent or extra counts as false.
        val openHomeRequest = intent?.getBooleanExtra(Extra.OPEN_HOME, false) ?: false
        // openHomeExtraProcessed keeps a recreated activity, whose intent still carries the extra,
        // from handling the request twice; it is set only once the nav host shows a fragment, so a
        // start with no fragment yet leaves it false and the next onStart checks again.
        if (openHomeRequest && !openHomeExtraProcessed) {
            // as? gives null for a missing extra or a value of another type, and then no
            // parameters are built.
            val type = intent.getSerializableExtra(Extra.OPEN_HOME_REMINDER_TYPE_HINT) as? ReminderType
            type?.let {
                // Only resolves the tracker and builds the event parameters
                trackerReminder
                mapOf("type" to it.toAnalyticsReminderType())
            }
            currentFragment?.let {
                openHomeExtraProcessed = true
            }
        } else {
            // Applies from the second onStart on: restartedFromBackground is false on a fresh
            // start and true after any earlier onStart, and the one start following
            // startActivityForResult is skipped.
            if (restartedFromBackground && !returnedFromAnotherActivity) {
                // The when has only its else branch, so screen is "other" whatever fragment is
                // shown.
                val screen = when (currentFragment) {
                    else -> "other"
                }
                // Only resolves the repository and builds the event parameters
                analyticsRepository
                AnalyticsEvent.VIEW_FROM_BACKGROUND
                mapOf("Screen" to screen)
            }
        }
        // Reset after the checks so they see the values from before this start; the next onStart
        // counts as a return from background unless startActivityForResult sets
        // returnedFromAnotherActivity first.
        restartedFromBackground = true
        returnedFromAnotherActivity = false
        viewModel.updateFreeRecognitionsIfPossible()
    }

    /**
     * Activity.startActivity also ends up here with request code -1, so the router's share and
     * openUrl launches set the flag too.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        returnedFromAnotherActivity = true
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Shows the tutorial overlay, blocks touches on the hole view, then fades the overlay in over
     * 400 ms before the bubble and FAB animations begin.
     */
    private fun showTutorial() {
        binding.run {
            tutorialGroup.visibility = View.VISIBLE
            // Returning true consumes every touch, so nothing beneath the hole view reacts while
            // the overlay shows.
            holeView.setOnTouchListener { _, _ -> true }
            tutorialTouchView.setOnClickListener {
                viewModel.startTutorial()
                tutorialGroup.visibility = View.GONE
            }
        }
        // Each frame copies the animator's 0 to 1 value into three alphas so they fade in
        // together; halfway through, all three are 0.5.
        ValueAnimator.
        ofFloat(0f, 1f)
            .setDuration(400)
            .also {
                it.addUpdateListener { _ ->
                    binding.run {
                        holeView.alpha = it.animatedValue as Float
                        bubbleText.alpha = it.animatedValue as Float
                        tutorialTouchView.alpha = it.animatedValue as Float
                    }
                }
                it.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    // Drops this listener, then starts the bubble animation and fires the view
                    // model's animateFabButton event.
                    override fun onAnimationEnd(animation: Animator) {
                        animation?.removeAllListeners()
                        TutorialAnimator.animateBubble(binding.bubbleText)
                        viewModel.animateFabButton.call()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            .start()
    }

    private fun showGdprDialog() {
        if (gdprDialog != null) return

        val content = SpannableString(getString(R.string.gdpr_content)).apply {
            val clickable = getString(R.string.gdpr_clickable_part)
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    openCustomTabWithUrl("http://privacy.example/wtplant-andr/privacy/en/index.html")
                }
            }
            // The span covers the first occurrence of the clickable text, from its index to index
            // plus its length.
            val index = indexOf(clickable)
            setSpan(clickableSpan, index, index + clickable.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        }

        // Not cancelable, so only the positive button closes it; that button records the consent,
        // rechecks the tutorial, refreshes free recognitions and clears the field.
        gdprDialog = AlertDialog.Builder(this)
            .setTitle(R.string.gdpr_title)
            .setMessage(content)
            .setPositiveButton(R.string.gdpr_continue) { _, _ ->
                viewModel.setGdprShown()
                viewModel.checkTutorial(true)
                viewModel.updateFreeRecognitionsIfPossible()
                gdprDialog = null
            }
            .setCancelable(false)
            .show()
        // Links in a TextView react to taps only once LinkMovementMethod is set, and the message
        // view can be found only after show().
        gdprDialog?.let {
            it.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
        }
    }

    private fun showFreeRecognitionDialog() {
        AlertDialog.Builder(this)
            .setMessage(R.string.get_free_recognition)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    private fun showNotLicensedDialog() {
        val currentNotLicensedDialog = notLicensedDialog
        // Returns early only when a stored dialog is still showing; a stored one that was
        // dismissed is replaced.
        if (currentNotLicensedDialog != null && currentNotLicensedDialog.isShowing) return

        val dialog = AlertDialog.Builder(this)
            .setTitle(R.string.no_license_dialog_title)
            .setMessage(R.string.no_license_dialog_message)
            .setPositiveButton(R.string.no_license_dialog_open_google_play, null)
            .setCancelable(false)
            .setOnKeyListener { _, keyCode, _ ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    viewModel.onNotLicensedDialogBackPressed()
                }
                // Returning true for every key keeps back and other keys from the dialog's default
                // handling, so it cannot be closed from the keyboard.
                true
            }
            .show()
        // The click listener is set on the button after show() instead of through
        // setPositiveButton, so a click does not dismiss the dialog; it stays up until the view
        // model's flag turns false.
        dialog
            .getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                viewModel.onNotLicensedDialogGooglePlayButtonClicked()
            }
        notLicensedDialog = dialog
    }

    private fun hideNotLicensedDialog() {
        notLicensedDialog?.dismiss()
        notLicensedDialog = null
    }

    private fun restoreState(savedInstanceState: Bundle?) {
        // getBoolean returns false for a missing key, and a null bundle gives false through the
        // elvis operator.
        restartedFromBackground = savedInstanceState?.getBoolean(State.RESTARTED_FROM_BACKGROUND) ?: false
        returnedFromAnotherActivity = savedInstanceState?.getBoolean(State.RETURNED_FROM_ANOTHER_ACTIVITY) ?: false
        openHomeExtraProcessed = savedInstanceState?.getBoolean(State.OPEN_HOME_EXTRA_PROCESSED) ?: false
    }

    /**
     * Implements Router for the view model; activity is nullable so onDestroy can drop it, after
     * which share, openUrl, hideApp and closeApp do nothing.
     */
    class MainRouter(
        private var activity: AppCompatActivity?,
        private val mainViewModel: MainActivityViewModel
    ) : Router, LifecycleObserver {
        /**
         * Assigned by the activity after super.onCreate; each use goes through ?. so calls made
         * while it is null are skipped.
         */
        var navController: NavController? = null
            get() {
                // The exception is only created, not thrown; callers handle null
                if (field == null) IllegalStateException("NavController is null")
                return field
            }

        /**
         * A given popUpToId pops the stack back to that destination and keeps it, since inclusive
         * stays false; an IllegalArgumentException, as thrown for an action unknown from the
         * current destination, is printed and dropped.
         */
        override fun navigate(action: Int, args: Bundle?, popUpToId: Int?) {
            try {
                navController?.navigate(
                    action,
                    args,
                    popUpToId?.let {
                        navOptions {
                            popUpTo = it
                        }
                    },
                    null
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }

        override fun back(destination: Int?): Boolean {
            // Without a destination one entry is popped; with one the stack pops back to it and
            // keeps it. A null controller gives false.
            val result = if (destination == null)
                navController?.popBackStack()
            else {
                navController?.popBackStack(destination, false)
            }
            return result ?: false
        }

        override fun showToast(message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        override fun share(text: String) {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
            }

            // A null title gives the system chooser its default title.
            val chooser = Intent.createChooser(sendIntent, null)
            activity?.startActivity(chooser)
        }

        override fun openUrl(url: String) {
            // ActivityNotFoundException, thrown when no app handles the URL, goes to
            // Errors.generalException instead of ending the app.
            try {
                activity?.let { activity ->
                    Intent().apply {
                        action = Intent.ACTION_VIEW
                        data = Uri.parse(url)
                        activity.startActivity(this)
                    }
                }
            } catch (exc: ActivityNotFoundException) {
                Errors.generalException(exc)
            }
        }

        override fun hideApp() {
            // true lets the task move to the back even when this activity is not its root.
            activity?.moveTaskToBack(true)
        }

        override fun closeApp() {
            activity?.finish()
        }

        override fun backWithResult(bundle: Bundle) {
            // Stores the bundle under RESULT_KEY in the previous entry's saved state before
            // popping, so the screen returned to can read it through getResult with its own
            // destination id.
            navController?.previousBackStackEntry?.savedStateHandle?.set(RESULT_KEY, bundle)
            back()
        }

        /**
         * Never null: a missing entry, a missing key or a null value all give an empty Bundle.
         */
        override fun getResult(id: Int): Bundle {
            val entry = navController?.findBackStackEntry(id)
            return if (entry != null && entry.savedStateHandle.contains(RESULT_KEY))
                entry.savedStateHandle.get<Bundle>(RESULT_KEY) ?: Bundle()
            else Bundle()
        }

        @Suppress("unused")
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            // Clears both references so neither the view model nor the router keeps a destroyed
            // activity.
            mainViewModel.router = null
            activity = null
        }

        companion object {
            const val RESULT_KEY = "result"
        }
    }

    /**
     * Extra keys read by onStart for an open-home request.
     */
    object Extra {
        const val OPEN_HOME = "open_home"
        const val OPEN_HOME_REMINDER_TYPE_HINT = "open_home_reminder_type_hint"
    }

    /**
     * Keys under which onSaveInstanceState stores the flags that restoreState reads.
     */
    object State {
        const val RESTARTED_FROM_BACKGROUND = "restarted_from_background"
        const val RETURNED_FROM_ANOTHER_ACTIVITY = "returned_from_another_activity"
        const val OPEN_HOME_EXTRA_PROCESSED = "open_home_extra_processed"
    }

    companion object {
        const val SCOPE_ID = "scope_id_main_activity"
        /**
         * Time limit passed to checkAppsflyerDeepLinkWithTimeout once the app setup wait in
         * onCreate ends.
         */
        private const val DEEP_LINK_WAIT_MILLIS = 5_000L
    }
}
