/*
 * Lets ListAdapter match rows by id, and treats a matched row as unchanged only when both items
 * are equal.
 */
package app.base

import androidx.recyclerview.widget.DiffUtil

internal class ItemDiffCallback<T : Identifiable> : DiffUtil.ItemCallback<T>() {
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
