/*
 * Runs the account screen. It shows a sign-in, logged-in or editing layout, driven by flows from
 * AccountViewModel. It forwards clicks, text edits and dialog results back to that view model.
 * setupView wires listeners and builds the animated notification action. setupData collects the
 * state flows while the view is at least STARTED. setupFragmentResultListeners turns results from
 * the avatar, capture, logout and delete flows into view-model calls. The click and result
 * handlers are receiver lambdas in the companion object, so they run against this fragment
 * instance and keep no state of their own.
 */
package org.belrelix.wtplant.app.view.account

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.setPadding
import androidx.core.view.updateLayoutParams
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.error.UserAuthCollisionException
import org.belrelix.wtplant.app.navigation.FragmentResult
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.capture.account.CaptureAccountResult
import org.belrelix.wtplant.app.view.dialog.account.AccountAvatarOption
import org.belrelix.wtplant.app.view.dialog.model.AlertMessageUi
import org.belrelix.wtplant.app.view.subscription.DynamicSubscriptionArg
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetFragmentBehaviour
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetStateUi
import org.belrelix.wtplant.app.view.subscription.widget.SubscriptionBannerWidgetViewModel
import org.belrelix.wtplant.app.view.util.WindowInsetsKeyboardVisibilityListener
import org.belrelix.wtplant.app.view.util.dp
import org.belrelix.wtplant.app.view.util.extensions.hideKeyboard
import org.belrelix.wtplant.app.view.util.extensions.setFragmentResultOkListener
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZEnterReturnTransitions
import org.belrelix.wtplant.app.view.util.extensions.setupMaterialSharedZExitReenterTransitions
import org.belrelix.wtplant.app.view.util.extensions.withCrossFadeTransition
import org.belrelix.wtplant.app.view.util.extensions.views.loadOrMakeGone
import org.belrelix.wtplant.app.view.util.extensions.views.setOnEditorActionListener
import org.belrelix.wtplant.app.view.util.extensions.views.setText
import org.belrelix.wtplant.app.view.util.extensions.views.setupBottomPaddingLikeNavigationBarHeight
import org.belrelix.wtplant.app.view.widget.subs.FloatingSubscriptionBanner
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentAccountBinding

/**
 * Through SubscriptionBannerWidgetFragmentBehaviour, the floating subscription banner is driven by
 * subscriptionBannerViewModel, wired in setupData and setupView.
 */
class AccountFragment : BaseFragment<AccountViewModel>(R.layout.fragment_account),
    SubscriptionBannerWidgetFragmentBehaviour {

    override val viewModel: AccountViewModel by viewModel()
    /**
     * Koin calls subscriptionParameters when it creates this view model, which gives it the
     * ACCOUNT source argument.
     */
    override val subscriptionBannerViewModel: SubscriptionBannerWidgetViewModel by viewModel(
        parameters = { subscriptionParameters() }
    )
    /**
     * The binding is created with FragmentAccountBinding::bind on the view inflated from
     * R.layout.fragment_account, so it is only valid while that view exists.
     */
    override val binding: FragmentAccountBinding by viewBinding(FragmentAccountBinding::bind)

    /**
     * Fills the read-only header (name, provider) and the edit fields (name, email) from the same
     * user, so an edit session starts from the current values.
     */
    private fun updateUiByUser(user: CurrentUserUi) {
        binding.content.apply {
            accountName.setText(user.name)
            accountProvider.setText(user.provider)
            editTextAccountName.setText(user.name)
            editTextAccountEmail.setText(user.email)
        }
    }

    /**
     * isInvisible hides views with View.INVISIBLE, so each group keeps its layout space. Switching
     * states therefore swaps content without reflowing the screen. A true flag shows its group and
     * a false flag hides it.
     */
    private fun updateGroupStateVisibility(
        signIn: Boolean,
        loggedIn: Boolean,
        editing: Boolean,
        socialMedia: Boolean,
        bottomBg: Boolean
    ) {
        binding.apply {
            content.groupSignIn.isInvisible = !signIn
            content.groupLoggedIn.isInvisible = !loggedIn
            content.groupEditing.isInvisible = !editing
            content.socialMediaView.isInvisible = !socialMedia
            groupBottomBg.isInvisible = !bottomBg
        }
    }

    /**
     * Each flow needs its own coroutine because collect on these flows does not return while
     * collection is active. If they ran one after another, only the first would ever be observed.
     */
    override fun setupData() {
        super.setupData()
        collectSubscriptionBannerFlows(binding.floatingSubscriptionBanner)
        viewLifecycleOwner.multiLaunchRepeatOnLifecycle(Lifecycle.State.STARTED,
            { viewModel.screenStateUi.collect(::updateUiByState) },
            { viewModel.nameState.collect(::updateUiByName) },
            { viewModel.emailState.collect(::updateUiByEmail) },
            { viewModel.dynamicButtonState.collect(::updateUiByDynamicButton) },
            { viewModel.authProcessState.collect(::updateAuthProcessState) },
            { viewModel.animateNotification.collect(::updateAnimatedNotifications) }
        )
    }

    // Launches every block in its own coroutine while the view lifecycle is at least in [state].
    private fun LifecycleOwner.multiLaunchRepeatOnLifecycle(
        state: Lifecycle.State,
        vararg blocks: suspend CoroutineScope.() -> Unit
    ) {
        // The outer coroutine belongs to the receiver's scope. Because the receiver here is
        // viewLifecycleOwner, it ends when the view is destroyed. repeatOnLifecycle cancels the
        // inner block below [state] and restarts it when [state] is reached again.
        lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(state) {
                // The child launches share the repeatOnLifecycle scope. A lifecycle drop to below
                // STARTED cancels all collectors together, and a return to STARTED restarts all of
                // them.
                blocks.forEach { block ->
                    launch { block() }
                }
            }
        }
    }

    /**
     * Loading hides every group. SignIn shows the sign-in group and social links. LoggedIn shows
     * the logged-in group, social links and bottom background, and it is the only state that
     * pushes user data into the views. Editing shows the edit group with social links and bottom
     * background.
     */
    private fun updateUiByState(state: ScreenUi) {
        when (state) {
            is ScreenUi.Loading -> {
                updateGroupStateVisibility(
                    signIn = false,
                    loggedIn = false,
                    editing = false,
                    socialMedia = false,
                    bottomBg = false
                )
            }
            is ScreenUi.AccountState.SignIn -> {
                updateTitleBar(state)
                updateGroupStateVisibility(
                    signIn = true,
                    loggedIn = false,
                    editing = false,
                    socialMedia = true,
                    bottomBg = false
                )
            }
            is ScreenUi.AccountState.LoggedIn -> {
                updateTitleBar(state)
                updateGroupStateVisibility(
                    signIn = false,
                    loggedIn = true,
                    editing = false,
                    socialMedia = true,
                    bottomBg = true
                )
                updateUiByUser(state.user)
            }
            is ScreenUi.AccountState.Editing -> {
                updateTitleBar(state)
                updateGroupStateVisibility(
                    signIn = false,
                    loggedIn = false,
                    editing = true,
                    socialMedia = true,
                    bottomBg = true
                )
            }
        }
    }

    /**
     * The main action icon changes only if that action view is an AppCompatImageButton. The
     * secondary action is the notification animation added in setupView. The avatar request uses a
     * cross-fade, a circular crop and the not-logged placeholder.
     */
    private fun updateTitleBar(state: ScreenUi.AccountState) {
        binding.apply {
            titleBarView.setTitle(state.title)
            (titleBarView.mainActionView as? AppCompatImageButton)?.setImageResource(state.icon)
            titleBarView.secondaryActionView?.isVisible = state.hasNotificationsIcon
            content.avatar.loadOrMakeGone(state.avatar) {
                withCrossFadeTransition()
                    .circleCrop()
                    .placeholder(R.drawable.ic_account_not_logged)
            }
        }
    }

    /**
     * Only NameState.Error carries a string resource for the message. Every other state clears the
     * error on the name input.
     */
    private fun updateUiByName(state: NameState) {
        val error = (state as? NameState.Error)?.title
        with(binding.content.editTextAccountInputName) {
            setError(if (error != null) getString(error) else null)
        }
    }

    /**
     * The Error branch sets only the error text. Helper text left by an earlier Empty state stays
     * as it was.
     */
    private fun updateUiByEmail(state: EmailState) {
        when (state) {
            is EmailState.Valid -> {
                binding.content.editTextAccountInputEmail.apply {
                    setError(null)
                    helperText = null
                }
            }
            is EmailState.Empty -> {
                binding.content.editTextAccountInputEmail.apply {
                    setError(null)
                    helperText = getString(R.string.account_editing_email_help_text)
                }
            }
            is EmailState.Error -> {
                binding.content.editTextAccountInputEmail.apply {
                    setError(getString(state.title))
                }
            }
        }
    }

    /**
     * The main title-bar action is the dynamic button handled by handleDynamicClick, so the view
     * model can block it, for example while the edit inputs are invalid.
     */
    private fun updateUiByDynamicButton(state: DynamicButtonState) {
        binding.titleBarView.mainActionView?.isEnabled = state.enabled
    }

    /**
     * progressLottie is the single progress indicator for sign-in, sign-out and account deletion.
     * Setting isGone = true and isVisible = false both end in View.GONE.
     */
    private fun updateAuthProcessState(state: AuthProcessStateUi) {
        with(binding) {
            when (state) {
                is AuthProcessStateUi.Error -> {
                    progressLottie.isGone = true
                    // An auth collision only gets a short toast. Every other failure opens the
                    // error alert dialog.
                    if (state.throwable is UserAuthCollisionException) {
                        Toast.makeText(context, R.string.error_firebase_user_collision, Toast.LENGTH_SHORT).show()
                    } else {
                        showErrorAlertDialog(state.throwable)
                    }
                    // This is called after the error has been shown, so the view model learns that
                    // the Error state was consumed.
                    viewModel.onAuthProcessErrorHandled()
                }
                AuthProcessStateUi.SignInProcess,
                AuthProcessStateUi.SignOutProcess,
                AuthProcessStateUi.DeleteAccountProcess -> {
                    progressLottie.isVisible = true
                }
                AuthProcessStateUi.Idle -> {
                    progressLottie.isVisible = false
                }
            }
        }
    }

    /**
     * A false value does nothing, so a running animation keeps playing. setupView sets the repeat
     * count to infinite, so once started it loops.
     */
    private fun updateAnimatedNotifications(animate: Boolean) {
        if (animate) {
            (binding.titleBarView.secondaryActionView as? LottieAnimationView)
                ?.playAnimation()
        }
    }

    /**
     * Both raw listeners expect the same shape. The outer bundle's "key_status" must equal
     * "result_ok", otherwise the result is ignored. The payload sits in a nested bundle under
     * "key_data_bundle", stored again under that same key. A missing nested bundle is ignored
     * silently. An unexpected payload throws IllegalAccessException and crashes. Passing `this` as
     * the lifecycle owner delivers results only while this fragment is at least STARTED.
     */
    override fun setupFragmentResultListeners() {
        super.setupFragmentResultListeners()
        val accountAvatarRequest = FragmentResult.Key.AccountAvatar
        parentFragmentManager.setFragmentResultListener(
            accountAvatarRequest.requestKey,
            this,
            FragmentResultListener { _, bundle ->
                if (bundle.getString("key_status") != "result_ok") return@FragmentResultListener
                bundle.getBundle("key_data_bundle")?.let { b ->
                    when (val option = b.get("key_data_bundle")) {
                        // CHANGE_PHOTO and DELETE_PHOTO are the only accepted AccountAvatarOption
                        // values.
                        AccountAvatarOption.CHANGE_PHOTO -> viewModel.onChangeAvatarClicked()
                        AccountAvatarOption.DELETE_PHOTO -> viewModel.onAvatarDeleteClicked()
                        else -> throw IllegalAccessException("Wrong data type! ${accountAvatarRequest.requestKey} $option")
                    }
                }
            }
        )
        val captureRequest = FragmentResult.Key.CaptureAccount
        parentFragmentManager.setFragmentResultListener(
            captureRequest.requestKey,
            this,
            FragmentResultListener { _, bundle ->
                if (bundle.getString("key_status") != "result_ok") return@FragmentResultListener
                bundle.getBundle("key_data_bundle")?.let { b ->
                    when (val result = b.get("key_data_bundle")) {
                        is CaptureAccountResult -> {
                            // Only the imageId of the captured result is passed on, and it updates
                            // the avatar of the user being edited.
                            viewModel.updateEditingUserAvatarByImageId(result.imageId)
                        }
                        else -> throw IllegalAccessException("Wrong data type! ${captureRequest.requestKey} $result")
                    }
                }
            }
        )
        // These two results arrive from the confirmation dialogs opened by handleLogout and
        // handleDeleteAccount. The real logout or delete call runs only when that dialog returns
        // OK.
        setFragmentResultOkListener(FragmentResult.Key.AccountLogout) { handleLogoutResult() }
        setFragmentResultOkListener(FragmentResult.Key.AccountDelete) { handleDeleteAccountResult() }
    }

    override fun setupEnterReturnTransitions() {
        setupMaterialSharedZEnterReturnTransitions()
    }

    /**
     * actionId is ignored, so every outgoing navigation uses the same shared Z-axis exit and
     * reenter transitions.
     */
    override fun setupExitReenterTransitions(actionId: Int) {
        setupMaterialSharedZExitReenterTransitions()
    }

    /**
     * The scrolling content and the floating banner both get bottom padding equal to the
     * navigation bar height, so neither is drawn under it.
     */
    override fun setupSystemBarsOffsets() {
        binding.scrollContainer.setupBottomPaddingLikeNavigationBarHeight()
        binding.floatingSubscriptionBanner.setupBottomPaddingLikeNavigationBarHeight()
    }

    /**
     * The keyboard is hidden before navigating back so it does not stay open over the previous
     * screen.
     */
    override fun onBackPressed() {
        hideKeyboard()
        super.onBackPressed()
    }

    override fun setupView() {
        super.setupView()
        with(binding) {
            titleBarView.setBtnBackClickListener { handleBackClick(it) }
            titleBarView.mainActionView?.setOnClickListener { handleDynamicClick(it) }
            // The notification action is built here, not in the layout. Its 9 dp padding is
            // converted to pixels and rounded, and it loops its animation forever. updateTitleBar
            // toggles its visibility and updateAnimatedNotifications starts it.
            val notificationAnim = LottieAnimationView(requireContext()).apply {
                setPadding(9.dp.roundToInt())
                repeatCount = LottieDrawable.INFINITE
                setAnimation(R.raw.account_notification)
                setBackgroundResource(R.drawable.bg_btn_back_circle_action)
            }
            titleBarView.addSecondaryAction(notificationAnim) { handleNotificationsClick(it) }
            content.btnSignInFacebook.setOnClickListener { handleFacebookSignIn(it) }
            content.btnSignInGoogle.setOnClickListener { handleGoogleSignIn(it) }
            content.btnAccountEdit.setOnClickListener { handleEditAccount(it) }
            content.btnAccountLogOut.setOnClickListener { handleLogout(it) }
            content.btnAccountDelete.setOnClickListener { handleDeleteAccount(it) }
            content.btnAccountEditAvatar.setOnClickListener { handleAvatarEdit(it) }
            // Every edit is forwarded as a whole string. The view model validates it and answers
            // through nameState, emailState and dynamicButtonState.
            content.editTextAccountName.addTextChangedListener(
                afterTextChanged = { viewModel.onNameTextChanged(it.toString()) }
            )
            content.editTextAccountEmail.addTextChangedListener(
                afterTextChanged = { viewModel.onEmailTextChanged(it.toString()) }
            )
            // The IME Done action on the email field closes the keyboard and does nothing more.
            content.editTextAccountEmail.setOnEditorActionListener(
                EditorInfo.IME_ACTION_DONE
            ) { hideKeyboardOnEditorAction(it) }
            content.socialMediaView.setInstagramOnClickListener { handleInstagramClick(it) }
            content.socialMediaView.setTiktokOnClickListener { handleTiktokClick(it) }
            this@AccountFragment.setupSubscriptionBannerView(floatingSubscriptionBanner)
            // When the keyboard appears or disappears, the listener reports a bottom margin and
            // applyScrollBottomMargin applies it to scrollContainer. This keeps the edit fields
            // above the keyboard.
            WindowInsetsKeyboardVisibilityListener { isKeyboardVisible, bottomMargin ->
                applyScrollBottomMargin(isKeyboardVisible, bottomMargin)
            }
                .registerToView(root)
        }
    }

    /**
     * These four banner overrides only call the inherited behaviour, without changing it.
     */
    override fun bindBannerStateUi(
        banner: FloatingSubscriptionBanner,
        state: SubscriptionBannerWidgetStateUi
    ) {
        super.bindBannerStateUi(banner, state)
    }

    override fun onSubscriptionBannerShown(banner: FloatingSubscriptionBanner) {
        super.onSubscriptionBannerShown(banner)
    }

    override fun onSubscriptionBannerHidden(banner: FloatingSubscriptionBanner) {
        super.onSubscriptionBannerHidden(banner)
    }

    override fun onSubscriptionBannerShowing(banner: FloatingSubscriptionBanner, wasHidden: Boolean) {
        super.onSubscriptionBannerShowing(banner, wasHidden)
    }

    /**
     * The handlers are typed as extension lambdas on AccountFragment or FragmentAccountBinding.
     * Calls like handleBackClick(it) inside the fragment run with that instance as receiver, and
     * they hold no state.
     */
    private companion object {
        /**
         * This runs only after the logout confirmation returned OK.
         */
        val handleLogoutResult: AccountFragment.() -> Unit = {
            viewModel.onBtnAccountLogoutClicked()
        }

        /**
         * This runs only after the delete confirmation returned OK.
         */
        val handleDeleteAccountResult: AccountFragment.() -> Unit = {
            viewModel.onBtnAccountDeleteClicked()
        }

        val handleBackClick: AccountFragment.(View) -> Unit = {
            onBackPressed()
        }

        /**
         * The keyboard is hidden before the dynamic action runs, because that action can end
         * editing and swap the visible group.
         */
        val handleDynamicClick: AccountFragment.(View) -> Unit = {
            hideKeyboard()
            viewModel.onBtnDynamicClicked()
        }

        val handleNotificationsClick: AccountFragment.(View) -> Unit = {
            viewModel.onNotificationsClicked()
        }

        val handleFacebookSignIn: AccountFragment.(View) -> Unit = {
            viewModel.onSignInWithFacebookClicked()
        }

        val handleGoogleSignIn: AccountFragment.(View) -> Unit = {
            viewModel.onSignInWithGoogleClicked()
        }

        val handleEditAccount: AccountFragment.(View) -> Unit = {
            viewModel.onBtnAccountEditClicked()
        }

        /**
         * The click only opens the confirmation dialog. The logout itself happens in
         * handleLogoutResult.
         */
        val handleLogout: AccountFragment.(View) -> Unit = {
            showAlertDialog(AlertMessageUi.AccountLogout)
        }

        /**
         * The click only asks for confirmation. The deletion is triggered from
         * handleDeleteAccountResult.
         */
        val handleDeleteAccount: AccountFragment.(View) -> Unit = {
            showAlertDialog(AlertMessageUi.AccountDelete)
        }

        val handleAvatarEdit: AccountFragment.(View) -> Unit = {
            viewModel.onBtnAccountEditAvatarClicked()
        }

        /**
         * The TextView argument is not used. Any Done action simply closes the keyboard.
         */
        val hideKeyboardOnEditorAction: AccountFragment.(TextView) -> Unit = {
            hideKeyboard()
        }

        val handleInstagramClick: AccountFragment.(View) -> Unit = {
            viewModel.onBtnInstagramClicked()
        }

        val handleTiktokClick: AccountFragment.(View) -> Unit = {
            viewModel.onBtnTiktokClicked()
        }

        /**
         * The visibility flag is ignored, and the reported margin is copied unchanged into
         * scrollContainer's bottom margin, for example 0 when the keyboard is hidden.
         */
        val applyScrollBottomMargin: FragmentAccountBinding.(isKeyboardVisible: Boolean, bottomMargin: Int) -> Unit = {
            _, bottomMargin ->
            scrollContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                this.bottomMargin = bottomMargin
            }
        }

        /**
         * This returns a new parameters holder each time it is called. It is passed to the
         * subscriptionBannerViewModel delegate.
         */
        val subscriptionParameters = {
            parametersOf(DynamicSubscriptionArg.Source.ACCOUNT)
        }
    }
}
