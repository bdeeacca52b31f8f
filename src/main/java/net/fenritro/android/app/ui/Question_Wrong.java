/*
 * Shows two tabbed expandable lists built from ExamDataStore stats: mode 1 records fill wrongList
 * and mode 2 records fill favoriteList. On every resume, LoadQuestionsThread groups the records
 * off the UI thread into fresh lists. It then posts swapTask, which copies those lists into the
 * ones the adapters already hold and runs refreshTask. Consecutive records with the same category
 * name form one QuestionGroup, and its total is the sum of the QuestionChild counts beneath it.
 * The back key asks for confirmation instead of leaving at once.
 */
package net.fenritro.android.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.BaseItem;
import net.fenritro.android.app.bean.Record;
import net.fenritro.android.app.db.ExamDataStore;

public class Question_Wrong extends Activity {

	QuestionExpandableAdapter adapter;// 适配器
	QuestionExpandableAdapter favoriteAdapter;// 适配器
	Button wrongTabButton;//左边标签按钮
	Button favoriteTabButton;//右边标签按钮
	private ExpandableListView wrongList;// 展开列表
	private ExpandableListView favoriteList;// 展开列表
	/**
	 * The adapters keep references to these four lists, so the lists are only cleared and
	 * refilled, never reassigned.
	 */
	private List<QuestionGroup> parent;
	List<List<QuestionChild>> childs;
	private List<QuestionGroup> favoriteParent;
	List<List<QuestionChild>> favoriteChilds;
	/**
	 * Created while the activity is constructed on the main thread, so runnables posted here run
	 * on the UI thread, where the adapters read the lists.
	 */
	private Handler handler = new Handler();
	/**
	 * Passed to each LoadQuestionsThread on resume; it sets which mode is loaded first.
	 */
	int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_wrong);
        PushAgent.getInstance(this).onAppStart();
        wrongList = (ExpandableListView) this.findViewById(R.id.expendlist);
        favoriteList = (ExpandableListView) this.findViewById(R.id.expendlist_favorite);
        wrongList.setOnChildClickListener(new QuestionWrongChildClickListener(this));
        favoriteList.setOnChildClickListener(new QuestionWrongFavChildClickListener(this));
        parent = new ArrayList<QuestionGroup>();
        childs = new ArrayList<List<QuestionChild>>();
        favoriteParent = new ArrayList<QuestionGroup>();
        favoriteChilds = new ArrayList<List<QuestionChild>>();
        wrongTabButton=(Button) findViewById(R.id.my_wrong_question);
        wrongTabButton.setOnClickListener(new QuestionWrongLeftTabClickListener(this));
        favoriteTabButton=(Button) findViewById(R.id.my_favorite);
        favoriteTabButton.setOnClickListener(new QuestionWrongRightTabClickListener(this));
        // The adapters are bound to the still-empty lists created above, and the data arrives
        // later through swapTask.
        adapter = new QuestionExpandableAdapter(this, parent, childs);
        wrongList.setAdapter(adapter);
        favoriteAdapter = new QuestionExpandableAdapter(this, favoriteParent, favoriteChilds);
        favoriteList.setAdapter(favoriteAdapter);
        	// The left button starts in its selected style, matching showTab(1) below.
        	wrongTabButton.setBackgroundResource(R.drawable.left_btn_sel);
        	favoriteTabButton.setBackgroundResource(R.drawable.right_btn);
       
        showTab(1);
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
		// Each resume starts a new load thread, so records changed on another screen show up when
		// the user returns.
		new LoadQuestionsThread(handler, type).start();
    }

    /**
     * Appends the groups for one mode: mode 1 goes to parent/childs, mode 2 goes to
     * favoriteParent/favoriteChilds, and any other mode adds nothing. A category whose records are
     * not adjacent in the result yields more than one group.
     */
    private void loadQuestions(int type, List<QuestionGroup> parent, List<List<QuestionChild>> childs,
    		List<QuestionGroup> favoriteParent, List<List<QuestionChild>> favoriteChilds)
    {
    	ExamDataStore edb = new ExamDataStore(this);
        List<Record> infos = edb.listExamStatsByMode(type);
        // groupChilds is empty at the first record, so that record never flushes a group.
        String prePid = "";
        String pid = "";
        String title = "";
        int count = 0;
        List<QuestionChild> groupChilds = new ArrayList<QuestionChild>();
        for (int i = 0; i < infos.size(); i++) {
        	pid = infos.get(i).getCategoryName();
        	title = infos.get(i).getClassName();
        	// When the category changes, the finished run is emitted with its summed count, and
        	// the buffer and count start over. Example: categories A, A, B with counts 2, 3, 4
        	// emit A with total 5 when B arrives, and B with total 4 after the loop.
        	if(!prePid.equals(pid))
        	{
        		if (groupChilds.size() > 0) {
        			switch (type)
        			{
        			case 1:
                		parent.add(new QuestionGroup(prePid, count));
                		childs.add(groupChilds);
                		break;
        			case 2:
        				favoriteParent.add(new QuestionGroup(prePid, count));
        				favoriteChilds.add(groupChilds);
        				break;
        			}
        			groupChilds = new ArrayList<QuestionChild>();
                    count = 0;
        		}
        	}
        	
            // The record's question count becomes the child's total and also adds to the running
            // group total.
            int status = infos.get(i).getQuestionCount();
            // Both cases add the same child. Another mode adds none, so groupChilds stays empty
            // and no group is emitted.
            switch (type)
            {
            case 1:
            	groupChilds.add(new QuestionChild(title,infos.get(i).getClassId(), status));
            	break;
            case 2:
            	groupChilds.add(new QuestionChild(title,infos.get(i).getClassId(), status));
            	break;
            }
            count+=status;
            prePid = pid;
        }
        
        // Flushes the last run; here pid equals prePid. An empty result adds nothing at all.
        if (groupChilds.size() > 0) {
        	switch (type)
			{
			case 1:
        		parent.add(new QuestionGroup(pid, count));
        		childs.add(groupChilds);
        		break;
			case 2:
				favoriteParent.add(new QuestionGroup(pid, count));
				favoriteChilds.add(groupChilds);
				break;
			}
        }
    }    
    
    /**
     * Loads both modes into its own lists on a worker thread, so nothing the adapters read is
     * touched until swapTask runs on the UI thread.
     */
    private class LoadQuestionsThread extends Thread {

		private int type;
		private Handler handler;
		// Filled on this thread; swapTask puts them in place of the shown lists on the UI thread.
		private List<QuestionGroup> loadedParent = new ArrayList<QuestionGroup>();
		private List<List<QuestionChild>> loadedChilds = new ArrayList<List<QuestionChild>>();
		private List<QuestionGroup> loadedFavoriteParent = new ArrayList<QuestionGroup>();
		private List<List<QuestionChild>> loadedFavoriteChilds = new ArrayList<List<QuestionChild>>();
		/**
		 * Clearing and refilling, rather than assigning new lists, keeps the adapters pointing at
		 * the data. refreshTask then runs on the same thread.
		 */
		private Runnable swapTask = new Runnable() {
			public void run() {
				//重置列表
				childs.clear();
				childs.addAll(loadedChilds);
				parent.clear();
				parent.addAll(loadedParent);
				favoriteChilds.clear();
				favoriteChilds.addAll(loadedFavoriteChilds);
				favoriteParent.clear();
				favoriteParent.addAll(loadedFavoriteParent);
				refreshTask.run();
			}
		};
		
		public LoadQuestionsThread(Handler handler, int type) {
			this.type = type;
			this.handler = handler;
		}
		
		@Override
		public void run() {
			// Both branches load both modes into separate lists, so the loaded data is the same
			// either way; only the load order differs.
			if(this.type == 1)
			{
				loadQuestions(1, loadedParent, loadedChilds, loadedFavoriteParent, loadedFavoriteChilds);
				loadQuestions(2, loadedParent, loadedChilds, loadedFavoriteParent, loadedFavoriteChilds);
				handler.post(swapTask);
			}
			else
			{
				loadQuestions(2, loadedParent, loadedChilds, loadedFavoriteParent, loadedFavoriteChilds);
				loadQuestions(1, loadedParent, loadedChilds, loadedFavoriteParent, loadedFavoriteChilds);
				handler.post(swapTask);
			}			
		}
		
	}
    
    /**
     * Runs at the end of every swapTask. Field initialisers finish before any thread starts, so it
     * is set by then.
     */
    Runnable refreshTask = new QuestionWrongNotifyRunnable(this);
    

	/**
	 * Reads the lists it was given by reference, so the contents swapTask copies in are what it
	 * serves.
	 */
	class QuestionExpandableAdapter extends BaseExpandableListAdapter {

		private Context context = null;// 上下文
		private List<QuestionGroup> parent = null;// 父级数据源
		private List<List<QuestionChild>> childs = null;// 子级数据源

		public QuestionExpandableAdapter(Context context,
				List<QuestionGroup> parent, List<List<QuestionChild>> childs) {
			this.context = context;
			this.parent = parent;
			this.childs = childs;
		}

		@Override
		public int getGroupCount() {
			return this.parent.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// childs has one entry per group, at the same index, because loadQuestions appends a
			// group and its children together.
			return this.childs.get(groupPosition).size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return this.parent.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return this.childs.get(groupPosition).get(childPosition);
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
			WrongGroupHolder groupHolder = null;
			// Inflates a row only when no recycled view is given, and caches its child views in
			// the tag so later binds skip findViewById.
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.lvitem_group, null);
				groupHolder = new WrongGroupHolder();
				groupHolder.titleView = (TextView) convertView
						.findViewById(R.id.lvitem_group_name);
				groupHolder.countView = (TextView) convertView
						.findViewById(R.id.lvitem_group_num);
				groupHolder.arrowView = (ImageView) convertView
						.findViewById(R.id.lvitem_group_img);
				convertView.setTag(groupHolder);
			} else {
				groupHolder = (WrongGroupHolder) convertView.getTag();
			}
			groupHolder.titleView.setText(this.parent.get(groupPosition).getTitle());
			groupHolder.countView.setText(String.valueOf(this.parent.get(groupPosition).getTotal()));
			// Set on every bind because a recycled row still shows the arrow from its previous
			// group.
			if (isExpanded)// true is expanded, false is collapsed
				groupHolder.arrowView
				.setImageResource(R.drawable.arrow_ico_down);
			else
				groupHolder.arrowView.setImageResource(R.drawable.arrow_ico);
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			WrongChildHolder childHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(this.context).inflate(R.layout.lvitem_childs, null);
				childHolder = new WrongChildHolder();
				childHolder.titleView = (TextView) convertView
						.findViewById(R.id.lvitem_child_name);
				childHolder.countView = (TextView) convertView
						.findViewById(R.id.lvitem_child_num);
				childHolder.arrowView = (ImageView) convertView
						.findViewById(R.id.lvitem_child_img);
				convertView.setTag(childHolder);
			} else {
				childHolder = (WrongChildHolder) convertView.getTag();
			}
			childHolder.titleView.setText(this.childs.get(groupPosition).get(
					childPosition).getTitle());
			childHolder.countView.setText(String.valueOf(this.childs.get(groupPosition).get(
					childPosition).getTotal()));
			// A new listener is set on each bind, which replaces the one a recycled row carried.
			childHolder.arrowView.setOnClickListener(new QuestionWrongNoopClickListener(this));
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}

	/**
	 * Caches the title, count and arrow views of one group row.
	 */
	class WrongGroupHolder {
		public TextView titleView;
		public TextView countView;
		public ImageView arrowView;
	}

	/**
	 * Caches the title, count and arrow views of one child row.
	 */
	class WrongChildHolder {
		public TextView titleView;
		public TextView countView;
		public ImageView arrowView;
	}
	
	 /**
	  * One child row: a class name, its class id and its question count.
	  */
	 public class QuestionChild extends BaseItem {

	private static final long serialVersionUID = 1L;
		private String title;//名称
	    private int total;//个数
		private int id;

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
	    public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}

        public QuestionChild() {
	        super();
	    }
	    /**
	     * Arguments come in the order title, id, total, which differs from the field order.
	     */
	    public QuestionChild(String title, int id, int total) {
	        super();
	        this.title = title;
	        this.total = total;
			this.id = id;
	    }
	}
	
	 /**
	  * One group header: a category name and the summed count of its children.
	  */
	 public class QuestionGroup extends BaseItem {

	private static final long serialVersionUID = 1L;
		private String title;//名称
	    private int total;//个数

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

        public QuestionGroup() {
	        super();
	    }
	    public QuestionGroup(String title, int total) {
	        super();
	        this.title = title;
	        this.total = total;
	    }
	}
	 
	 /**
	  * 1 shows wrongList and hides favoriteList, 2 does the reverse, and other values change
	  * nothing. Button styles are not touched here.
	  */
	 public void showTab(int num)
	 {
		 switch (num) {                          
		case 1:
			//点击标签变换样式
			favoriteList.setVisibility(View.GONE);
			wrongList.setVisibility(View.VISIBLE);
			break;
		case 2:
			//点击标签变换样式
			wrongList.setVisibility(View.GONE);
			favoriteList.setVisibility(View.VISIBLE);
			break;
		}
	 }
	 
	 /**
	  * Returning true for back consumes the key, so the activity is not finished by default and
	  * the dialog decides. Other keys get the default handling.
	  */
	 @Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {

			boolean result;

			switch (keyCode) {

			case KeyEvent.KEYCODE_BACK:

				showExitDialog();
				result = true;
				break;

			default:

				result = super.onKeyDown(keyCode, event);
				break;

			}

			return result;

		}
		
		/**
		 * The negative button has no listener, so choosing it only closes the dialog.
		 */
		public void showExitDialog() {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("退出");
			builder.setMessage("确定要退出？");
			builder.setPositiveButton("确定", new QuestionWrongExitClickListener(this));
			builder.setNegativeButton("取消", null);
			builder.show();
		}
}
