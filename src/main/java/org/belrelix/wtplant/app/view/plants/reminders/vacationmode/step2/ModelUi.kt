/*
 * Declares the standard MIME type string for PDF content at package level.
 */
package org.belrelix.wtplant.app.view.plants.reminders.vacationmode.step2

const val PDF_MIME_TYPE = "application/pdf"
