package net.fenritro.android.app.ui;

/**
 * Rebuilds the menu on aus. Post it to the UI thread.
 */
class MainRefreshRunnable implements Runnable {
    final Main aus;

    public void run() {
        aus.resetMenu();
    }

    MainRefreshRunnable(Main activity) {
        super();
        aus = activity;
    }
}
