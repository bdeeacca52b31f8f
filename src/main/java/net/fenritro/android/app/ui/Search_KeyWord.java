/*
 * Keyword search for exams. A KeywordsFlow shows random picks from keywords, and tapping one calls
 * search, which rebinds the result list and starts a SearchKeyWordLoadThread. handleResult applies
 * a loaded page-1 result: it fills results and switches between the result list and the empty and
 * search panels. SearchThread fetches one exam's detail in the background and posts successTask or
 * failedTask to its handler. The back key asks before exiting.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.ExamListAdapter;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.bean.Notice;
import net.fenritro.android.app.widget.LoadingDialog;
import net.fenritro.android.app.widget.PullToRefreshListView;

public class Search_KeyWord extends Activity implements
		View.OnClickListener {

	PullToRefreshListView resultList;
	private ExamListAdapter resultAdapter;
	/**
	 * Every adapter from setupResultList wraps this same list, which is cleared and refilled,
	 * never replaced.
	 */
	List<ExamInfo> results = new ArrayList<ExamInfo>();
	private KeywordsFlow keywordsFlow;
	private TextView moreKeywordsView;
	private Button searchButton;
	private AutoCompleteTextView searchInput;
	Handler searchHandler;
	private Handler messageHandler;
	int pageSize = 21;
	ExamInfo selectedItem = null;
	String result;
	String keyword;
	Data data;
	/**
	 * Must stay non-empty, because feedKeywordsFlow draws indices with nextInt(length).
	 */
	public static final String[] keywords = { "建筑工程", "机电工程", "经济法", "初级会计实务",
			"市政工程", "水利水电", "公路工程", "安全工程师", "招标师" };
	LoadingDialog progressDialog;
	Button backButton;
	LinearLayout emptyLayout;
	LinearLayout searchLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_keyword);
		data = ((Data) getApplication());
		moreKeywordsView = (TextView) findViewById(R.id.search_word_more);
		resultList = (PullToRefreshListView) findViewById(R.id.search_elist);
		emptyLayout = (LinearLayout) findViewById(R.id.search_lay);
		searchLayout = (LinearLayout) findViewById(R.id.search_view);
		searchButton = (Button) findViewById(R.id.btn_secontent);
		AutoCompleteTextView autoSearch = (AutoCompleteTextView) findViewById(R.id.autoSearch);
		backButton = (Button) findViewById(R.id.my_search_goback);
		searchButton.setOnClickListener(new SearchKeyWordSearchClickListener(this, autoSearch));
		backButton.setOnClickListener(new SearchKeyWordClearClickListener(this));
		
		// The activity itself handles clicks on the "more" view and on keyword items; see onClick.
		moreKeywordsView.setOnClickListener(this);
		keywordsFlow = (KeywordsFlow) findViewById(R.id.search_word_keywordsflow);
		keywordsFlow.setDuration(800l);
		keywordsFlow.setOnItemClickListener(this);
		feedKeywordsFlow(keywordsFlow, keywords);
		keywordsFlow.flowKeywords(1);
	}

	/**
	 * Draws 10 keywords with replacement, so repeats are likely with 9 entries. An empty array
	 * would make nextInt throw IllegalArgumentException.
	 */
	private static void feedKeywordsFlow(KeywordsFlow keywordsFlow,
			String[] arr) {
		Random random = new Random();
		for (int i = 0; i < 10; i++) {
			int ran = random.nextInt(arr.length);
			String tmp = arr[ran];
			keywordsFlow.addKeyword(tmp);
		}
	}

	@Override
	public void onClick(View v) {
		// moreKeywordsView is itself a TextView, so this identity check must come first; otherwise
		// "more" would be searched as a keyword.
		if (v == moreKeywordsView) {
			keywordsFlow.clearKeywords();
			feedKeywordsFlow(keywordsFlow, keywords);
			keywordsFlow.flowKeywords(2);
		} else if (v instanceof TextView) {
			String tx = ((TextView) v).getText().toString();
			search(tx);
		}
	}

	/**
	 * Each call builds a new adapter and handler over the shared results list.
	 */
	final void search(String keyword) {
		this.keyword = keyword;
		setupResultList();
		searchHandler = createHandler(resultList, resultAdapter);
		// A load starts only while results is empty; a non-empty list is just rebound to the new
		// adapter.
		if (results.isEmpty())
			startSearch(pageSize, keyword, searchHandler,1);
	}

	private Handler createHandler(final PullToRefreshListView list,
			final BaseAdapter adapter) {
		return new SearchKeyWordLoadHandler(this, list, adapter);
	}

	/**
	 * Load types 1, 2 and 4 need a non-empty exam list, and type 3 needs getUnansweredCount above
	 * zero and shows no toast. Only page 1 changes anything. When a load is empty, results keeps
	 * its old contents while the list is hidden. Always returns null.
	 */
	Notice handleResult(int what, Object result, int page,
			int loadType) {
		switch (loadType) {
		case 1:
		case 2:
		case 4:
			switch (page) {
			case 1:
				ExamLoader loader = (ExamLoader) result;
				if (loader.getExamList().size() > 0) {
					results.clear();
					results.addAll(loader.getExamList());
					emptyLayout.setVisibility(View.GONE);
					searchLayout.setVisibility(View.GONE);
					backButton.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
				}
				else
				{
					resultList.setVisibility(View.GONE);
					backButton.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.VISIBLE);
					Toast.makeText(this, "没有找到试卷！",
							Toast.LENGTH_SHORT).show();
				}
				break;
			}
			break;
		case 3:
			switch (page) {
			case 1:
				ExamLoader loader = (ExamLoader) result;
				if (loader.getUnansweredCount() > 0) {
					results.clear();
					results.addAll(loader.getExamList());
					emptyLayout.setVisibility(View.GONE);
					searchLayout.setVisibility(View.GONE);
					backButton.setVisibility(View.VISIBLE);
					resultList.setVisibility(View.VISIBLE);
				}
				else
				{
					resultList.setVisibility(View.GONE);
					backButton.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
					searchLayout.setVisibility(View.VISIBLE);
				}
				break;
			}
			break;
		}
		return null;
	}

	Runnable failedTask = new SearchKeyWordToastRunnable(this);

	Runnable successTask = new SearchKeyWordShowRunnable(this);

	private void setupResultList() {
		resultAdapter = new ExamListAdapter(this,
				results, R.layout.news_listitem);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchKeyWordItemClickListener(this));
		resultList.setOnScrollListener(new SearchKeyWordScrollListener(this));
		resultList.setOnRefreshListener(new SearchKeyWordRefreshListener(this));
	}

	/**
	 * Each call starts a separate thread, and the loaded data comes back through handler.
	 */
	void startSearch(int page, String keyword, Handler handler, int loadType) {
		new SearchKeyWordLoadThread(this,loadType, keyword, page, handler).start();
	}

	/**
	 * Fetches one exam's detail with the user name and nickname held in data, then saves the exam
	 * id and posts successTask, or posts failedTask.
	 */
	class SearchThread extends Thread {
		private Handler callback;
		private String classId;
		private String examId;

		public SearchThread(Handler callback, String classId, String examId) {
			this.callback = callback;
			this.classId = classId;
			this.examId = examId;
		}

		@Override
		public void run() {
			ExamApplication app = new ExamApplication();
			String userKey = data.getUserName();
			String machineId = data.getNickname();
			result = app.syncExamDetail(Search_KeyWord.this, classId, examId,
					userKey, machineId);
			if (result == "获取数据成功！") {
				AnswerLogger.saveSubject(Search_KeyWord.this,
						examId);
				callback.post(successTask);
			} else {
				callback.post(failedTask);
			}
			// Runs after either runnable has been posted, so the dialog closes whatever the
			// outcome.
			progressDialog.cancel();
		}
	}
	
	/**
	 * Consumes the back key so the exit dialog decides; other keys get the default handling.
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
	 * Choosing the negative button, which has no listener, only closes the dialog.
	 */
	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("退出");
		builder.setMessage("确定要退出？");
		builder.setPositiveButton("确定", new SearchKeyWordExitClickListener(this));
		builder.setNegativeButton("取消", null);
		builder.show();
	}

}
