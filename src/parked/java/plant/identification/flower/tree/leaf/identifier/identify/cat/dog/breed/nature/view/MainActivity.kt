/*
 * Hosts the app's navigation graph and connects it to MainActivityViewModel. onCreate wraps the
 * NavController in a MainRouter, registers that router in the Koin scope, hands it to the view
 * model, and observes view-model events that show the licence, free-recognition, GDPR and tutorial
 * UI. Three Boolean flags survive recreation through the instance-state Bundle and decide in
 * onStart whether a launch intent opens My Yard once or a return from background is tracked.
 * onDestroy undoes onCreate: it closes the scope and router, unregisters the receiver and clears
 * the view model's router.
 */
package plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions

import kotlin.properties.Delegates

import org.belrelix.wtplant.database.model.ReminderType
import org.koin.androidx.scope.lifecycleScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.KoinComponent
import org.koin.core.inject
import org.koin.core.scope.Scope

import com.google.firebase.crashlytics.FirebaseCrashlytics

import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.Analytics
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.AnalyticsEvent
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.analytics.toAnalyticsReminderType
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.TutorialAnimator
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.utils.openCustomTabWithUrl
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.main.MainFragment
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.InternetAvailableReceiver
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.tutorial.HoleView
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.view.util.Errors

/**
 * The layout id goes to the AppCompatActivity constructor, so the content view already exists when
 * onCreate looks up the nav host right after super.onCreate.
 */
class MainActivity : AppCompatActivity(R.layout.activity_main), KoinComponent {

    /**
     * Intent extra keys read in onStart; the reminder-type hint is used only when it holds a
     * ReminderType Serializable, and the safe cast ignores anything else.
     */
    object Extra {
        const val OPEN_MY_YARD = "open_my_yard"
        const val OPEN_MY_YARD_REMINDER_TYPE_HINT = "open_my_yard_reminder_type_hint"
    }

    /**
     * Bundle keys for the three flags below; each is written in onSaveInstanceState and read back
     * in restoreState.
     */
    object State {
        const val RESTARTED_FROM_BACKGROUND = "restarted_from_background"
        const val RETURNED_FROM_ANOTHER_ACTIVITY = "returned_from_another_activity"
        const val OPEN_MY_YARD_EXTRA_PROCESSED = "open_my_yard_extra_processed"
    }

    /**
     * Set in onCreate from the nav host with id fragment; because it is lateinit, reading it
     * before then throws.
     */
    lateinit var navigationController: NavController
    /**
     * The non-null assertion in onDestroy relies on onCreate having reached the router assignment.
     */
    private var router: MainRouter? = null
    /**
     * Non-null while the GDPR dialog is open; onStart checks it so checkGdpr is not requested
     * again over an open dialog, and the positive button resets it.
     */
    private var gdprDialog: AlertDialog? = null

    /**
     * Scope tied to this activity's lifecycle; the router is declared in it so scoped consumers
     * can inject Router, and onDestroy closes it.
     */
    private var scope: Scope = lifecycleScope
    val viewModel: MainActivityViewModel by viewModel()
    private val analytics: Analytics by inject()

    /**
     * Forwards each connectivity change to the view model; it is registered in onCreate and
     * unregistered in onDestroy.
     */
    private val internetListener = InternetAvailableReceiver { isInternetAvailable ->
        viewModel.onInternetAvailable(isInternetAvailable)
    }

    /**
     * Delegates.notNull throws on a read before assignment, so restoreState must run in onCreate
     * before onStart or onSaveInstanceState use these flags.
     */
    private var restartedFromBackground by Delegates.notNull<Boolean>()
    private var returnedFromAnotherActivity by Delegates.notNull<Boolean>()
    /**
     * The same intent stays attached across starts and recreation, so this flag keeps the
     * OPEN_MY_YARD extra from being handled twice.
     */
    private var openMyYardExtraProcessed by Delegates.notNull<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigationController = findNavController(R.id.fragment)
        // One router per activity instance; registering it in the scope and giving it to the view
        // model makes both route through this activity's NavController.
        router = MainRouter(this).also {
            it.navController = navigationController
        }.also { router ->
            scope.declare<Router>(instance = router)
            viewModel.setRouter(router)
        }

        // True shows the not-licensed dialog and false dismisses it; a repeated true while the
        // dialog is visible is ignored inside showNotLicensedDialog.
        viewModel.showNotLicensedDialog.observe(this, {
            if (it) showNotLicensedDialog() else hideNotLicensedDialog()
        })

        // The emitted value is unused here; each emission of this and the next two events simply
        // shows its dialog or overlay.
        viewModel.showFreeRecognitionAddedAlert.observe(this, {
            showFreeRecognitionDialog()
        })

        viewModel.showTutorial.observe(this, {
            showTutorial()
        })

        viewModel.showGdprAlert.observe(this, {
            showGdprDialog()
        })

        registerReceiver(internetListener, InternetAvailableReceiver.FILTER)

        // Runs last; on a fresh launch the Bundle is null and all three flags start as false.
        restoreState(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.close()
        // Drops the router's activity reference, so closeApp, openUrl and share do nothing if
        // something still holds the router.
        router!!.close()
        unregisterReceiver(internetListener)
        viewModel.setRouter(null)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(State.RESTARTED_FROM_BACKGROUND, restartedFromBackground)
        outState.putBoolean(State.RETURNED_FROM_ANOTHER_ACTIVITY, returnedFromAnotherActivity)
        outState.putBoolean(State.OPEN_MY_YARD_EXTRA_PROCESSED, openMyYardExtraProcessed)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onStart()

        // Example: a reminder launches with OPEN_MY_YARD set to true, so the first onStart opens
        // My Yard and sets the flag; after a rotation the restored flag is true and this branch is
        // skipped. The cast expects the nav host's current child to be a MainFragment.
        if (intent != null && intent.getBooleanExtra(Extra.OPEN_MY_YARD, false) && !openMyYardExtraProcessed) {
            (currentFragment as MainFragment).openMyYard()

            val reminderTypeHint =
                intent.getSerializableExtra(Extra.OPEN_MY_YARD_REMINDER_TYPE_HINT) as? ReminderType
            // Analytics is tracked only when a ReminderType hint is present; without one, My Yard
            // still opens.
            reminderTypeHint?.let {
                analytics.track(AnalyticsEvent.ACTION_REMINDER_PUSH, it.toAnalyticsReminderType())
            }

            openMyYardExtraProcessed = true
        } else if (restartedFromBackground && !returnedFromAnotherActivity) {
            // Reached on a later start, or after restoring, when no startActivityForResult
            // happened since the previous start; a MainFragment must be on one of the four listed
            // tabs or this throws, and any other fragment passes unchecked.
            when (val currentFragment = currentFragment) {
                is MainFragment -> when (currentFragment.currentFragmentId) {
                    R.id.feed, R.id.insights, R.id.myYard, R.id.explore -> Unit
                    else -> throw IllegalStateException("unknown id")
                }
            }
            analytics.track(AnalyticsEvent.VIEW_FROM_BACKGROUND)
        }
        // These are set only after the checks, so the first onStart of a fresh instance never
        // counts as a return from background, while each later one does unless
        // startActivityForResult set the other flag.
        restartedFromBackground = true
        returnedFromAnotherActivity = false

        viewModel.updateFreeRecognitionsIfPossible()
        if (gdprDialog == null) viewModel.checkGdpr()
    }

    /**
     * Activity.startActivity also goes through this method, so launches made by MainRouter.openUrl
     * and share set the flag too.
     */
    override fun startActivityForResult(intent: Intent?, requestCode: Int, options: Bundle?) {
        // Если отдали управление какому-ту другому Activity, то нам не нужно логировать VIEW_FROM_BACKGROUND
        returnedFromAnotherActivity = true
        super.startActivityForResult(intent, requestCode, options)
    }

    /**
     * Treats the first fragment in the activity's manager as the NavHostFragment and returns the
     * first child of its child manager, which is the destination currently shown; that is null
     * when the host has no child yet.
     */
    private val currentFragment: Fragment?
        get() {
            val navHost = supportFragmentManager.fragments.firstOrNull() as NavHostFragment
            return navHost.childFragmentManager.fragments.firstOrNull()
        }

    private fun hideNotLicensedDialog() {
        notLicensedDialog?.dismiss()
        notLicensedDialog = null
    }

    /**
     * Kept so a repeated show request does not stack a second dialog and so hideNotLicensedDialog
     * can dismiss it.
     */
    private var notLicensedDialog: AlertDialog? = null

    private fun restoreState(savedInstanceState: Bundle?) {
        // getBoolean runs only on a non-null Bundle, and a missing key there also reads as false.
        restartedFromBackground = savedInstanceState?.getBoolean(State.RESTARTED_FROM_BACKGROUND) ?: false
        returnedFromAnotherActivity = savedInstanceState?.getBoolean(State.RETURNED_FROM_ANOTHER_ACTIVITY) ?: false
        openMyYardExtraProcessed = savedInstanceState?.getBoolean(State.OPEN_MY_YARD_EXTRA_PROCESSED) ?: false
    }

    private fun showFreeRecognitionDialog() {
        // The OK button only dismisses the dialog; nothing is reported back to the view model.
        AlertDialog.Builder(this)
                .setMessage(R.string.get_free_recognition)
                .setPositiveButton(android.R.string.ok) { _, _ -> }
                .show()
    }

    private fun showGdprDialog() {
        val message = SpannableString(getString(R.string.gdpr_content))
        val clickablePartOfMessage = getString(R.string.gdpr_clickable_part)
        val openPrivacyPolicyCallback = object : ClickableSpan() {
            override fun onClick(view: View) {
                openCustomTabWithUrl(
                    this@MainActivity,
                    "http://app.example/privacy/en/index.html"
                )
            }
        }
        // Makes the span cover the first occurrence of the clickable text, from its start index to
        // that index plus its length, so that part opens the privacy policy.
        message.setSpan(openPrivacyPolicyCallback,
            message.indexOf(clickablePartOfMessage),
            message.indexOf(clickablePartOfMessage) + clickablePartOfMessage.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        // The dialog is not cancelable, so the positive button is the only way out; it records
        // consent, checks the tutorial with periodic work started, refreshes free recognitions,
        // and clears gdprDialog so a later onStart can check GDPR again.
        gdprDialog = AlertDialog.Builder(this)
            .setTitle(R.string.gdpr_title)
            .setMessage(message)
            .setPositiveButton(R.string.gdpr_continue) {_, _ ->
                viewModel.setGdprShown()
                viewModel.checkTutorial(setPeriodicWorkStarted = true)
                viewModel.updateFreeRecognitionsIfPossible()
                gdprDialog = null
            }
            .setCancelable(false)
            .show()
        // The message TextView exists only after show(); without LinkMovementMethod the
        // ClickableSpan would be drawn but would not react to taps.
        gdprDialog?.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
    }

    private fun showNotLicensedDialog() {
        if (notLicensedDialog?.isShowing != true) {
            notLicensedDialog = AlertDialog.Builder(this)
                .setTitle(R.string.no_license_dialog_title)
                .setMessage(R.string.no_license_dialog_message)
                .setPositiveButton(R.string.no_license_dialog_open_google_play, null)
                .setCancelable(false)
                .setOnKeyListener { _, keyCode, _ ->
                    if (keyCode == KeyEvent.KEYCODE_BACK) viewModel.onNotLicensedDialogBackPressed()
                    // Returning true consumes every key, so back never dismisses the dialog; the
                    // back key is forwarded to the view model, which decides what happens.
                    true
                }
                .show()
            // A listener set on the button after show() replaces the default one that dismisses
            // the dialog, so the dialog stays up until the view model hides it.
            notLicensedDialog!!.getButton(DialogInterface.BUTTON_POSITIVE)!!.setOnClickListener {
                viewModel.onNotLicensedDialogGooglePlayButtonClicked()
            }
        }
    }

    private fun showTutorial() {
        // The hole view swallows every touch, which blocks the screen underneath; only the touch
        // view starts the tutorial and hides the overlay.
        findViewById<Group>(R.id.tutorial_group).isVisible = true
        findViewById<HoleView>(R.id.hole_view).setOnTouchListener { _, _ -> true }
        findViewById<View>(R.id.tutorial_touch_view).setOnClickListener {
            viewModel.startTutorial()
            findViewById<Group>(R.id.tutorial_group).isVisible = false
        }

        // Fades the hole view, bubble text and touch view together from alpha 0 to 1 over 400 ms
        // using a single animated value.
        ValueAnimator.ofFloat(0f, 1f).setDuration(400L).apply {
            addUpdateListener {
                findViewById<HoleView>(R.id.hole_view).alpha = it.animatedValue as Float
                findViewById<TextView>(R.id.bubble_text).alpha = it.animatedValue as Float
                findViewById<View>(R.id.tutorial_touch_view).alpha = it.animatedValue as Float
            }

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                override fun onAnimationEnd(animation: Animator?) {
                    // Once the fade-in ends, its listeners are removed, the bubble starts its own
                    // animation and the view model is told to animate the floating button.
                    animation?.removeAllListeners()

                    findViewById<TextView>(R.id.bubble_text)?.let {
                        TutorialAnimator.animateBubble(it)
                    }

                    viewModel.animateFabButton.call()
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}
            })

            start()
        }
    }

    /**
     * navController is lateinit and must be assigned right after construction; the activity is
     * held only until close().
     */
    class MainRouter(private var activity: AppCompatActivity?) : Router {

        companion object {
            const val RESULT_KEY = "result"
        }

        lateinit var navController: NavController

        /**
         * When popUpToId is given, the back stack is popped to that destination, kept on the
         * stack, before navigating. An action the current destination cannot resolve throws
         * IllegalArgumentException, which is recorded in Crashlytics instead of crashing.
         */
        override fun navigate(action: Int,  args: Bundle?, popUpToId: Int?) {
            try {
                navController.navigate(
                    action,
                    args,
                    popUpToId?.let { navOptions { popUpTo = it } }
                )
            } catch (ex: IllegalArgumentException) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }

        override fun back(destination: Int?): Boolean {
            // Returns NavController's answer, which is false when nothing was popped; with a
            // destination, the stack is popped down to it and it stays.
            return if (destination == null) navController.popBackStack() else navController.popBackStack(destination, false)
        }

        /**
         * The result goes into the previous entry's SavedStateHandle before popping, so the screen
         * underneath can read it with getResult; with no previous entry the result is dropped but
         * back still runs.
         */
        override fun backWithResult(result: Bundle?) {
            // The nearest entry below the current one that is not a graph
            navController.previousBackStackEntry
                ?.savedStateHandle
                ?.set(RESULT_KEY, result)
            back()
        }

        override fun getResult(destinationId: Int): Bundle? {
            val navBackStackEntry = navController.getBackStackEntry(destinationId)
            // Returns null when no result was stored under RESULT_KEY. getBackStackEntry throws if
            // destinationId is not on the back stack.
            return if (navBackStackEntry.savedStateHandle.contains(RESULT_KEY)) navBackStackEntry.savedStateHandle[RESULT_KEY] else null
        }

        fun close() {
            activity = null
        }

        override fun closeApp() {
            activity?.finish()
        }

        override fun showToast(message: String) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }

        override fun openUrl(url: String) {
            try {
                // When no app can handle the URL, the ActivityNotFoundException goes to
                // Errors.generalException; after close() nothing starts.
                activity?.startActivity(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                })
            } catch (ex: ActivityNotFoundException) {
                Errors.generalException(ex)
            }
        }

        override fun share(text: String) {
            // Wraps a plain-text SEND intent in an untitled chooser, so the user picks the target
            // app each time.
            activity?.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_TEXT, text)
                        type = "text/plain"
                    },
                    null
                )
            )
        }
    }
}
