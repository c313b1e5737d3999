/*
 * Turns each IntentAction into navigation from the main fragment, a tab switch through the main
 * tab interactor, analytics tracking, or tracking followed by a tab switch. Capture screens get
 * arguments holding a task tagged with its launch source, so the same plant identification screen
 * is reached from a widget or a shortcut with a different source. The handler has to run with a
 * NavigationCommandsBehaviour receiver, because navigateTo comes from it.
 */
package org.belrelix.wtplant.app.view.activity.main.behaviour

import org.belrelix.wtplant.app.analytics.toReminderNotificationType
import org.belrelix.wtplant.app.analytics.trackers.IPushNotificationEventsTracker
import org.belrelix.wtplant.app.analytics.trackers.onboarding.IOnboardingEventsTracker
import org.belrelix.wtplant.app.data.interactors.IMainTabActionInteractor
import org.belrelix.wtplant.app.data.model.reminder.ReminderTypeDomain
import org.belrelix.wtplant.app.view.base.NavigationCommandsBehaviour
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseFragment
import org.belrelix.wtplant.app.view.capture.diagnosing.CaptureDiagnoseTask
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomFragment
import org.belrelix.wtplant.app.view.capture.identify.mushroom.CaptureIdentifyMushroomTask
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantFragment
import org.belrelix.wtplant.app.view.capture.identify.plant.CaptureIdentifyPlantTask
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

class IntentActionHandlingBehaviourImpl constructor(
    private val mainTabActionInteractor: IMainTabActionInteractor,
    private val trackerOnboarding: IOnboardingEventsTracker,
    private val trackerPushClickReceiver: IPushNotificationEventsTracker,
) : IntentActionHandlingBehaviour {

    override fun NavigationCommandsBehaviour.handleIntentAction(action: IntentAction) {
        // IntentAction is sealed and all nine subtypes have a branch, so this when needs no else;
        // a new subtype needs its own branch here.
        when (action) {
            is IntentAction.Widget.OpenPlantsIdentification -> {
                // Same destination as the shortcut case below; only the Source in the task
                // differs.
                navigateTo(
                    R.id.action_mainFragment_to_captureIdentifyPlantFragment,
                    CaptureIdentifyPlantFragment.buildArgs(
                        captureTask = CaptureIdentifyPlantTask(source = CaptureIdentifyPlantTask.Source.WIDGET)
                    ),
                )
            }
            is IntentAction.Widget.OpenRemindersTab -> {
                // Opens the reminders sub-tab without tracking, unlike the push-notification
                // reminders case.
                mainTabActionInteractor.actionOpenPlantsRemindersSubTab()
            }
            is IntentAction.Shortcut.OpenPlantsIdentification -> {
                navigateTo(
                    R.id.action_mainFragment_to_captureIdentifyPlantFragment,
                    CaptureIdentifyPlantFragment.buildArgs(
                        captureTask = CaptureIdentifyPlantTask(source = CaptureIdentifyPlantTask.Source.SHORTCUT)
                    ),
                )
            }
            is IntentAction.Shortcut.OpenMushroomsIdentification -> {
                navigateTo(
                    R.id.action_mainFragment_to_captureMushroomFragment,
                    CaptureIdentifyMushroomFragment.buildArgs(
                        task = CaptureIdentifyMushroomTask(source = CaptureIdentifyMushroomTask.Source.SHORTCUT)
                    ),
                )
            }
            is IntentAction.Shortcut.OpenDiagnostics -> {
                navigateTo(
                    R.id.action_mainFragment_to_captureDiagnoseFragment,
                    CaptureDiagnoseFragment.buildArgs(
                        task = CaptureDiagnoseTask(source = CaptureDiagnoseTask.Source.SHORTCUT)
                    ),
                )
            }
            is IntentAction.Shortcut.OpenMyPlantsTab -> {
                mainTabActionInteractor.actionOpenPlantsShortcut()
            }
            is IntentAction.PushNotification.OpenOnboarding -> {
                // Only tracks the tap; no navigation or tab change happens for this action.
                trackerOnboarding.trackOnboardingTapPush()
            }
            is IntentAction.PushNotification.OpenRemindersTab -> {
                // Tracking runs only when the push named a reminder type; the sub-tab opens either
                // way, so a null name goes straight to the tab switch.
                action.reminderTypeName?.let {
                    val reminderType = ReminderTypeDomain.valueFrom(it)
                    trackerPushClickReceiver.trackActionReminderNotificationClicked(
                        reminderNotificationType = reminderType.toReminderNotificationType()
                    )
                }
                mainTabActionInteractor.actionOpenPlantsRemindersSubTab()
            }
            is IntentAction.PushNotification.OpenWeather -> {
                // The weather destination takes no arguments, unlike the capture destinations.
                navigateTo(R.id.action_mainFragment_to_weatherFragment)
            }
        }
    }
}
