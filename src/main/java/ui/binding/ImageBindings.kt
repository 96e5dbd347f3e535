package ui.binding

import android.view.View
import android.widget.ImageView

object ImageBindings {

    /**
     * JvmStatic exposes this as a static method to Java callers; null is handled like -1 and 0.
     */
    @JvmStatic
    fun bindImageResource(view: ImageView, resourceId: Int?) {
        // -1 and 0 mean "no image": the view is hidden but keeps its space
        if (resourceId != null && resourceId != -1 && resourceId != 0) {
            view.setImageDrawable(view.getContext().getDrawable(resourceId));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
