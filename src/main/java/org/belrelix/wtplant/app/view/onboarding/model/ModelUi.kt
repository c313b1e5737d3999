/*
 * Builds the content of the onboarding pager. buildPages puts together three fixed feature pages
 * and, for non-premium users, one subscription banner page. buildSubscriptionUi prepares the
 * SubscriptionUi that the banner page carries. The private getters map a BannerSubscription to
 * price template strings, a background and asset URIs. Since buildPages takes a SubscriptionUi as
 * a parameter, buildSubscriptionUi runs first. Each function picks its variant from the bannerSub
 * passed to its own call.
 */
package org.belrelix.wtplant.app.view.onboarding.model

import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription
import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription.SUB_003
import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription.SUB_004
import org.belrelix.wtplant.app.data.datasources.model.BannerSubscription.SUB_005
import org.belrelix.wtplant.app.data.model.ImageSource
import org.belrelix.wtplant.app.view.util.ImageUi
import org.belrelix.wtplant.app.view.util.TextUi
import org.belrelix.wtplant.app.view.util.toImageUi
import org.belrelix.wtplant.app.view.util.toTextUi
import plant.identification.flower.tree.leaf.identifier.identify.cat.dog.breed.nature.R

/**
 * Returns three pages for premium users and four otherwise. A new list is built on each call, so a
 * caller can change it without affecting later calls.
 */
fun buildPages(
    premium: Boolean,
    bannerSub: BannerSubscription,
    subData: SubscriptionUi,
): MutableList<PageUi> {
    // Feature pages always come first, in this fixed order: identification, care guide, health
    // assistant. Each image is an assets-relative path that toAssetsPath turns into a URI.
    val list = mutableListOf<PageUi>(
        PageUi.FeaturePageUi(
            title = R.string.onboarding_step_identification_title.toTextUi(),
            image = ImageUi.ImageComplex(
                imageSource = ImageSource.Local(
                    "onboarding/onboarding_step_identification.png".toAssetsPath(),
                    null
                )
            ),
            description = R.string.onboarding_step_identification_description.toTextUi()
        ),
        PageUi.FeaturePageUi(
            title = R.string.onboarding_step_care_guide_title.toTextUi(),
            image = ImageUi.ImageComplex(
                imageSource = ImageSource.Local(
                    "onboarding/onboarding_step_care_guide.png".toAssetsPath(),
                    null
                )
            ),
            description = R.string.onboarding_step_care_guide_description.toTextUi()
        ),
        PageUi.FeaturePageUi(
            title = R.string.onboarding_step_health_assistant_title.toTextUi(),
            image = ImageUi.ImageComplex(
                imageSource = ImageSource.Local(
                    "onboarding/onboarding_step_health_assistant.png".toAssetsPath(),
                    null
                )
            ),
            description = R.string.onboarding_step_health_assistant_description.toTextUi()
        ),
    )
    // Only non-premium users get the subscription page, and it is always added last. For example,
    // premium = false with SUB_004 gives four pages ending in Subs004, whose subsUi is the subData
    // passed in, unchanged.
    if (!premium) {
        list.add(
            when (bannerSub) {
                // Each banner value has its own page type and page image. This image is separate
                // from the SubscriptionUi background that getBackground picks for the same value.
                SUB_003 -> PageUi.BannerSubscriptionPageUi.Subs003(
                    subsUi = subData,
                    image = ImageUi.ImageComplex(
                        imageSource = ImageSource.Local(
                            "onboarding/onboarding_subs_003_bg.jpg".toAssetsPath(),
                            null
                        )
                    )
                )
                SUB_004 -> PageUi.BannerSubscriptionPageUi.Subs004(
                    subsUi = subData,
                    image = ImageUi.ImageComplex(
                        imageSource = ImageSource.Local(
                            "onboarding/onboarding_subs_004_bg.png".toAssetsPath(),
                            null
                        )
                    )
                )
                SUB_005 -> PageUi.BannerSubscriptionPageUi.Subs005(
                    subsUi = subData,
                    image = ImageUi.ImageComplex(
                        imageSource = ImageSource.Local(
                            "onboarding/onboarding_subs_005_bg.jpg".toAssetsPath(),
                            null
                        )
                    )
                )
                else -> return list
            }
        )
    }
    return list
}

/**
 * The trial toggle picks both price templates and the button label, and is carried as
 * trialSelected.
 */
fun buildSubscriptionUi(
    trialSelected: Boolean,
    price: String,
    trialPeriod: Int,
    bannerSub: BannerSubscription,
): SubscriptionUi {
    // These are declared without values and assigned exactly once in each branch below. Kotlin
    // checks that they are assigned before use.
    val priceTemplate: TextUi
    val priceTemplateDesc: TextUi
    val buttonTextId: Int
    // The button label follows the toggle. A selected trial shows the "trial enabled" text, and an
    // unselected one shows the "enable trial" text. Both price templates switch with it.
    if (trialSelected) {
        priceTemplate = getPriceTemplateWithTrial(bannerSub)
        priceTemplateDesc = getPriceDescTemplateWithTrial(bannerSub)
        buttonTextId = R.string.onboarding_step_subs_trial_enabled
    } else {
        priceTemplate = getPriceTemplateRegularPrice(bannerSub)
        priceTemplateDesc = getPriceDescTemplateRegularPrice(bannerSub)
        buttonTextId = R.string.onboarding_step_subs_enable_trial
    }
    return SubscriptionUi(
        price = price.replace("\u00a0", "").toTextUi(),
        priceTemplate = priceTemplate,
        priceDescTemplate = priceTemplateDesc,
        trialPeriod = trialPeriod,
        ctaText = buttonTextId.toTextUi(),
        trialSelected = trialSelected,
        background = getBackground(bannerSub)
    )
}

private fun String.toAssetsPath(): String = "file:///android_asset/$this"

/**
 * This when is exhaustive and has no else branch. If a new BannerSubscription value is added, this
 * getter and the three beside it will not compile until they map it to a string resource.
 */
private fun getPriceTemplateWithTrial(bannerSub: BannerSubscription): TextUi {
    return when (bannerSub) {
        SUB_003 -> R.string.onboarding_subs_003_price_with_trial
        SUB_004 -> R.string.onboarding_subs_004_price_with_trial
        SUB_005 -> R.string.onboarding_subs_005_price_with_trial
    }.toTextUi()
}

/**
 * Gives the description text that goes with getPriceTemplateWithTrial for the same banner value.
 */
private fun getPriceDescTemplateWithTrial(bannerSub: BannerSubscription): TextUi {
    return when (bannerSub) {
        SUB_003 -> R.string.onboarding_subs_003_price_desc_with_trial
        SUB_004 -> R.string.onboarding_subs_004_price_desc_with_trial
        SUB_005 -> R.string.onboarding_subs_005_price_desc_with_trial
    }.toTextUi()
}

/**
 * The template used when the trial is off. It pairs with getPriceDescTemplateRegularPrice.
 */
private fun getPriceTemplateRegularPrice(bannerSub: BannerSubscription): TextUi {
    return when (bannerSub) {
        SUB_003 -> R.string.onboarding_subs_003_regular_price
        SUB_004 -> R.string.onboarding_subs_004_regular_price
        SUB_005 -> R.string.onboarding_subs_005_regular_price
    }.toTextUi()
}

private fun getPriceDescTemplateRegularPrice(bannerSub: BannerSubscription): TextUi {
    return when (bannerSub) {
        SUB_003 -> R.string.onboarding_subs_003_regular_price_desc
        SUB_004 -> R.string.onboarding_subs_004_regular_price_desc
        SUB_005 -> R.string.onboarding_subs_005_regular_price_desc
    }.toTextUi()
}

/**
 * SUB_003 gets no background. The other two values combine an asset image with a drawable overlay
 * that is specific to the variant.
 */
private fun getBackground(bannerSub: BannerSubscription): SubscriptionUi.BackgroundUi {
    return when (bannerSub) {
        SUB_003 -> SubscriptionUi.BackgroundUi.No
        SUB_004 -> SubscriptionUi.BackgroundUi.Complex(
            imageBg = ImageUi.ImageComplex(
                imageSource = ImageSource.Local(
                    "onboarding/onboarding_subs_005_bg.jpg".toAssetsPath(),
                    null
                )
            ),
            imageBgAlpha = R.drawable.bg_onboarding_subs_004_alpha.toImageUi()
        )
        SUB_005 -> SubscriptionUi.BackgroundUi.Complex(
            imageBg = ImageUi.ImageComplex(
                imageSource = ImageSource.Local(
                    "onboarding/onboarding_subs_005_bg.jpg".toAssetsPath(),
                    null
                )
            ),
            imageBgAlpha = R.drawable.bg_onboarding_subs_005_alpha.toImageUi()
        )
    }
}
