/*
 * Data-free singleton whose type alone marks the loading-reminders state.
 */
package org.belrelix.wtplant.app.view.home.model

object LoadingRemindersUi
