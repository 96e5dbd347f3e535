package com.calbevan.startsolids.internal.injection.module

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import v6.a_2
import java.io.InputStream

@GlideModule
class AppGlide : a_2() {

    /**
     * This is a method that is called when the glide is being loaded.
     *
     * @param context The context of the application.
     * @param glide The glide instance.
     * @param registry The registry of the glide.
     */
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Binds the i_2 model class to InputStream data, with d7.a_2.a_3() supplying the loader.
        registry.d(com.google.firebase.storage.i_2::class.java, InputStream::class.java,
                d7.a_2.a_3())
    }
}
