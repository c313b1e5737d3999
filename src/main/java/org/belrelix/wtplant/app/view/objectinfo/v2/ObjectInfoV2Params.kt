/*
 * Carries the arguments that open the plant info screen, with one subclass per entry point and
 * each subclass writing and reading its own fields through Parcel so it can be stored in a Bundle.
 * The sealed parent has no CREATOR. When a Bundle restores the value, Android uses the class name
 * it saved with the data to find the concrete subclass's CREATOR. In every subclass,
 * createFromParcel must read the fields in the same order and with the same types that
 * writeToParcel wrote them.
 */
package org.belrelix.wtplant.app.view.objectinfo.v2

import android.os.Parcel
import android.os.Parcelable
import org.belrelix.wtplant.api.response.SearchResponse
import org.belrelix.wtplant.database.model.FavoriteWithLocalImage

/**
 * Because the class is sealed, all subclasses are declared here, so a when over an
 * ObjectInfoV2Params value can be exhaustive without an else branch.
 */
sealed class ObjectInfoV2Params : Parcelable {

    data class FromRecognition(
        val recognitionId: Long,
        val userImageId: Long
    ) : ObjectInfoV2Params() {

        /**
         * Returning 0 flags no special content in the parcel; every subclass below returns the
         * same.
         */
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Both ids are Longs, so changing this order without changing createFromParcel would
            // not fail but would silently swap recognitionId and userImageId.
            parcel.writeLong(recognitionId)
            parcel.writeLong(userImageId)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromRecognition> = object : Parcelable.Creator<FromRecognition> {
                override fun createFromParcel(parcel: Parcel): FromRecognition {
                    // Named arguments are evaluated in the order written, so recognitionId gets
                    // the first Long read, matching writeToParcel.
                    return FromRecognition(
                        recognitionId = parcel.readLong(),
                        userImageId = parcel.readLong()
                    )
                }

                override fun newArray(size: Int): Array<FromRecognition?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class FromSearch(
        val searchResponse: SearchResponse?
    ) : ObjectInfoV2Params() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // SearchResponse travels through Java serialization, so it and its fields must stay
            // Serializable or the write throws; a null response is written and restored as null.
            parcel.writeSerializable(searchResponse)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromSearch> = object : Parcelable.Creator<FromSearch> {
                override fun createFromParcel(parcel: Parcel): FromSearch {
                    // readSerializable returns a plain Serializable, hence the cast; a stream
                    // holding another class would throw ClassCastException here.
                    return FromSearch(
                        searchResponse = parcel.readSerializable() as SearchResponse?
                    )
                }

                override fun newArray(size: Int): Array<FromSearch?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Same parcel layout as FromSearch; only the subclass, and so the CREATOR chosen on restore,
     * tells the two apart.
     */
    data class FromTutorial(
        val searchResponse: SearchResponse?
    ) : ObjectInfoV2Params() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(searchResponse)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromTutorial> = object : Parcelable.Creator<FromTutorial> {
                override fun createFromParcel(parcel: Parcel): FromTutorial {
                    return FromTutorial(
                        searchResponse = parcel.readSerializable() as SearchResponse?
                    )
                }

                override fun newArray(size: Int): Array<FromTutorial?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Both fields are nullable Strings written in the same order they are read; writeString and
     * readString carry null through unchanged.
     */
    data class FromFeed(
        val userImageId: String?,
        val ref2: String?
    ) : ObjectInfoV2Params() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userImageId)
            parcel.writeString(ref2)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromFeed> = object : Parcelable.Creator<FromFeed> {
                override fun createFromParcel(parcel: Parcel): FromFeed {
                    return FromFeed(
                        userImageId = parcel.readString(),
                        ref2 = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<FromFeed?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class FromYard(
        val favoriteWithLocalImage: FavoriteWithLocalImage?
    ) : ObjectInfoV2Params() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // writeParcelable stores the nested object's class name with its data, or a null
            // marker when favoriteWithLocalImage is null, and passes the flags on to the nested
            // write.
            parcel.writeParcelable(favoriteWithLocalImage, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromYard> = object : Parcelable.Creator<FromYard> {
                override fun createFromParcel(parcel: Parcel): FromYard {
                    // The class loader of FromYard is used to resolve the stored class name, so
                    // app classes such as FavoriteWithLocalImage can be found.
                    return FromYard(
                        favoriteWithLocalImage = parcel.readParcelable<FavoriteWithLocalImage?>(FromYard::class.java.classLoader)
                    )
                }

                override fun newArray(size: Int): Array<FromYard?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class FromGuideTemperature(
        val ref2: String?
    ) : ObjectInfoV2Params() {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(ref2)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FromGuideTemperature> = object : Parcelable.Creator<FromGuideTemperature> {
                override fun createFromParcel(parcel: Parcel): FromGuideTemperature {
                    return FromGuideTemperature(
                        ref2 = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<FromGuideTemperature?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
