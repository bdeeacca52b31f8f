/*
 * Binds each NamedCount to a row showing its name and its count. Rows are inflated once, and their
 * two text views are kept in a holder stored as the row's tag, so recycled rows skip the view
 * lookups.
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
import net.fenritro.android.app.bean.NamedCount;

/**
 * 用户中心的菜单：每行一个名称和它的试卷数。
 */
public class UserAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<NamedCount> items;

	public UserAdapter(Context context, List<NamedCount> list) {
		inflater = LayoutInflater.from(context);
		items = list;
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
		UserItemHolder holder;

		if (convertView == null) {
			holder = new UserItemHolder();

			convertView = inflater.inflate(R.layout.user_item, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.Exam_user_title_info);
			holder.countText = (TextView) convertView
					.findViewById(R.id.Exam_user_paper_num);

			convertView.setTag(holder);
		} else {
			holder = (UserItemHolder) convertView.getTag();
		}

		NamedCount item = items.get(position);
		holder.titleText.setText(item.getName());
		// String.valueOf is needed because setText with an int would be read as a string resource
		// id.
		holder.countText.setText(String.valueOf(item.getCount()));

		return convertView;
	}

	/**
	 * Holds a row's two text views between binds.
	 */
	class UserItemHolder {
		TextView titleText;
		TextView countText;
	}
}
