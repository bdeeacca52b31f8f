package net.fenritro.android.app.ui;

/**
 * Rebuilds the menu on the outer Main. Post it to the UI thread.
 */
class MainRefreshRunnable implements Runnable {
    final Main outer;

    public void run() {
        outer.resetMenu();
    }

    MainRefreshRunnable(Main activity) {
        super();
        outer = activity;
    }
}
