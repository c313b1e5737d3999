package org.belrelix.wtplant.app.view.capture.consultation

import android.os.Parcel
import android.os.Parcelable

/**
 * Where the consultation camera was opened from; written by hand into CaptureConsultArg's parcel
 * by its name.
 */
enum class Source : Parcelable {
    CONSULTATION;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Source> {
            override fun createFromParcel(source: Parcel): Source = valueOf(source.readString()!!)

            override fun newArray(size: Int): Array<Source?> = arrayOfNulls(size)
        }
    }
}
