/*
 * Turns a list of classes into name rows, one of them highlighted. The constructor picks the first
 * highlighted row from the data, and setSelected moves the highlight later. setSelected only
 * stores the position, so the caller must refresh the list for the colours to change.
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
import net.fenritro.android.app.db.CourseClass;

/**
 * Classes of the current course in Main's drawer. The selected row is shown in blue, the others in
 * white.
 */
public class ClassListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<CourseClass> items;
	private Context context;
	/**
	 * -1 means no row is highlighted, which is what remains when no row's id equals its level.
	 */
	private int selected = -1;

	/**
	 * CourseDao.listChildClasses passes the current class id as each row's level, so the row whose
	 * id equals its level starts selected.
	 */
	public ClassListAdapter(Context context, List<CourseClass> list) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		items = list;
		// Later matches overwrite earlier ones, so if several rows match, the last one is
		// highlighted.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getId() == list.get(i).getLevel()) {
				selected = i;
			}
		}
	}

	public void setSelected(int position) {
		selected = position;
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
		// Positions serve as ids, so an id changes whenever the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.right_clistview, null);
		}

		TextView nameView = (TextView) convertView
				.findViewById(R.id.right_c_name);
		nameView.setText(items.get(position).getName());
		// Both branches set a colour because a recycled row may still carry the other one.
		if (position == selected) {
			nameView.setTextColor(context.getResources().getColor(R.color.blue));
		} else {
			nameView.setTextColor(context.getResources().getColor(R.color.white));
		}

		return convertView;
	}
}
