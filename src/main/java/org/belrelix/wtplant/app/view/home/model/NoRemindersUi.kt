/*
 * Data-free singleton whose type alone stands for no reminders.
 */
package org.belrelix.wtplant.app.view.home.model

object NoRemindersUi
