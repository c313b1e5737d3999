/*
 * Defines a closed set of guide kinds as singletons that can travel through an Android Parcel.
 * Top-level objects sit beside a nested Watering group, so a `when` over the type can match the
 * whole group or one of its members. On writing, every kind runs the shared writeToParcel, which
 * writes one int. On reading, each object's CREATOR consumes that int and hands back the same
 * singleton, so equality and `when` checks still hold after the round trip. Any change to what is
 * written must be matched in every CREATOR.
 */
package org.belrelix.wtplant.app.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Sealed, so every subtype is declared here, and exhaustive `when` expressions break at compile
 * time if a kind is added without being handled.
 */
sealed class ObjectGuideType : Parcelable {
    data object Soil : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Soil> = object : Parcelable.Creator<Soil> {
            override fun createFromParcel(parcel: Parcel): Soil {
                // The int's value is ignored, but reading it moves the parcel position past the
                // bytes writeToParcel wrote; skipping the read would leave the next field of the
                // parcel misaligned.
                parcel.readInt()
                // Returns the existing singleton rather than building a new instance, so a
                // parcelled Soil is still `==` and `===` to Soil.
                return Soil
            }

            override fun newArray(size: Int): Array<Soil?> {
                // Required by the Creator contract for typed arrays; every slot starts null.
                return arrayOfNulls(size)
            }
        }
    }

    data object Temperature : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Temperature> = object : Parcelable.Creator<Temperature> {
            override fun createFromParcel(parcel: Parcel): Temperature {
                // Same read-then-return-singleton pattern as Soil; the concrete type comes from
                // which CREATOR Android picked, not from the int.
                parcel.readInt()
                return Temperature
            }

            override fun newArray(size: Int): Array<Temperature?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object Humidity : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Humidity> = object : Parcelable.Creator<Humidity> {
            override fun createFromParcel(parcel: Parcel): Humidity {
                parcel.readInt()
                return Humidity
            }

            override fun newArray(size: Int): Array<Humidity?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object PestsAndDiseases : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<PestsAndDiseases> = object : Parcelable.Creator<PestsAndDiseases> {
            override fun createFromParcel(parcel: Parcel): PestsAndDiseases {
                parcel.readInt()
                return PestsAndDiseases
            }

            override fun newArray(size: Int): Array<PestsAndDiseases?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Intermediate sealed group with no state of its own: code can test `is Watering` to cover
     * every watering variant at once, while each nested object keeps its own CREATOR.
     */
    sealed class Watering : ObjectGuideType() {
        /**
         * Nested objects still need their own static CREATOR, because Android resolves the Creator
         * from the concrete class that was written.
         */
        data object Foliage : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Foliage> = object : Parcelable.Creator<Foliage> {
                override fun createFromParcel(parcel: Parcel): Foliage {
                    // Discards the marker int, mirroring writeToParcel, so the read cursor matches
                    // the write.
                    parcel.readInt()
                    return Foliage
                }

                override fun newArray(size: Int): Array<Foliage?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Succulents : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Succulents> = object : Parcelable.Creator<Succulents> {
                override fun createFromParcel(parcel: Parcel): Succulents {
                    parcel.readInt()
                    return Succulents
                }

                override fun newArray(size: Int): Array<Succulents?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Herbs : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Herbs> = object : Parcelable.Creator<Herbs> {
                override fun createFromParcel(parcel: Parcel): Herbs {
                    parcel.readInt()
                    return Herbs
                }

                override fun newArray(size: Int): Array<Herbs?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Flowering : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Flowering> = object : Parcelable.Creator<Flowering> {
                override fun createFromParcel(parcel: Parcel): Flowering {
                    parcel.readInt()
                    return Flowering
                }

                override fun newArray(size: Int): Array<Flowering?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Trees : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Trees> = object : Parcelable.Creator<Trees> {
                override fun createFromParcel(parcel: Parcel): Trees {
                    parcel.readInt()
                    return Trees
                }

                override fun newArray(size: Int): Array<Trees?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Vegetables : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Vegetables> = object : Parcelable.Creator<Vegetables> {
                override fun createFromParcel(parcel: Parcel): Vegetables {
                    parcel.readInt()
                    return Vegetables
                }

                override fun newArray(size: Int): Array<Vegetables?> {
                    return arrayOfNulls(size)
                }
            }
        }

        data object Shrubs : Watering() {
            @JvmField
            val CREATOR: Parcelable.Creator<Shrubs> = object : Parcelable.Creator<Shrubs> {
                override fun createFromParcel(parcel: Parcel): Shrubs {
                    parcel.readInt()
                    return Shrubs
                }

                override fun newArray(size: Int): Array<Shrubs?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Top-level again, outside Watering, so `is Watering` checks do not match it.
     */
    data object Sunlight : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Sunlight> = object : Parcelable.Creator<Sunlight> {
            override fun createFromParcel(parcel: Parcel): Sunlight {
                parcel.readInt()
                return Sunlight
            }

            override fun newArray(size: Int): Array<Sunlight?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object Repotting : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Repotting> = object : Parcelable.Creator<Repotting> {
            override fun createFromParcel(parcel: Parcel): Repotting {
                // Consumes the marker exactly once; reading it twice would pull data belonging to
                // the next parcel field.
                parcel.readInt()
                return Repotting
            }

            override fun newArray(size: Int): Array<Repotting?> {
                return arrayOfNulls(size)
            }
        }
    }

    data object Fertilizing : ObjectGuideType() {
        @JvmField
        val CREATOR: Parcelable.Creator<Fertilizing> = object : Parcelable.Creator<Fertilizing> {
            override fun createFromParcel(parcel: Parcel): Fertilizing {
                // Like every other kind, this ignores the marker's value; writing a different int
                // would not change which object comes back.
                parcel.readInt()
                return Fertilizing
            }

            override fun newArray(size: Int): Array<Fertilizing?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Singletons carry no state; only a marker int is written.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The written value 1 is never checked on read; what matters is that exactly one int is
        // written here and exactly one is read in each CREATOR.
        dest.writeInt(1)
    }

    /**
     * Zero declares that no file descriptors or other special objects are placed in the parcel.
     */
    override fun describeContents(): Int = 0
}
