package com.dalribex.template.helper;

/**
 * Posted on the EventBus by the time-rental panel: whether MainActivity shows its title.
 */
public class HomeRentalVisbileTitleHelper {
    private final boolean visible;

    public HomeRentalVisbileTitleHelper(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
