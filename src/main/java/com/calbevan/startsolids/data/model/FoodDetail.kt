/*
 * Holds the text sections of one food's guide page plus whether its content is rated, and parcels
 * them field by field. createFromParcel reads in exactly the order writeToParcel writes, so
 * changing one without the other shifts every later field.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable

data class FoodDetail(
    val food: String? = "",
    val introduction: String? = "",
    val nutrition: String? = "",
    val extra: String? = "",
    val serve: String? = "",
    val tip: String? = "",
    val isContentRated: Boolean = false
): Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(food)
        parcel.writeString(introduction)
        parcel.writeString(nutrition)
        parcel.writeString(extra)
        parcel.writeString(serve)
        parcel.writeString(tip)
        // The Boolean travels as an int: true writes 1, false writes 0, and any nonzero reads back
        // as true.
        parcel.writeInt(if (isContentRated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the Android framework
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<FoodDetail> {
        override fun createFromParcel(parcel: Parcel): FoodDetail {
            // Each nullable string reads back as written, so a null stays null rather than
            // becoming the "" default.
            return FoodDetail(
                food = parcel.readString(),
                introduction = parcel.readString(),
                nutrition = parcel.readString(),
                extra = parcel.readString(),
                serve = parcel.readString(),
                tip = parcel.readString(),
                isContentRated = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<FoodDetail?> {
            return arrayOfNulls(size)
        }
    }
}
