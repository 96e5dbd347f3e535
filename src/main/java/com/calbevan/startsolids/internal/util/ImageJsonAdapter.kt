/*
 * Moshi adapter for @Image strings that turns a relative path into a full w500 image URL when
 * reading; writing always throws.
 */
package com.calbevan.startsolids.internal.util

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class ImageJsonAdapter {

    @FromJson
    @Image
    fun fromJson(path: String?): String? {
        // Null or blank paths give null, while "/a.jpg" gives the base URL followed by "/a.jpg".
        return if (path != null && !path.isBlank()) {
            "https://image.tmdb.org/t/p/w500$path"
        } else null
    }

    @ToJson
    fun toJson(@Image path: String): String {
        throw IllegalStateException("Image Json Adapter doesn't support to  convert to Json")
    }

}
