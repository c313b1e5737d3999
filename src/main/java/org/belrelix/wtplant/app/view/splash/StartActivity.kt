/*
 * Shows a splash screen that plays a Lottie animation and hands startup work to StartViewModel.
 * When the animation ends, it opens MainActivity.
 */
package org.belrelix.wtplant.app.view.splash

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AppCompatActivity
import org.belrelix.wtplant.app.view.activity.main.MainActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.databinding.ActivityStartBinding

class StartActivity : AppCompatActivity(R.layout.activity_start) {

    private val binding by viewBinding(ActivityStartBinding::bind)
    private val viewModel by viewModel<StartViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This listener is registered before the view model call. When the animation ends,
        // MainActivity starts and this activity finishes, so going back from the main screen does
        // not return here.
        binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                startActivity(Intent(this@StartActivity, MainActivity::class.java))
                finish()
            }
        })

        // A non-null saved state marks a recreation, and the view model then skips first-launch
        // and session counting. The current Firebase user may be null.
        viewModel.onCreate(
            isRecreated = savedInstanceState != null,
            currentUser = FirebaseAuth.getInstance().currentUser
        )
    }
}
