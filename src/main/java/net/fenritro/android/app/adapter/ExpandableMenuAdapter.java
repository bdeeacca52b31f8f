/*
 * Feeds a two-level menu list: groups holds one title per group, and children holds that group's
 * TextSpan entries at the same outer index. Group rows show only the title, while child rows show
 * an icon and text from the TextSpan. Both kinds of row cache their views in a GroupChildHolder
 * tag so recycled rows skip lookups. Both lists are kept as passed in, and every child lookup
 * indexes children by group position.
 */
package net.fenritro.android.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.TextSpan;

/**
 * 树形列表适配器
 */
public class ExpandableMenuAdapter extends BaseExpandableListAdapter {

	private ArrayList<String> groups;
	private ArrayList<ArrayList<TextSpan>> children;
	private Context context = null;
	private LayoutInflater inflater = null;

	public ExpandableMenuAdapter(Context context, ArrayList<String> groups,
			ArrayList<ArrayList<TextSpan>> children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
		inflater = LayoutInflater.from(this.context);
	}

	@Override 
	public Object getChild(int groupPosition, int childPosition) {
		return children.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are only the position inside the group, so rows in different groups share ids.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// The holder type is shared: a child row fills only childIcon and childName, and a group
		// row fills only groupName.
		GroupChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_menu_list_child, null);
			holder = new GroupChildHolder();
			holder.childIcon = (ImageView) convertView
					.findViewById(R.id.desktop_list_child_icon);
			holder.childName = (TextView) convertView
					.findViewById(R.id.desktop_list_child_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupChildHolder) convertView.getTag();
		}

		TextSpan item = children.get(groupPosition).get(childPosition);

		// The item's icon id is a drawable resource id.
		holder.childIcon.setImageResource(item.getIconId());
		holder.childName.setText(item.getText());

		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children must hold a list at every group position; an empty list gives a group with no
		// rows.
		return children.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groups.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupChildHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.main_menu_list_group, null);
			holder = new GroupChildHolder();
			holder.groupName = (TextView) convertView
					.findViewById(R.id.desktop_list_group_name);
			convertView.setTag(holder);
		} else {
			holder = (GroupChildHolder) convertView.getTag();
		}

		String groupText = groups.get(groupPosition);

		holder.groupName.setText(groupText);

		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		// False because ids come from positions, which shift when the lists change.
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row can be selected and clicked.
		return true;
	}

	private class GroupChildHolder {
		private TextView groupName;
		private ImageView childIcon;
		private TextView childName;
	}
}
