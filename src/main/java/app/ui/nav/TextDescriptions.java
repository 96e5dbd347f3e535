/*
 * Holds three string-resource ids, one each for food, sleep and poop events, fixed at
 * construction.
 */
package app.ui.nav;

import com.calbevan.startsolids.R;

public class TextDescriptions {
    public final int foodTextDesc;

    public final int sleepTextDesc;

    public final int poopTextDesc;



    /**
     * Defaults to the app's own foodTextDesc, sleepTextDesc and poopTextDesc string resources.
     */
    public TextDescriptions() {

        foodTextDesc = R.string.foodTextDesc;

        sleepTextDesc = R.string.sleepTextDesc;

        poopTextDesc = R.string.poopTextDesc;

    }

    /** The descriptions given by id (the calendar's EventColorScheme passes them). */
    public TextDescriptions(int foodTextDesc, int sleepTextDesc, int poopTextDesc) {
        this.foodTextDesc = foodTextDesc;
        this.sleepTextDesc = sleepTextDesc;
        this.poopTextDesc = poopTextDesc;
    }
}
