/*
 * Lists the widget kinds offered for preview and makes them Parcelable by hand, writing each
 * constant's name and restoring it with valueOf.
 */
package org.belrelix.wtplant.app.view.dialog.widget

import android.os.Parcel
import android.os.Parcelable

enum class WidgetType : Parcelable {

    REMINDERS_LARGE, IDENTIFY_PLANT;

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<WidgetType> {

        override fun createFromParcel(parcel: Parcel): WidgetType {
            // A name that matches no constant makes valueOf throw, and a null string fails the
            // non-null assertion.
            return WidgetType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WidgetType?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is the form Android looks for on a
         * Parcelable class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WidgetType> = Creator()
    }
}
