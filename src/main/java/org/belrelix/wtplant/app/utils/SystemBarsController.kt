package org.belrelix.wtplant.app.utils

interface SystemBarsController {
    fun hideSystemBars()
    fun showSystemBars()
    /**
     * Переводит статус бар в тёмный режим => содержимое в нём
     * будет светлым
     * */
    fun makeStatusBarDark()
    fun makeStatusBarLight()
    fun makeNavigationBarDark()
    /**
     * Light mode shows dark content in the bar, the inverse of makeStatusBarDark.
     */
    fun makeNavigationBarLight(isTransparentBackground: Boolean)
}
