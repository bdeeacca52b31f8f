/*
 * Lists exam records in one of two forms, chosen by the my_Type intent extra. Type 1 hides the
 * pull-to-refresh list, and RecordLoadThread reads downloaded classes from ExamDataStore, groups
 * them by category into groups and children for ExpandableAdapter, and posts refreshTask on
 * uiHandler. Types 2 and 3 hide the expandable list, set queryType and call loadData, which binds
 * a fresh ExamListAdapter over items and starts a MyDownLoadThread with a MyDownLoadHandler.
 * handleResult copies a loaded ExamLoader's exam list into items for page 1. Any other type loads
 * nothing.
 */
package net.fenritro.android.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.ExamListAdapter;
import net.fenritro.android.app.bean.BaseItem;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.bean.Notice;
import net.fenritro.android.app.bean.Payload;
import net.fenritro.android.app.db.ExamDataStore;
import net.fenritro.android.app.widget.LoadingDialog;
import net.fenritro.android.app.widget.PullToRefreshListView;

public class My_Down extends Activity{
	
	private Button goBackButton;
	
	/**
	 * 0 when the extra is missing; that takes the default branch, so the title and both lists keep
	 * their layout state.
	 */
	private int pageType;
	private TextView titleView;
	/**
	 * Built with the activity on the main thread, so the refreshTask posted by RecordLoadThread
	 * runs there.
	 */
	private Handler uiHandler = new Handler();
	private LoadingDialog loadingDialog;
	private ExamListAdapter adapter;
	/**
	 * groups and children are built in step, so index i in each describes the same category. Both
	 * stay null until RecordLoadThread assigns them.
	 */
	private List<GroupItem> groups;
	/**
	 * The same list object goes to every ExamListAdapter, so when handleResult clears and refills
	 * it, the current adapter's data changes too.
	 */
	private List<ExamInfo> items = new ArrayList<ExamInfo>();
	List<List<ChildItem>> children;
	private String pendingTitle;
	/**
	 * TYPE_DOWNLOADED applies to pageType 1 and to unknown types; pageType 2 uses TYPE_PRACTISED
	 * and pageType 3 uses TYPE_TESTED.
	 */
	int queryType = ExamLoader.TYPE_DOWNLOADED;
	ExpandableListView expandableList;
	PullToRefreshListView listView;
	Handler loadHandler;
	ExamInfo currentItem = null;
	/**
	 * Passed unchanged to every startLoad call.
	 */
	String query = "";
	Runnable refreshTask = new MyDownAdapterRunnable(this);
	
	//自定义Group视图,整合属性
	private class GroupItem extends BaseItem{
		private static final long serialVersionUID = 1L;
		private String title;	//组名
		private int total;		//数量
		public int getTotal() {
			return total;
		}
		public String getTitle() {
			return title;
		}
		public GroupItem(String title, int total) {
			this.title = title;
			this.total = total;
		}
	}
	//自定义Child视图,整合属性
	class ChildItem extends BaseItem {
		private static final long serialVersionUID = 1L;
		private String title;	//子项名
		private int total;		//数量
		private String note;
		public int getTotal() {
			return total;
		}
		public void setTotal(int total) {
			this.total = total;
		}
		public String getTitle() {
			return title;
		}
		public void setTitle(String title) {
			this.title = title;
		}
		public String getNote() {
			return note;
		}
		public void setNote(String note) {
			this.note = note;
		}
		public ChildItem() {
		}
		public ChildItem(String title, int total, String note) {
			this.title = title;
			this.total = total;
			this.note = note;
		}
	}
	
	//group view
	class GroupViewHolder {
		public TextView nameView;	//组名
		public TextView countView;	//数量
		public ImageView arrowView;	//箭头符号
	}

	//child view
	class ChildViewHolder {
		public TextView nameView;	//子项名
		public TextView countView;	//数量
		public ImageView arrowView;	//箭头符号
	}

	/**
	 * Reads groups and children by position, and its ids are those positions.
	 */
	class ExpandableAdapter extends BaseExpandableListAdapter {
		private Context context;
		//生成视图映射器
		public ExpandableAdapter(Context context) {
			this.context = context;
		}

		@Override
		public int getGroupCount() {
			return groups.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return children.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return children.get(groupPosition).get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

		@SuppressLint("NewApi")
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
		View convertView, ViewGroup parent) {
			GroupViewHolder holder;
            // Inflates a row and caches its holder only for new rows; recycled rows reuse the
            // tagged holder.
            if (convertView == null) {
			 //解析映射
			 convertView = LayoutInflater.from(context)
             .inflate(R.layout.lvitem_group, null);
			 holder = new GroupViewHolder();
			 holder.nameView = ((TextView) convertView
			 .findViewById(R.id.lvitem_group_name));
			 holder.countView = ((TextView) convertView
			 .findViewById(R.id.lvitem_group_num));
			 holder.arrowView = ((ImageView) convertView
			 .findViewById(R.id.lvitem_group_img));
			 convertView.setTag(holder);
            } else {
		     holder = (GroupViewHolder) convertView.getTag();
            }
			 holder.nameView.setText(groups.get(groupPosition).getTitle());
			 holder.countView.setText(String.valueOf(groups.get(groupPosition).getTotal()));
			 
             // Set on every bind, because a recycled row still carries the previous group's arrow.
             if(isExpanded){//ture is Expanded or false is not isExpanded
        	  holder.arrowView.setImageResource(R.drawable.arrow_ico_down);
              }
             else{
        	  holder.arrowView.setImageResource(R.drawable.arrow_ico);
              }
			 return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,boolean isLastChild,View convertView, ViewGroup parent)
		{
			 ChildViewHolder holder;
			if (convertView == null) {
				 //解析映射
				 convertView = LayoutInflater.from(context).inflate(R.layout.lvitem_childs, null);
				 holder = new ChildViewHolder();
				 holder.nameView = ((TextView) convertView.findViewById(R.id.lvitem_child_name));
				 holder.countView = ((TextView) convertView.findViewById(R.id.lvitem_child_num));
				 holder.arrowView = ((ImageView) convertView.findViewById(R.id.lvitem_child_img));
				 convertView.setTag(holder);
			} else {
				 holder = (ChildViewHolder) convertView.getTag();
			}
				 holder.nameView.setText(children.get(groupPosition).get(childPosition).getTitle());
				 holder.countView.setText(String.valueOf(children.get(groupPosition).get(childPosition).getTotal()));
				 // A new listener object is attached on every bind.
				 holder.arrowView.setOnClickListener(new MyDownNoopClickListener(this));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		pageType = getIntent().getIntExtra("my_Type", 0);
		setContentView(R.layout.my_down);
        titleView = (TextView) findViewById(R.id.my_down_title);
        
		expandableList = (ExpandableListView) findViewById(R.id.my_down_Expandcontent);
		expandableList.setOnChildClickListener(new MyDownChildClickListener(this));
		
		listView = (PullToRefreshListView) this.findViewById(R.id.my_down_elist);
		
		goBackButton = (Button) findViewById(R.id.my_down_goback);
		goBackButton.setOnClickListener(new MyDownCloseClickListener(My_Down.this));
        switch (this.pageType){
        	case 1://练习模式下的下载
        		// Type 1 keeps the title from the layout and shows only the expandable list.
        		new RecordLoadThread(uiHandler).start();
        		listView.setVisibility(View.GONE);
        		break;
        	case 2://最近模式
        		titleView.setText("最近练习");
        		expandableList.setVisibility(View.GONE);
        		queryType = ExamLoader.TYPE_PRACTISED;
        		listView.setVisibility(View.VISIBLE);
        		// loadData runs after queryType is set, so the first load uses TYPE_PRACTISED here
        		// and TYPE_TESTED in case 3.
        		loadData();
        		break;
        	case 3://考试模式下的展示
        		titleView.setText("模拟考试");
        		expandableList.setVisibility(View.GONE);
        		listView.setVisibility(View.VISIBLE);
        		queryType = ExamLoader.TYPE_TESTED;
        		loadData();
        		break;
        	default:
        		break;
		
        }
	}
	
	/**
	 * Rebinds the adapter and handler, and starts a first-page load with loadType 1 only when
	 * items is empty, so a list that is already filled is not reloaded.
	 */
	private void loadData() {
		setupAdapter();
		loadHandler = createHandler(listView, adapter);
		if(items.isEmpty()){
			startLoad(queryType, query, loadHandler, 1);
		}
		
	}
	
	/**
	 * Performs the same steps as loadData.
	 */
	final void refreshList(final String title) 
	{
		setupAdapter();
		loadHandler = createHandler(listView, adapter);
		if(items.isEmpty()){
			startLoad(queryType, query, loadHandler, 1);
		}
	}
	
	/**
	 * Each handler is tied to the list view and adapter passed in at that moment.
	 */
	private Handler createHandler(final PullToRefreshListView listView, final BaseAdapter adapter) {
		return new MyDownLoadHandler(this, listView, adapter);
	}

	/**
	 * Load types 1, 2 and 4 replace items on page 1 (the second switch repeats it), 3 goes only
	 * through the second switch, and any other type returns before items changes. The result is
	 * always null.
	 */
	Notice handleResult(int what, Object result, int page, int loadType) 
	{
		switch (loadType) {
		case 1:
		case 2:
		case 4:
			switch (page) {
			case 1: {
				// result must be an ExamLoader here, or the cast throws ClassCastException.
				ExamLoader examLoader = (ExamLoader) result;
				items.clear();
				items.addAll(examLoader.getExamList());
				break;
			}
			default:
				break;
			}
			break;
		case 3:
			break;
		default:
			return null;
		}
		switch (page) {
		case 1: {
			ExamLoader examLoader = (ExamLoader) result;
			items.clear();
			items.addAll(examLoader.getExamList());
			break;
		}
		default:
			break;
		}
		return null;
	}

	private void setupAdapter() 
	{
		// Each call creates a new adapter over items and reattaches the list listeners.
		adapter = new ExamListAdapter(this, items, R.layout.news_listitem);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new  MyDownItemClickListener(My_Down.this));
		listView.setOnScrollListener(new  MyDownScrollListener(My_Down.this));
		listView.setOnRefreshListener(new  MyDownRefreshListener(My_Down.this));
	}

	void startLoad(int queryType, String query, Handler dataHandler, int loadType) {
		// Each call starts a separate thread with the given load type, query type, query and
		// handler.
		new MyDownLoadThread(this, loadType, queryType, query, dataHandler).start();
	}
	
	private class RecordLoadThread extends Thread {
    	private Handler handler; 
    	public RecordLoadThread(Handler handler) 
    	{
         this.handler = handler;
    	}
        public void run() 
        {
        	// The order returned by listDownloadedClasses decides the grouping below.
        	ExamDataStore examStore = new ExamDataStore(My_Down.this);
        	List<Payload> payloads = examStore.listDownloadedClasses();
        	// With no payloads the loop is skipped and empty lists are posted.
        	int size = payloads.size();
        	int tempCount = 0;	//统计组中所有子项数量
        	String preName = "";
        	String currentName = "";
        	String note;
        	//初始化
        	groups = new ArrayList<GroupItem>();
        	children = new ArrayList<List<ChildItem>>();
        	List<ChildItem> groupChildren = new ArrayList<ChildItem>();
        	//加载组名并实现分组
        	for(int i = 0; i < size; i++)
        	{
        		currentName = payloads.get(i).getCategoryName();
        		note = payloads.get(i).getClassName();
        		// Grouping assumes payloads with equal category names are adjacent; a name that reappears
        		// later starts a separate group.
        		if(!preName.equals(currentName)){//分组
        			// On the first item preName is "" and groupChildren is empty, so no empty group is
        			// added.
        			if(groupChildren.size()>0){
        				// For categories A, A, B, reaching B stores group A with both children and
        				// their summed count, then starts a new child list and resets the count.
        				GroupItem group = new GroupItem(preName, tempCount);
        				groups.add(group);
        				children.add(groupChildren);
        				groupChildren = new ArrayList<ChildItem>();
        				tempCount = 0;
        			}
        			// From here on, payloads with this category name join the current group.
        			preName = currentName;
        		}
        		// The child name comes from the class name, the count from getPaperCount() and the
        		// note from the class id.
        		ChildItem childItem = new ChildItem(note, payloads.get(i).getPaperCount(), String.valueOf(payloads.get(i).getClassId()));
        		groupChildren.add(childItem);
        		// A group's count is the sum of its children's paper counts; for example, 3 and 5
        		// give 8.
        		tempCount += payloads.get(i).getPaperCount();
        	}
        	// Flushes the last group, whose category name is currentName. With no payloads, groups stays
        	// empty.
        	if(groupChildren.size()>0){
        		GroupItem group = new GroupItem(currentName, tempCount);
				groups.add(group);
				children.add(groupChildren);
				groupChildren = new ArrayList<ChildItem>();
        	}
        	
        	// Posted to the main-thread handler only after both lists are complete.
        	handler.post(refreshTask);
        }
    }
}
