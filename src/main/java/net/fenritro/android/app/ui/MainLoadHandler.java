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

/**
 * Applies load results to the list. what >= 0 is success, -1 is failure, and arg1 is the load
 * type.
 */
class MainLoadHandler extends Handler {
    final Main outer;
    private final BaseAdapter ausListAdapter;
    private final TextView ausListInfo;
    private final ProgressBar ausListProgress;
    private final PullToRefreshListView ausListView;
    private final View footerView;

    public void handleMessage(Message msg) {
        // Load threads put a non-negative count in what on success and -1 on an exception.
        if (msg.what >= 0) {
            outer.handleResult(msg.what, msg.obj, msg.arg2, msg.arg1);
            // Tag 3 follows a successful load. The empty check below can replace it with 4.
            ausListView.setTag(Integer.valueOf(3));
            ausListAdapter.notifyDataSetChanged();
            // 8 is View.GONE. The footer is hidden after each successful load.
            footerView.setVisibility(8);
        } else {
            // Other negative values skip the result and error handling but still reach the empty
            // check.
            if (msg.what == -1) {
                ausListView.setTag(Integer.valueOf(1));
                ausListInfo.setText(R.string.load_error);
                ((RetryAction) msg.obj).showError(outer);
            }
        }
        // This runs after success or failure, so an empty adapter always ends with tag 4 and the
        // empty text shown.
        if (ausListAdapter.getCount() == 0) {
            ausListView.setTag(Integer.valueOf(4));
            ausListInfo.setText(R.string.load_empty);
            ausListInfo.setVisibility(0);
        } else {
            ausListInfo.setVisibility(8);
        }
        // The progress bar is hidden whatever the outcome.
        ausListProgress.setVisibility(8);
        // Type 2 comes from pull-to-refresh. The header shows the refresh time and the list
        // scrolls back to the top.
        if (msg.arg1 == 2) {
            ausListView.completeRefresh((new StringBuilder(String.valueOf(outer.getString(R.string.pull_to_refresh_update)))).append((new Date()).toLocaleString()).toString());
            ausListView.setSelection(0);
            return;
        }
        // Type 4 resets the header without a timestamp and also scrolls to the top.
        if (msg.arg1 == 4) {
            ausListView.resetHeader();
            ausListView.setSelection(0);
            return;
        } else {
            return;
        }
    }

    MainLoadHandler(Main activity, PullToRefreshListView listview, BaseAdapter adapter, View view, TextView text, ProgressBar progress) {
        super();
        outer = activity;
        ausListView = listview;
        ausListAdapter = adapter;
        footerView = view;
        ausListInfo = text;
        ausListProgress = progress;
    }

}
