package net.fenritro.android.app.ui;

import android.view.View;

/**
 * Close button that finishes the activity.
 */
class MyDownCloseClickListener implements View.OnClickListener {
    final My_Down aus;

    public void onClick(View v) {
        aus.finish();
    }

    MyDownCloseClickListener(My_Down activity) {
        super();
        aus = activity;
    }
}
