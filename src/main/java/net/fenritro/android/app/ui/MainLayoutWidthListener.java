/*
 * Global layout listener that acts on its first callback only. It passes the current width of
 * Main's btnExamHis to setCursorWidth, and every later layout pass is ignored.
 */
package net.fenritro.android.app.ui;

import android.view.ViewTreeObserver;

class MainLayoutWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    boolean firstLayout;
    final Main outer;

    public void onGlobalLayout() {
        if (firstLayout) {
            firstLayout = false;
            outer.setCursorWidth(outer.btnExamHis.getWidth());
        }
    }

    MainLayoutWidthListener(Main activity) {
        super();
        outer = activity;
        firstLayout = true;
    }
}
