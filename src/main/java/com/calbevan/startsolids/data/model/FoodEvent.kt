/*
 * Records one food tried as an Event with eventType defaulting to "F", adding the food key,
 * display name, reaction and a custom-food flag. It replaces Event's parcel layout and CREATOR
 * with its own, which does not include userId, so an unparceled FoodEvent has userId null.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable
import app.model.LikeStatus

data class FoodEvent(
    override var id: String = "",
    override var dateTimeLong: Long? = null,
    val food: String = "",
    val foodDisplayName: String = "",
    var reaction: LikeStatus = LikeStatus.INVALID,
    var customFood: Boolean = false,
    override var eventType: String? = "F"
): Event(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(if (dateTimeLong == null) 0 else 1)
        dateTimeLong?.let { parcel.writeLong(it) }
        parcel.writeString(food)
        parcel.writeString(foodDisplayName)
        // The reaction is stored by enum name; renaming a LikeStatus constant makes valueOf throw
        // on data written under the old name.
        parcel.writeString(reaction.name)
        parcel.writeInt(if (customFood) 1 else 0)
        parcel.writeString(eventType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FoodEvent> {
        override fun createFromParcel(parcel: Parcel): FoodEvent {
            return FoodEvent(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                LikeStatus.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FoodEvent?> {
            return arrayOfNulls(size)
        }
    }
}
