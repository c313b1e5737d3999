/*
 * Declares the account-screen analytics contract, which the existing comments split into
 * screen-shown events and action events. None of the methods takes an argument.
 */
package org.belrelix.wtplant.app.analytics.trackers

interface IAccountScreenEventsTracker {
    // Events show
    fun trackAccountShown()

    fun trackSignInShown()

    // Events action
    fun trackActionRegFacebookBtnClicked()

    fun trackActionRegGoogleBtnClicked()

    fun trackActionDoneClicked()

    fun trackActionEditBtnClicked()

    fun trackActionSettingsBtnClicked()
}
