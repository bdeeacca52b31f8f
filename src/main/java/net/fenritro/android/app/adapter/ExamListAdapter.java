/*
 * Shows ExamInfo titles in a layout the caller chooses, which must contain a TextView with id
 * Exam_listitem_title. The list is held as passed in, so the caller's later changes appear after a
 * refresh.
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
import net.fenritro.android.app.bean.ExamInfo;

/**
 * Rows of exam papers (or knowledge points). Each row's Exam_listitem_title carries its ExamInfo
 * as tag, which the item click listeners read back.
 */
public class ExamListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ExamInfo> items;
	private int layout;

	public ExamListAdapter(Context context, List<ExamInfo> list, int layout) {
		inflater = LayoutInflater.from(context);
		items = list;
		this.layout = layout;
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
		if (convertView == null) {
			// Rows are inflated once and reused; each bind only sets the title and its tag.
			convertView = inflater.inflate(layout, null);
		}

		ExamInfo exam = items.get(position);
		TextView titleView = (TextView) convertView
				.findViewById(R.id.Exam_listitem_title);
		titleView.setText(exam.getTitle());
		// The tag is set on every bind because a recycled view would otherwise still carry the
		// ExamInfo of the row it showed before.
		titleView.setTag(exam);

		return convertView;
	}
}
