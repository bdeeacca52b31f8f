package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.DialogInterface;

import net.fenritro.android.app.TabHostContent;

/**
 * Dialog listener that closes Question_Wrong inside its tab host. The dialog is dismissed for any
 * button. The activity finishes only when its parent is a TabHostContent, which is then told
 * through onChildFinished.
 */
class QuestionWrongExitClickListener implements DialogInterface.OnClickListener {
    final Question_Wrong outer;

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Activity tabHost = outer.getParent();
        if (tabHost != null && tabHost instanceof TabHostContent) {
            outer.finish();
            ((TabHostContent) tabHost).onChildFinished();
        }
    }

    QuestionWrongExitClickListener(Question_Wrong activity) {
        super();
        outer = activity;
    }
}
