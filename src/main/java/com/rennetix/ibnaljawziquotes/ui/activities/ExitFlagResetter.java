package com.rennetix.ibnaljawziquotes.ui.activities;

/*
Change Exit Pending Value to False which means that confirmation is not pressed
 */

class ExitFlagResetter implements Runnable {
    final MainActivity activity;

    ExitFlagResetter(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // After this, the next back press shows the confirmation again instead of exiting.
        activity.exitPending = false;
    }
}
