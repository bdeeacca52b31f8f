/*
 * Each run sets a newly built ExpandableAdapter on My_Down's expandable list, replacing any
 * adapter set before.
 */
package net.fenritro.android.app.ui;

class MyDownAdapterRunnable implements Runnable {
    final My_Down outer;

    public void run() {
        outer.expandableList.setAdapter(outer.new ExpandableAdapter(outer));
    }

    MyDownAdapterRunnable(My_Down activity) {
        super();
        outer = activity;
    }
}
