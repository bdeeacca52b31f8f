package net.fenritro.android.app.ui;

import android.content.DialogInterface;

import net.fenritro.android.app.widget.LoadingDialog;

/**
 * Dialog button handler that starts loading the selected exam after the user confirms.
 */
class MainStartExamClickListener implements DialogInterface.OnClickListener {
    final Main aus;

    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed for every button, including cancel.
        dialog.dismiss();
        // -1 is DialogInterface.BUTTON_POSITIVE; any other button only closes the dialog.
        if (which == -1) {
            // The dialog is kept on aus so it can still be reached after this listener returns.
            aus.loadingDialog = LoadingDialog.createDialog(aus);
            aus.loadingDialog.show();
            // A non-empty session key selects the session load. Otherwise the exam loads by
            // referrer. MainItemClickListener clears the key, which forces the referrer path.
            if (!aus.appData.getSessionKey().equals("")) {
                aus.new FetchThread(aus.uiHandler, String.valueOf(aus.appData.getKeyCode()), aus.appData.getSessionKey()).start();
                return;
            }
            aus.new SyncThread(aus.uiHandler, String.valueOf(aus.appData.getKeyCode()), aus.appData.getReferrer()).start();
        }
    }

    MainStartExamClickListener(Main activity) {
        super();
        aus = activity;
    }
}
