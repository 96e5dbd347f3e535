package app.ui.sleep;

/**
 * The generated component is cast to this type in UpdateSleepBaseFragment.onAttach.
 */
public interface UpdateSleepCallback {
    /**
     * Invoked once on the generated component when UpdateSleepFragment is first attached.
     */
    void onSleepEventReady();
}
