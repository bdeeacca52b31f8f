package net.fenritro.android.app.ui;

/**
 * Replaces the expandable list's adapter with a fresh ExpandableAdapter. It must run on the UI
 * thread.
 */
class MyDownAdapterRunnable implements Runnable {
    final My_Down aus;

    public void run() {
        aus.expandableList.setAdapter(aus.new ExpandableAdapter(aus));
    }

    MyDownAdapterRunnable(My_Down activity) {
        super();
        aus = activity;
    }
}
