package org.belrelix.wtplant.app.view.util

/**
 * How a TextUi.TextDate is written: the date, the date and the time, or the time.
 */
enum class TextDateStyleUi {
    DEFAULT_NO_TIME,
    DEFAULT_WITH_TIME,
    ONLY_TIME,
}
