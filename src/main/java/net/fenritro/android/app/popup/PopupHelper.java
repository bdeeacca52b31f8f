/*
 * Builds and shows a list popup below an anchor view, and measures text height for sizing rows.
 */
package net.fenritro.android.app.popup;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import net.fenritro.android.app.R;

public class PopupHelper {

	/**
	 * 创建Popup
	 */
	public static PopupWindow showPopup(Context context, int layoutId,
			View container, AdapterView.OnItemClickListener listener,
			BaseAdapter adapter, int selectItem, int width, int itemHeight) {
		View contentView = LayoutInflater.from(context).inflate(layoutId, null);
		ListView listview = (ListView) contentView
				.findViewById(R.id.lv_pop_list);
		listview.setOnItemClickListener(listener);
		listview.setAdapter(adapter);

		// Multiplying before dividing keeps integer precision: 480 gives 150 and 1080 gives 337,
		// while 150 / 480 alone would be 0.
		width = width * 150 / 480;
		// The height fits four rows of itemHeight whatever the item count; true makes the popup
		// focusable.
		PopupWindow popupWindow = new PopupWindow(contentView, width, itemHeight * 4, true);
		popupWindow.setBackgroundDrawable(StateDrawableFactory.createStateDrawable(
				context, R.drawable.bg_white_round, R.drawable.bg_white_top_open));
		// The list's tag holds the popup, so the click listener, which gets this list as its
		// parent, can reach and dismiss it.
		listview.setTag(popupWindow);
		popupWindow.showAsDropDown(container, 0, 0);
		popupWindow.update();

		return popupWindow;
	}

	/**
	 * 测试文本高度
	 */
	public static int measureTextHeight(float textSize) {
		Paint p = new Paint();
		p.setTextSize(textSize);
		Paint.FontMetrics fm = p.getFontMetrics();

		// For example, top -15.2 and bottom 4.1 span 19.3, which rounds up to 20, and 2 more gives
		// 22.
		return (int) Math.ceil(fm.bottom - fm.top) + 2;
	}
}
