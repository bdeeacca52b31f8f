/*
 * Click listener that finishes My_Down, whatever view was clicked.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class MyDownCloseClickListener implements View.OnClickListener {
    final My_Down outer;

    public void onClick(View v) {
        outer.finish();
    }

    MyDownCloseClickListener(My_Down activity) {
        super();
        outer = activity;
    }
}
