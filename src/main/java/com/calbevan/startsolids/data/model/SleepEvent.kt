/*
 * Records a sleep span with an id, optional start and end timestamps and a type code, and moves it
 * through a Parcel. Each nullable timestamp is preceded by a 1/0 presence flag.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable

data class SleepEvent(
    override var id: String = "",
    override var dateTimeLong: Long? = null,
    var dateTimeLongEnd: Long? = null,
    override var eventType: String? = "S",
) : Event() {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        dateTimeLong?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        dateTimeLongEnd?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(eventType)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SleepEvent> = object : Parcelable.Creator<SleepEvent> {
            override fun createFromParcel(parcel: Parcel): SleepEvent {
                // Arguments are evaluated left to right, so the reads follow the write order: id,
                // start flag and value, end flag and value, type. For example, an event with only
                // a start writes 1, the start, then 0.
                return SleepEvent(
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<SleepEvent?> = arrayOfNulls(size)
        }
    }
}
