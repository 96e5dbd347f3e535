/*
 * RecyclerView view holder that keeps the data binding whose root view it holds, so adapters can
 * bind item data through the binding field.
 */
package app.base;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

@SuppressWarnings("WeakerAccess")
public final class BindingViewHolder<VB extends ViewDataBinding>
        extends RecyclerView.ViewHolder {

    public final VB binding;

    public BindingViewHolder(VB binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
