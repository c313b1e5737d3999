/*
 * Walks one signed-in account through its whole life from MainActivity's start: a device Google
 * account is added, the user signs in, the server keeps the e-mail, a new photo and name are
 * saved, the user logs out, signs in again and deletes the account. signIn opens the account
 * screen from home, clicks Google sign-in once the network is known and returns the screen when
 * the expected name shows. confirm clicks a button and then the positive button of the alert it
 * opens. Waits re-announce the network on each step wherever server calls must go out.
 */
package org.belrelix.wtplant.app.view.account

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Application
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.test.core.app.ApplicationProvider
import org.belrelix.wtplant.app.announceNetwork
import org.belrelix.wtplant.app.awaitNotNull
import org.belrelix.wtplant.app.awaitScreen
import org.belrelix.wtplant.app.awaitUntil
import org.belrelix.wtplant.app.data.model.ActiveUser
import org.belrelix.wtplant.app.managers.INetworkStateManager
import org.belrelix.wtplant.app.mainHost
import org.belrelix.wtplant.app.openTab
import org.belrelix.wtplant.app.reached
import org.belrelix.wtplant.app.repository.IAuthRepository
import org.belrelix.wtplant.app.startMainActivity
import org.belrelix.wtplant.app.stopApp
import org.belrelix.wtplant.app.tiledPicture
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountFragment
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.widget.TitleBarView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import stubserver.StubServer

/** The signed-in account from MainActivity's start: Google sign-in with the device's account, edit name and photo, log out, delete. */
@RunWith(RobolectricTestRunner::class)
class AccountFromStartTest {

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * A getter, so each read takes the auth repository's current value from the Koin that is
     * running now.
     */
    private val activeUser get() = GlobalContext.get().get<IAuthRepository>().activeUser.value

    @Before
    fun setUp() = StubServer.start(app.getString(R.string.server_url))

    @After
    fun tearDown() {
        stopApp()
        StubServer.stop()
    }

    @Test
    fun `a Google sign-in shows the account, its new name and photo reach the server, it logs out, signs in again and is deleted`() {
        // The "com.google" account type lets the Google sign-in find the device account.
        shadowOf(AccountManager.get(app)).addAccount(Account(EMAIL, "com.google"))
        val activity = startMainActivity()
        // The expected name "ann.green" is the part of EMAIL before the @.
        var account = signIn(activity, "ann.green")
        // The later waits read fields of this same server user object.
        val user = awaitNotNull("the server keeps the account's e-mail", 60_000) {
            announceNetwork(asActive = false)
            StubServer.backend.users.values.singleOrNull { it.email == EMAIL }
        }

        account.requireView().findViewById<View>(R.id.btn_account_edit).reached().performClick()
        account.requireView().findViewById<View>(R.id.btn_account_edit_avatar).reached().performClick()
        activity.awaitScreen(R.id.accountAvatarActionBottomSheetFragment).requireView().findViewById<View>(R.id.tv_option_change_photo).reached().performClick()
        // The photo option leads to the capture screen.
        val camera = activity.awaitScreen(R.id.captureAccountFragment) as CaptureAccountFragment
        // The capture screen's view model is handed a generated picture file with its MIME type,
        // in place of a camera shot.
        camera.viewModel.onImageSelected(listOf(Uri.fromFile(tiledPicture(seed = 7)) to "image/jpeg"))
        account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        // The draft's avatar must be set and must no longer be an ImageUi.ImageId.
        awaitUntil("the picture is the draft's photo") {
            (account.viewModel.screenStateUi.value as? ScreenUi.AccountState.Editing)?.avatar.let { it != null && it !is ImageUi.ImageId }
        }
        account.requireView().findViewById<EditText>(R.id.edit_text_account_name).reached().setText("Ann Green")
        // The title bar's main action saves the edited name and photo.
        account.requireView().findViewById<TitleBarView>(R.id.title_bar_view).mainActionView!!.reached().performClick()
        awaitUntil("the server has the new name and photo", 60_000, { announceNetwork(asActive = false) }) {
            user.name == "Ann Green" && user.avatar != null
        }
        // The stored upload under the user's avatar key must decode to an image 480 pixels wide;
        // the !! fails if nothing is stored under that key.
        assertEquals(480, user.uploads[user.avatar]!!.let { BitmapFactory.decodeByteArray(it, 0, it.size).width })
        awaitUntil("the account shows the server's photo") { (activeUser as? ActiveUser.Real)?.avatar == user.avatar }

        confirm(activity, R.id.btn_account_log_out)
        awaitUntil("the user is logged out") { activeUser !is ActiveUser.Real }
        activity.awaitScreen(R.id.mainFragment)

        // The second sign-in expects "Ann Green", so the name saved earlier must come back from
        // the server.
        signIn(activity, "Ann Green")
        confirm(activity, R.id.btn_account_delete)
        awaitUntil("the server user is deleted") { StubServer.backend.users[user.id] == null }
        awaitUntil("the local user is gone") { activeUser !is ActiveUser.Real }
    }

    /** Opens the account from home and signs in with Google; gives the account screen once it shows the user's [name]. */
    private fun signIn(activity: MainActivity, name: String): AccountFragment {
        activity.openTab(R.id.tab_home).requireView().findViewById<View>(R.id.container_user).reached().performClick()
        val account = activity.awaitScreen(R.id.accountFragment) as AccountFragment
        // The sign-in state must show before the network is announced and the button is pressed.
        awaitUntil("the sign-in shows") { account.viewModel.screenStateUi.value is ScreenUi.AccountState.SignIn }
        announceNetwork()
        // The click is made only once the network manager reports a connection.
        awaitUntil("the network is known") { GlobalContext.get().get<INetworkStateManager>().isConnected() }
        account.requireView().findViewById<View>(R.id.btn_sign_in_google).reached().performClick()
        awaitUntil("the account shows $name", 60_000) {
            account.viewModel.screenStateUi.value is ScreenUi.AccountState.LoggedIn &&
                account.requireView().findViewById<TextView>(R.id.account_name).text.toString() == name
        }
        // the account's name shows in place of the sign-in texts and buttons
        val shown = { id: Int -> account.requireView().findViewById<View>(id).isShown }
        awaitUntil("the sign-in makes way for the account") {
            // isShown is false when the view or any ancestor is hidden, so the sign-in title, text
            // and button must all be gone.
            shown(R.id.account_name) && shown(R.id.btn_account_log_out) && listOf(R.id.sign_in_title, R.id.sign_in_text, R.id.btn_sign_in_google).none(shown)
        }
        return account
    }

    /** Clicks [button] on the account screen and confirms its alert. */
    private fun confirm(activity: MainActivity, button: Int) {
        activity.awaitScreen(R.id.accountFragment).requireView().findViewById<View>(button).reached().performClick()
        // The alert is looked up by the "AlertFragment" tag in the main host's child fragments,
        // and the wait retries until its dialog is an AlertDialog.
        awaitNotNull("the alert shows") {
            (activity.mainHost().childFragmentManager.findFragmentByTag("AlertFragment") as? DialogFragment)?.dialog as? AlertDialog
        }.getButton(AlertDialog.BUTTON_POSITIVE).reached().performClick()
    }

    private companion object {
        const val EMAIL = "ann.green@example.com"
    }
}
