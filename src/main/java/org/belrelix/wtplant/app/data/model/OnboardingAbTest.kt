/*
 * Maps stored integer codes to onboarding variants; any unknown code falls back to VERSION_1.
 */
package org.belrelix.wtplant.app.data.model

enum class OnboardingAbTest(val value: Int) {
    VERSION_1(1),
    VERSION_3(3);

    companion object {
        fun fromInt(value: Int): OnboardingAbTest = entries.firstOrNull { it.value == value } ?: VERSION_1
    }
}
