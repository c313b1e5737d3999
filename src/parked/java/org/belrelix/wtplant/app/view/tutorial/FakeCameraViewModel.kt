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
    // Sent once per ViewModel instance, tagging the tutorial view with screen number 2.
    analyticsRepository.sendEvent(
      AnalyticsEvent.VIEW_TUTORIAL,
      hashMapOf("scr" to 2.toString())
    )
  }

  fun onCapture() {
    analyticsRepository.sendEvent(AnalyticsEvent.ACTION_HINT_CAMERA)
    // With no router set, the tap is still tracked but nothing navigates.
    router?.navigate(R.id.action_fakeCameraFragment_to_fakeLoadingFragment)
  }

}
