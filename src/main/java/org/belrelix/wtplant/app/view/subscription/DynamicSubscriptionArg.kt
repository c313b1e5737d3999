/*
 * Navigation argument for the subscription screen: where it was opened from, an optional reward
 * source and an animation flag, packed into a Parcel by hand. Each enum writes itself as its
 * constant name and is read back with valueOf. The outer class writes its fields in a fixed order,
 * and createFromParcel reads them in that same order.
 */
package org.belrelix.wtplant.app.view.subscription

import android.os.Parcel
import android.os.Parcelable

data class DynamicSubscriptionArg(
    val source: Source,
    val rewardSource: RewardSource? = null,
    val disableEnterAnimation: Boolean = false,
) : Parcelable {

    enum class Source : Parcelable {
        MAIN,
        EXPLORE,
        BOOKMARKS,
        MY_PLANTS,
        SEARCH,
        ACCOUNT,
        SETTINGS,
        JOURNAL,
        COMMON_PROBLEMS,
        DIAGNOSE_HISTORY,
        POPULAR_PLANT,
        CONTENT_UNIT,
        OBJECT_DESCR_1,
        OBJECT_DESCR_2,
        OBJECT_RESULT,
        OBJECT_MUSHROOM_DESCR,
        OBJECT_STONE_DESCR,
        OBJECT_INSECT_DESCR,
        EXPAND,
        GUIDE,
        CAROUSEL,
        CAMERA,
        DIAGNOSE,
        ONBOARDING,
        LIGHT_METER,
        WEATHER_TRACKER,
        WEATHER_NOTIFICATIONS,
        MOON_CALENDAR,
        POT_METER,
        ;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<Source> {
            override fun createFromParcel(parcel: Parcel): Source {
                // Throws if the string is null or names no constant, so renaming or removing a
                // constant breaks reading any parcel written under the old name.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Source?> {
                return arrayOfNulls(size)
            }
        }
    }

    enum class RewardSource : Parcelable {
        DIAGNOSING,
        POT_METER,
        ;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<RewardSource> {
            override fun createFromParcel(parcel: Parcel): RewardSource {
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<RewardSource?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is source name, presence int, optional reward name, then animation int;
     * createFromParcel must read in exactly this order or every later field shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        source.writeToParcel(dest, flags)
        // Null is encoded as a 0 marker with nothing after it; a 1 marker is followed by the
        // reward name, so POT_METER writes 1 and then the string.
        if (rewardSource == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rewardSource.writeToParcel(dest, flags)
        }
        dest.writeInt(if (disableEnterAnimation) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DynamicSubscriptionArg> {
        override fun createFromParcel(parcel: Parcel): DynamicSubscriptionArg {
            return DynamicSubscriptionArg(
                source = Source.CREATOR.createFromParcel(parcel),
                rewardSource = if (parcel.readInt() == 0) {
                    null
                } else {
                    RewardSource.CREATOR.createFromParcel(parcel)
                },
                disableEnterAnimation = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DynamicSubscriptionArg?> {
            return arrayOfNulls(size)
        }
    }
}
