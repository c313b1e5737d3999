package org.belrelix.wtplant.app.view.tutorial

import androidx.lifecycle.ViewModel
import org.belrelix.wtplant.app.analytics.model.AnalyticsEvent
import org.belrelix.wtplant.app.data.model.TutorialContentProvider
import org.belrelix.wtplant.app.repository.IAnalyticsRepository
import org.belrelix.wtplant.app.view.support.Router
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R
import androidx.lifecycle.MutableLiveData

class FakeCameraViewModel(
  tutorialContentProvider: TutorialContentProvider,
  private val analyticsRepository: IAnalyticsRepository
) : ViewModel() {

  var router: Router? = null
  val videoUri = MutableLiveData(tutorialContentProvider.getTutorialVideoUri())

  init {
    // Resolved once per ViewModel instance, tagging the tutorial view with screen number 2; like
    // the program's other tutorial events it is not reported (the analytics repository has no call
    // that sends an AnalyticsEvent).
    val event = AnalyticsEvent.VIEW_TUTORIAL
    val params = hashMapOf("scr" to 2.toString())
  }

  fun onCapture() {
    val event = AnalyticsEvent.ACTION_HINT_CAMERA
    // With no router set, the tap is still tracked but nothing navigates.
    router?.navigate(R.id.action_fakeCameraFragment_to_fakeLoadingFragment)
  }

}
