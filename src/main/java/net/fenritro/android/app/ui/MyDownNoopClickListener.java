/*
 * Click listener for My_Down's ExpandableAdapter whose onClick does nothing, so a view it is set
 * on reacts to no tap.
 */
package net.fenritro.android.app.ui;

import android.view.View;

class MyDownNoopClickListener implements View.OnClickListener {
    final My_Down.ExpandableAdapter outer;

    public void onClick(View v) {
    }

    MyDownNoopClickListener(My_Down.ExpandableAdapter adapter) {
        super();
        outer = adapter;
    }
}
