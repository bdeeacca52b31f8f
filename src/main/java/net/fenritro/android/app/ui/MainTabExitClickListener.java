/*
 * Dialog listener that closes Main inside its tab host. The dialog is dismissed whichever button
 * was pressed. Main finishes only when its parent is a TabHostContent, which is then told through
 * onChildFinished.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class MainTabExitClickListener implements DialogInterface.OnClickListener {
    final Main outer;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity tabHost = outer.getParent();
        if (tabHost != null && tabHost instanceof TabHostContent) {
            outer.finish();
            ((TabHostContent) tabHost).onChildFinished();
        }
    }

    MainTabExitClickListener(Main activity) {
        super();
        outer = activity;
    }
}
