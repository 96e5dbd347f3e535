package foodsearch.ui

import android.graphics.drawable.Drawable

/**
 * Image request listener.
 *
 * [g] returns false; [j] sets [visibilityState] to false.
 *
 * @param visibilityState State set to false from [j]
 */
class ImageLoadListener(
    val visibilityState: r0.t1_2<Boolean>,
) : x6.f_2<Drawable> {
    /**
     * Returns false for every input without reading any argument.
     */
    override fun g(
        resource: Drawable?,
        model: Any,
        target: y6.c_2<Drawable>?,
        dataSource: h6.a_2,
        isFirstResource: Boolean,
    ): Boolean {
        return false
    }

    /**
     * Sets visibilityState to false for any exception, including null.
     */
    override fun j(exception: j6.r_2?, target: y6.c_2<Drawable>) {
        visibilityState.value = false
    }
}
