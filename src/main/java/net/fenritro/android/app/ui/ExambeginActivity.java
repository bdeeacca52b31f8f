/*
 * Shows the screen that comes before an exam. It fills in the paper title from the launching
 * intent and the full and pass scores from the application's Data object, and it hands each button
 * to its own listener class. A worker thread counts wrong questions through AnswerLogger, stores
 * the total in examCount and posts updateTask to a Handler built on the main thread, so that
 * runnable runs on the UI thread. onActivityResult repeats the count, which refreshes it after any
 * screen started from here returns.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.R;
import net.fenritro.android.app.bean.Data;

/**
 * 考试页面进入界面
 *@classname ExambeginActivity.class
 */
public class ExambeginActivity extends Activity{
	private TextView titleView;
	/**
	 * Created together with the activity on the main thread, so tasks posted by ExamLoadThread run
	 * on that thread's looper.
	 */
	private Handler handler = new Handler();//通过主线程运行
	private TextView modeTitleView;
	private String examTitle;
	private Button backButton;
	private Button examButton;
	private Button practiceButton;
	private Button errorButton;
	Data data;
	AnswerLogger helper;
	/**
	 * Written on the worker thread just before updateTask is posted.
	 */
	long examCount;
	TextView tipView;
	private TextView passScoreView;
	private TextView passAccuracyView;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exambegin);
		helper=new AnswerLogger();
		// The application object must be a Data instance, or this cast throws ClassCastException.
		this.data=(Data)getApplication();
		modeTitleView = (TextView) findViewById(R.id.Begin_Exam_title);
		tipView = (TextView) findViewById(R.id.Begin_Exam_tv);//提示文字
		passScoreView = (TextView) findViewById(R.id.Begin_Exam_pscore);
		passAccuracyView = (TextView) findViewById(R.id.Begin_Exam_paccuracy);
		passScoreView.setText(data.getScoreNum()+"分");
		// Pass mark is 60% of getScoreNum(), truncated toward zero; for example 95 gives 57.
		int result=(int)(data.getScoreNum()*0.6);
		passAccuracyView.setText(result+"分");
		backButton=(Button)findViewById(R.id.begin_paper_goback);
		backButton.setOnClickListener(new FinishClickListener(ExambeginActivity.this));
		errorButton=(Button)findViewById(R.id.Begin_Exam_error);
		errorButton.setOnClickListener(new StartTestClickListener(ExambeginActivity.this));
		modeTitleView.setText("考试模式");
		// Null when the launcher sets no Exam_Title extra.
		examTitle = getIntent().getStringExtra("Exam_Title");
		titleView = (TextView)findViewById(R.id.Begin_Exam_ptitle);
		titleView.setText(examTitle);
		examButton = (Button)findViewById(R.id.Begin_Exam_exam);
		practiceButton = (Button)findViewById(R.id.Begin_Exam_pratice);
		examButton.setOnClickListener(new DefaultModeOneClickListener(ExambeginActivity.this));
		practiceButton.setOnClickListener(new DefaultModeTwoClickListener(ExambeginActivity.this));
		//统计相关统计数据
		ExamLoadThread t = new ExamLoadThread(handler, String.valueOf(this.data.getExamId()));
		t.start();
	}
	
	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every returning activity, whatever requestCode and resultCode hold.
		ExamLoadThread t = new ExamLoadThread(handler, String.valueOf(this.data.getExamId()));
		t.start();
	}


	class ExamLoadThread extends Thread {
    	/** 外部类链接指针 */
    	final ExambeginActivity outer = ExambeginActivity.this;
    	private Handler handler;
    	private String examId;
    	/**
    	 * Each thread builds its own runnable from this instance and posts it once the count is
    	 * known.
    	 */
    	Runnable updateTask = new ExamCountTipRunnable(this);
    	
        public ExamLoadThread(Handler handler, String examId) {
        	this.handler = handler;
        	this.examId = examId;
        }
        
        public void run() {
        	examCount = helper.countWrongQuestions(ExambeginActivity.this, examId);
        	handler.post(updateTask);
        }
    }
}
