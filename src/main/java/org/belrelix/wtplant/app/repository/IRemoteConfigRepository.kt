/*
 * Exposes typed remote configuration values through plain getters, plus an isInitialized StateFlow
 * and an init call with a completion listener. The getters are not suspending, so they answer at
 * once and cannot wait for init themselves. A caller that needs fetched values waits on
 * isInitialized or the listener first.
 */
package org.belrelix.wtplant.app.repository

import kotlinx.coroutines.flow.StateFlow

import org.belrelix.wtplant.app.data.model.ConsultationPriceAbTest
import org.belrelix.wtplant.app.data.model.MlId
import org.belrelix.wtplant.app.data.model.OnboardingAbTest
import org.belrelix.wtplant.app.data.model.RemindersSpecialLimit
import org.belrelix.wtplant.app.data.model.billing.Subscription
import org.belrelix.wtplant.app.data.model.weather.WeatherAccessibility

interface IRemoteConfigRepository {
    val isInitialized: StateFlow<Boolean>
    fun getShowInterview(): Boolean
    fun getBannerCountExpandToLaunch(): Long
    fun getShowConsultationBannerBefore(): Boolean
    fun getShowRateReviewFirst(): Boolean
    fun getShowRequestLocation(): Boolean
    fun getMoonCalendar(): Boolean
    fun getShowCustomRateReviewDialog(): Boolean
    fun getAiNetwork(): MlId
    fun getShowSpecialOffer(): Boolean
    fun getDiagnoseAiNetwork(): MlId
    fun getShowSpecialOfferBanner(): Subscription
    fun getShowRateReview(): Long
    fun getShowBanners(): Subscription.Banner
    fun getWeatherAccessibility(): WeatherAccessibility
    fun getControlGroup(): Int
    fun getOnboardPushTime(): Long
    fun getOnboardingAbTest(): OnboardingAbTest
    fun getConsultationPriceAbTest(): ConsultationPriceAbTest
    fun getRemindersSpecialLimit(): RemindersSpecialLimit
    fun getRecognitionConfigMarker(): String
    /**
     * The listener takes no arguments, so it signals completion but not whether fetching
     * succeeded.
     */
    fun init(onCompleteListener: () -> Unit)
}
