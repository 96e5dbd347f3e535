/*
 * Holds one PoopEvent, made of an id, an optional timestamp, a type code and PoopColor and
 * PoopType values, and moves it through an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must keep the same field order: id, timestamp presence flag and value,
 * event type, color name, type name.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable
import enums.PoopColor
import enums.PoopType

data class PoopEvent(
    override var id: String = "",
    override var dateTimeLong: Long? = null,
    override var eventType: String? = "P",
    var poopColor: PoopColor = PoopColor.INVALID,
    var poopType: PoopType = PoopType.INVALID,
) : Event() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A nullable Long is written as a flag of 1 followed by the value, or as a lone 0 when it
        // is null.
        dateTimeLong?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(eventType)
        // Enums are written as their constant names, and valueOf throws on a name it does not
        // recognise.
        parcel.writeString(poopColor.name)
        parcel.writeString(poopType.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PoopEvent> = object : Parcelable.Creator<PoopEvent> {
            override fun createFromParcel(parcel: Parcel): PoopEvent {
                val id = parcel.readString()!!
                // Reads the flag first and reads a Long only when the flag is not 0, matching the
                // write side.
                val dateTimeLong: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val eventType = parcel.readString()
                val poopColor = PoopColor.valueOf(parcel.readString()!!)
                val poopType = PoopType.valueOf(parcel.readString()!!)

                return PoopEvent(
                    id,
                    dateTimeLong,
                    eventType,
                    poopColor,
                    poopType,
                )
            }

            override fun newArray(size: Int): Array<PoopEvent?> = arrayOfNulls(size)
        }
    }
}
