/*
 * Dialog listener that closes Search_KeyWord inside its tab host. The dialog is dismissed for any
 * button. The activity finishes only when its parent is a TabHostContent, which is then told
 * through onChildFinished.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

class SearchKeyWordExitClickListener implements DialogInterface.OnClickListener {
    final Search_KeyWord outer;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity tabHost = outer.getParent();
        if (tabHost != null && tabHost instanceof TabHostContent) {
            outer.finish();
            ((TabHostContent) tabHost).onChildFinished();
        }
    }

    SearchKeyWordExitClickListener(Search_KeyWord activity) {
        super();
        outer = activity;
    }
}
