/*
 * Binds a fixed list position to a view click and forwards it to a callback.
 */
package app.ui.listener;

import android.view.View;

public final class PositionClickListener implements View.OnClickListener {
    public final OnPositionClickedListener listener;
    public final int position;

    public PositionClickListener(OnPositionClickedListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The position is the one given at construction, not looked up at click time.
        listener.onPositionClicked(position);
    }

    public interface OnPositionClickedListener {
        void onPositionClicked(int position);
    }
}
