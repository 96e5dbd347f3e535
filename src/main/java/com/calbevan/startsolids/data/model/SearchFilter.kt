/*
 * Holds the list of ages a search is narrowed to and moves it through a Parcel as a count followed
 * by that many ints.
 */
package com.calbevan.startsolids.data.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents the filter to apply on a search.
 *
 * @param ageSuggestionList The list of ages.
 */
data class SearchFilter(
    val ageSuggestionList: List<Int>,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(output: Parcel, flags: Int) {
        output.apply {
            // The count goes first so the reader knows how many ints follow, and an empty list
            // writes just 0.
            writeInt(ageSuggestionList.size)
            for (item in ageSuggestionList) {
                writeInt(item)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SearchFilter> = object : Parcelable.Creator<SearchFilter> {

            override fun createFromParcel(parcel: Parcel): SearchFilter {
                val itemCount = parcel.readInt()
                // The list is presized to the count; for example, the stream 2, 6, 8 is read back
                // as [6, 8].
                val itemList = ArrayList<Int>(itemCount)
                for (i in 0 until itemCount) {
                    itemList.add(parcel.readInt())
                }

                return SearchFilter(itemList)
            }

            override fun newArray(size: Int): Array<SearchFilter?> {
                return arrayOfNulls(size)
            }
        }
    }
}
