/*
 * Lists plain strings for a popup menu, shows the row whose text equals the selected item in blue
 * and all others in white, and hides the divider under the last row. Views are recycled through a
 * PopupItemHolder tag. For that reason each call sets both the text color and the divider
 * visibility again.
 */
package net.fenritro.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import net.fenritro.android.app.R;

public class PopupItemAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<String> items;
	private Context context;
	private String selectedItem;

	public PopupItemAdapter(Context context, List<String> list,
			String selectedItem) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		items = list;
		this.selectedItem = selectedItem;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PopupItemHolder holder;

		if (convertView == null) {
			holder = new PopupItemHolder();

			convertView = inflater.inflate(R.layout.item_pop_layout, null);

			holder.contentText = (TextView) convertView
					.findViewById(R.id.tv_item_content);
			holder.divider = convertView.findViewById(R.id.view_line);

			convertView.setTag(holder);
		} else {
			holder = (PopupItemHolder) convertView.getTag();
		}

		String text = items.get(position);
		holder.contentText.setText(text);
		// Matching is by text, so every entry equal to selectedItem is marked; a null selectedItem
		// marks none.
		if (text.equals(selectedItem)) {
			holder.contentText.setTextColor(context.getResources().getColor(
					R.color.blue));
		} else {
			holder.contentText.setTextColor(context.getResources().getColor(
					R.color.white));
		}

		// if is last position, note the divider line
		if (position == items.size() - 1) {
			holder.divider.setVisibility(View.GONE);
		} else {
			// Reset for every other row, since a recycled view may be the former last row with its
			// divider gone.
			holder.divider.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

	class PopupItemHolder {
		TextView contentText;
		View divider;
	}
}
