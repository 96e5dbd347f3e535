package com.calbevan.startsolids.scene.food.detail

// Simple ignorer for float callback
object FloatIgnorer : (Float) -> Unit {
    /**
     * Discards each change so the rating stays display-only.
     */
    override fun invoke(p1: Float) {}
}
