/*
 * Applies search results to Search_KeyWord's list on the handler's thread. Success goes to
 * handleResult and refreshes the adapter, and what -1 shows the RetryAction's error. The list tag
 * and the refresh header are then set from the adapter count and arg1.
 */
package net.fenritro.android.app.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.BaseAdapter;

import java.util.Date;

import net.fenritro.android.app.R;
import net.fenritro.android.app.RetryAction;
import net.fenritro.android.app.widget.PullToRefreshListView;

class SearchKeyWordLoadHandler extends Handler {
    final Search_KeyWord outer;
    private final BaseAdapter listAdapter;
    private final PullToRefreshListView listView;

    public void handleMessage(Message msg) {
        if (msg.what >= 0) {
            outer.handleResult(msg.what, msg.obj, msg.arg2, msg.arg1);
            listView.setTag(Integer.valueOf(3));
            listAdapter.notifyDataSetChanged();
        } else {
            if (msg.what == -1) {
                listView.setTag(Integer.valueOf(1));
                ((RetryAction) msg.obj).showError(outer);
            }
        }
        // Checked after both branches, so an empty adapter ends with tag 4 even after a success.
        if (listAdapter.getCount() == 0)
            listView.setTag(Integer.valueOf(4));
        // arg1 2 stamps the header with the update text and the current local time. arg1 4 only
        // resets the header. Both scroll to the top.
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

    SearchKeyWordLoadHandler(Search_KeyWord activity, PullToRefreshListView listview, BaseAdapter adapter) {
        super();
        outer = activity;
        listView = listview;
        listAdapter = adapter;
    }

}
