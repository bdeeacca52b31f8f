package net.fenritro.android.app.ui;

import android.content.DialogInterface;

import net.fenritro.android.app.widget.LoadingDialog;

/**
 * Dialog button handler that starts loading the selected exam after the user confirms.
 */
class MainStartExamClickListener implements DialogInterface.OnClickListener {
    final Main outer;

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for every button, including cancel.
        dialog.dismiss();
        // Any button but the positive one only closes the dialog.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The dialog is kept on outer so it can still be reached after this listener returns.
            outer.loadingDialog = LoadingDialog.createDialog(outer);
            outer.loadingDialog.show();
            // A non-empty knowledge id selects the knowledge point load. Otherwise the exam loads by
            // exam id. MainListItemClickListener clears the id, which forces the exam id path.
            if (!outer.appData.getKnowledgeId().equals("")) {
                outer.new FetchThread(outer.uiHandler, String.valueOf(outer.appData.getKeyCode()), outer.appData.getKnowledgeId()).start();
                return;
            }
            outer.new SyncThread(outer.uiHandler, String.valueOf(outer.appData.getKeyCode()), outer.appData.getExamId()).start();
        }
    }

    MainStartExamClickListener(Main activity) {
        super();
        outer = activity;
    }
}
