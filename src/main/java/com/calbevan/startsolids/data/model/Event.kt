/*
 * Base model for a timestamped, user-linked event that can be passed through Parcelable. The
 * no-arg constructor leaves defaults, the secondary one sets all four fields, and writeToParcel
 * and CREATOR must keep the same field order.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable

open class Event() : Parcelable {
    open var id: String = ""
    /**
     * These three are open so subclasses such as FoodEvent can override them; userId is not open.
     */
    open var dateTimeLong: Long? = null
    open var eventType: String? = null
    var userId: String? = null

    constructor(
        id: String,
        dateTimeLong: Long?,
        eventType: String?,
        userId: String?
    ) : this() {
        this.id = id
        this.dateTimeLong = dateTimeLong
        this.eventType = eventType
        this.userId = userId
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // A presence flag precedes the optional timestamp: null writes only 0, while 5 writes 1
        // then 5.
        dest.writeInt(if (dateTimeLong == null) 0 else 1)
        dateTimeLong?.let { dest.writeLong(it) }
        dest.writeString(eventType)
        dest.writeString(userId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Event> {
            override fun createFromParcel(parcel: Parcel): Event = Event(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString()
            )
            override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
        }
    }
}
