package com.calbevan.startsolids.scene.food.detail

// Ignorer for finished callback (Float)
object FloatIgnorerFinished : (Float) -> Unit {
    /**
     * Discards the final value so ending a drag does nothing.
     */
    override fun invoke(p1: Float) {}
}
