/*
 * Applies load results to Main's list on the handler's thread. A non-negative what goes to
 * Main.handleResult and refreshes the adapter. A what of -1 carries a RetryAction whose error is
 * shown. Then the list tag, footer text and progress bar follow the adapter count, and arg1
 * decides how the pull-to-refresh header is finished.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Date;

import net.fenritro.android.app.R;
import net.fenritro.android.app.RetryAction;
import net.fenritro.android.app.widget.PullToRefreshListView;

class MainLoadHandler extends Handler {
    final Main outer;
    private final BaseAdapter listAdapter;
    private final TextView footMore;
    private final ProgressBar footProgress;
    private final PullToRefreshListView listView;
    private final View footerView;

    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            // handleResult takes what, obj, arg2, arg1 in that order, so arg2 is passed before
            // arg1.
            outer.handleResult(msg.what, msg.obj, msg.arg2, msg.arg1);
            listView.setTag(3);
            listAdapter.notifyDataSetChanged();
            // The footer is hidden after each successful load.
            footerView.setVisibility(View.GONE);
        } else {
            // Negative values other than -1 skip both branches but still reach the empty check and
            // header steps below.
            if (msg.what == -1) {
                listView.setTag(1);
                footMore.setText(R.string.load_error);
                ((RetryAction) msg.obj).showError(outer);
            }
        }
        // This runs after both branches, so an empty adapter always ends with tag 4 and the
        // load_empty text, replacing tag 3 or 1.
        if (listAdapter.getCount() == 0) {
            listView.setTag(4);
            footMore.setText(R.string.load_empty);
            footMore.setVisibility(View.VISIBLE);
        } else {
            footMore.setVisibility(View.GONE);
        }
        footProgress.setVisibility(View.GONE);
        if (msg.arg1 == 2) {
            listView.completeRefresh(outer.getString(R.string.pull_to_refresh_update) + new Date().toLocaleString());
            listView.setSelection(0);
            return;
        }
        if (msg.arg1 == 4) {
            listView.resetHeader();
            listView.setSelection(0);
        }
    }

    MainLoadHandler(Main activity, PullToRefreshListView listview, BaseAdapter adapter, View view, TextView text, ProgressBar progress) {
        super();
        outer = activity;
        listView = listview;
        listAdapter = adapter;
        footerView = view;
        footMore = text;
        footProgress = progress;
    }

}
