/*
 * Backs a question's option list. The constructor fills checkedMap with false for every position.
 * Callers toggle entries through getCheckedMap and refresh, and getView draws each button from the
 * map. setAnswer turns on the base class's checked flag, after which every option whose letter
 * appears in the answer turns green.
 */
package net.fenritro.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.SelectItem;

/**
 * 单选题（及判断题）的选项列表, and the base of the multiple-choice one. The checked map holds one
 * entry per row; once setAnswer has run, the right options are shown in green.
 */
public class SingleChoiceAdapter extends CheckableBaseAdapter {

	private LayoutInflater inflater;
	private Context context;
	private List<SelectItem> items;
	private Map<Integer, Boolean> checkedMap = new HashMap<Integer, Boolean>();
	/**
	 * Empty until setAnswer runs, so no option is marked before then.
	 */
	private String answer = "";
	private final int layout;
	private final int buttonId;
	private final int titleId;

	public SingleChoiceAdapter(Context context, List<SelectItem> list) {
		this(context, list, R.layout.listv_item_simplelayout, R.id.simple_item_RadioBox, R.id.simple_item_Title);
	}

	/**
	 * Package-private, so only classes in this package can supply another layout. The two ids must
	 * name a CompoundButton and a TextView inside that layout.
	 */
	SingleChoiceAdapter(Context context, List<SelectItem> list, int layout, int buttonId, int titleId) {
		this.layout = layout;
		this.buttonId = buttonId;
		this.titleId = titleId;
		inflater = LayoutInflater.from(context);
		this.context = context;
		items = list;
		for (int i = 0; i < list.size(); i++) {
			// Every position gets an entry up front because getView unboxes
			// checkedMap.get(position). A missing key would throw a NullPointerException.
			checkedMap.put(i, false);
		}
	}

	public Map<Integer, Boolean> getCheckedMap() {
		return checkedMap;
	}

	/** 显示答案：the letters of the right options. */
	public void setAnswer(String answer) {
		// Upper-casing lets an answer of "ac" match options A and C.
		this.answer = answer.toUpperCase();
		setChecked(true);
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
		ChoiceHolder holder;
		if (convertView == null) {
			holder = new ChoiceHolder();
			convertView = inflater.inflate(layout, null);
			holder.button = (CompoundButton) convertView.findViewById(buttonId);
			holder.title = (TextView) convertView.findViewById(titleId);
			convertView.setTag(holder);
		} else {
			holder = (ChoiceHolder) convertView.getTag();
		}
		SelectItem item = items.get(position);
		holder.title.setText(item.getText());
		holder.button.setChecked(checkedMap.get(position));
		// The option's letter comes from its id: 0 is A, 1 is B.
		if (getChecked() && answer.contains(String.valueOf((char) ('A' + item.getId())))) {
			holder.title.setTextColor(context.getResources().getColor(R.color.green));
		} else {
			holder.title.setTextColor(context.getResources().getColor(R.color.grayslate));
		}
		return convertView;
	}

	class ChoiceHolder {
		CompoundButton button;
		TextView title;
	}
}
