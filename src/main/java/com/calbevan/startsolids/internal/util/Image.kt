/*
 * Marker for image-path strings, retained at runtime for reflection.
 */
package com.calbevan.startsolids.internal.util

import kotlin.annotation.AnnotationRetention.RUNTIME

@Retention(RUNTIME)
annotation class Image
