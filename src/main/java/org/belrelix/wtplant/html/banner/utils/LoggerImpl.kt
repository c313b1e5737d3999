/*
 * Logger whose d and e methods do nothing. The enabled flag is its only state, and it is the only
 * value written to a Parcel and read back from one.
 */
package org.belrelix.wtplant.html.banner.utils

import android.os.Parcel
import android.os.Parcelable

class LoggerImpl(
    private var enabled: Boolean = true
) : Logger {

    override fun d(tag: String, message: String) {
    }

    override fun e(tag: String, throwable: Throwable?, message: String?) {
    }

    override fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0. createFromParcel treats any nonzero int as enabled.
        dest.writeInt(if (enabled) 1 else 0)
    }

    /**
     * The companion is named CREATOR so that Android's Parcelable lookup finds it as a static
     * field of the class.
     */
    companion object CREATOR : Parcelable.Creator<LoggerImpl> {
        override fun createFromParcel(parcel: Parcel) = LoggerImpl(
            enabled = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<LoggerImpl?> = arrayOfNulls(size)
    }
}
