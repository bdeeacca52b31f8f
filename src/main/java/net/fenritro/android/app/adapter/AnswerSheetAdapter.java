/*
 * Builds one grid cell per Range in the list given to the constructor, keeping that list itself so
 * the count and cells follow later changes to it. getView inflates a cell once and caches its text
 * view in an AnswerHolder tag for recycled cells. It then picks the background from the range's
 * state code and shows the range's number as text.
 */
package net.fenritro.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.List;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Range;

/**
 * Grid of answer cells: each Range shows its number as the label and its state as a status code.
 */
public class AnswerSheetAdapter extends BaseAdapter implements ListAdapter {

	private LayoutInflater inflater;
	private List<Range> items;

	public AnswerSheetAdapter(Context context, List<Range> list) {
		items = list;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes if it moves in the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AnswerHolder holder;

		if (convertView == null) {
			holder = new AnswerHolder();
			convertView = inflater.inflate(R.layout.answer_sheet_item, null);
			holder.text = (TextView) convertView
					.findViewById(R.id.answer_gridview_tview);
			// Tagging the holder lets a recycled cell skip the view lookup on later calls.
			convertView.setTag(holder);
		} else {
			holder = (AnswerHolder) convertView.getTag();
		}

		Range range = items.get(position);

		// States 1 to 5 each map to one drawable; any other value sets no background, so a
		// recycled cell keeps the one from the item it last showed.
		switch (range.getState()) {
		case 1: // 正确
			convertView.setBackgroundResource(R.drawable.answer_sheet_right);
			break;
		case 2: // 半对
			convertView.setBackgroundResource(R.drawable.answer_sheet_halfright);
			break;
		case 3: // 错
			convertView.setBackgroundResource(R.drawable.answer_sheet_wrong);
			break;
		case 4: // 无
			convertView.setBackgroundResource(R.drawable.answer_sheet_no);
			break;
		case 5: // 有
			convertView.setBackgroundResource(R.drawable.answer_sheet_yes);
			break;
		}

		// String.valueOf is needed because setText with an int would be taken as a string resource
		// id.
		holder.text.setText(String.valueOf(range.getNumber()));
		return convertView;
	}

	class AnswerHolder {
		ImageView icon;
		TextView text;
	}
}
