/*
 * Builds the onboarding sign-in screen. The view model is created with the registration flag taken
 * from the fragment arguments, so the fragment must be given arguments, such as those from
 * buildArgs. setupView inflates one of two login layouts and routes all five buttons and the news
 * checkbox to the view model. setupData shows a progress animation while signing in and reacts to
 * success or error.
 */
package org.belrelix.wtplant.app.view.onboarding.login

import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlinx.coroutines.launch
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.view.base.BaseFragment
import org.belrelix.wtplant.app.view.dialog.ErrorDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.FragmentOnboardingLoginBinding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboardingLogin1Binding
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.LayoutOnboardingLogin3Binding

/**
 * The sign-in screen of the onboarding (Google, Facebook, or skip). Its page layout follows the
 * onboarding A/B test: version 3 inflates layout_onboarding_login_3, any other version
 * layout_onboarding_login_1, into the screen's view stubs.
 */
class OnboardingLoginFragment : BaseFragment<OnboardingLoginViewModel>(R.layout.fragment_onboarding_login) {

    override val viewModel: OnboardingLoginViewModel by viewModel {
        // requireArguments throws if the fragment has no arguments. A bundle without the key reads
        // as false.
        parametersOf(requireArguments().getBoolean(ARG_IS_REGISTRATION))
    }

    override val binding: FragmentOnboardingLoginBinding by viewBinding(FragmentOnboardingLoginBinding::bind)

    // The page's SpaceLikeStatusBar/NavigationBar views take the system bar insets.
    override fun setupSystemBarsOffsets() {
    }

    override fun setupEnterReturnTransitions() {
    }

    override fun setupExitReenterTransitions(actionId: Int) {
    }

    override fun setupView() {
        super.setupView()
        if (viewModel.onboardingAbTest == OnboardingAbTest.VERSION_3) {
            // The layout is set in code right before inflating, replacing any layout the stub
            // already names.
            binding.onboardingViewStub3.layoutResource = R.layout.layout_onboarding_login_3
            with(LayoutOnboardingLogin3Binding.bind(binding.onboardingViewStub3.inflate())) {
                setupButtons(googleSignIn, facebookSignIn, skipBtn, continueBtn, termsAndPolicy)
                // Every change of the news checkbox is reported with its new checked state.
                newsCheckedText.setOnCheckedChangeListener { _, isChecked -> viewModel.onNewsCheckboxChanged(isChecked) }
            }
        } else {
            binding.onboardingViewStub1.layoutResource = R.layout.layout_onboarding_login_1
            with(LayoutOnboardingLogin1Binding.bind(binding.onboardingViewStub1.inflate())) {
                setupButtons(googleSignIn, facebookSignIn, skipBtn, continueBtn, termsAndPolicy)
                newsCheckedText.setOnCheckedChangeListener { _, isChecked -> viewModel.onNewsCheckboxChanged(isChecked) }
            }
        }
    }

    /**
     * Takes plain views so both generated layout bindings can share one setup. Each button only
     * notifies the view model.
     */
    private fun setupButtons(google: View, facebook: View, skip: View, continueBtn: View, terms: View) {
        google.setOnClickListener { viewModel.onSignInWithGoogleClicked() }
        facebook.setOnClickListener { viewModel.onSignInWithFacebookClicked() }
        skip.setOnClickListener { viewModel.onSkipClicked() }
        continueBtn.setOnClickListener { viewModel.onContinueClicked() }
        terms.setOnClickListener { viewModel.onTermsOfUseClick() }
    }

    override fun setupData() {
        super.setupData()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emitted state first sets the progress visibility, then handles success or
                // error. Any other state changes nothing more.
                viewModel.signInState.collect { state ->
                    binding.progressLottie.isVisible = state == OnboardingSignInStateUi.SignInProcess
                    when (state) {
                        is OnboardingSignInStateUi.SignInSuccess -> viewModel.onSignInSuccess()
                        is OnboardingSignInStateUi.Error -> {
                            // childFragmentManager ties the dialog to this fragment. The null tag
                            // leaves the dialog without a tag.
                            ErrorDialogFragment.newInstance(state.throwable).show(childFragmentManager, null)
                            // The error is handed back to the view model right after the dialog is
                            // shown. If the state stayed Error, collecting again after a restart
                            // could show a second dialog.
                            viewModel.onSignInErrorHandled()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The key is private, so buildArgs is the only way to set the flag from outside.
         */
        private const val ARG_IS_REGISTRATION = "is_registration"

        /**
         * Builds the argument bundle this fragment needs. It must be passed when the screen is
         * created or navigated to, because the view model reads it.
         */
        fun buildArgs(isRegistration: Boolean) = bundleOf(ARG_IS_REGISTRATION to isRegistration)
    }
}
