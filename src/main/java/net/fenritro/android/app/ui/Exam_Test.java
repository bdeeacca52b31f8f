/*
 * Runs one paper of questions as a swipeable set of pages, either as a timed exam (mode 1) or as a
 * practice, wrong-question or favourites review (modes 2, 3, 4 and 6). onCreate reads the exam
 * length, ids and mode, then loads the questions on a background thread through loadDataTask. Once
 * questions are in place, initPager builds one page per question, and each page selection runs
 * showQuestion, which renders the HTML title and splits the option text into SelectItem rows.
 * Answers stored by saveAnswer are scored by gradeQuestion, either one at a time through
 * submitCurrentAnswer or all at once through gradeAll. The shared reviewMode flag both stops
 * CountdownRunnable and makes every page reveal its answer.
 */
package net.fenritro.android.app.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.MultiChoiceAdapter;
import net.fenritro.android.app.adapter.PopupItemAdapter;
import net.fenritro.android.app.adapter.SingleChoiceAdapter;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.Question;
import net.fenritro.android.app.bean.Range;
import net.fenritro.android.app.bean.SelectItem;
import net.fenritro.android.app.bean.TextCleaner;
import net.fenritro.android.app.popup.PopupHelper;
import net.fenritro.android.app.widget.MessageDialog;

public class Exam_Test extends Activity {

	LinearLayout footerLayout;
	LinearLayout contentLayout;
	LinearLayout answerSheetLayout;
	ViewPager viewPager;
	List<Question> questions;
	private ArrayList<View> pageViews;
	private RelativeLayout topNavigation;
	TextView titleView;
	private TextView questionView;
	private TextView explainView;
	private TextView answerView;
	private ImageView answerImageView;
	private LinearLayout answerLayout;
	private Button goBackButton;
	private Button prevButton;
	private Button nextButton;
	Button exitButton;
	TextView scoreView;
	TextView resultTimeView;
	private Button favoriteButton;
	private Button wrongButton;
	Button checkAnswerButton;
	TextView typeView;

	/**
	 * These defaults only hold until onCreate, which overwrites paperId, courseId, mode, classId
	 * and remainingSeconds from the application data and the intent.
	 */
	private String paperId = "94";
	String courseId = "695";
	int mode = 1;
	int classId = 1;
	/**
	 * Index of the page last shown by showQuestion. saveAnswer, toggleFavorite, toggleWrong and
	 * submitCurrentAnswer all act on the question at this index.
	 */
	int currentIndex = 0;
	int defaultState = 1;
	/**
	 * Read by the countdown thread on each tick and by showQuestion and updateButtons on the UI
	 * thread. Once it is true, the timer stops without a time-out message and every page shows its
	 * answer and explanation.
	 */
	boolean reviewMode = false;
	/**
	 * CountdownRunnable loops while this is above zero and never changes it itself, so the loop
	 * only ends early through reviewMode or when the code handling message 17 lowers the value.
	 */
	int remainingSeconds = 7200;

	private int correctCount = 0;
	// 得分
	double score = 0;
	// 总分
	double totalScore = 0;
	// 错题ID列表
	private String wrongIndexes = "";
	// 传递来的课程ID
	private String examIdExtra = "";
	// 默认的考试时间
	private int durationMinutes = 120;

	/**
	 * showQuestion does nothing while this is false, so page selections that happen before the
	 * data is ready are ignored.
	 */
	boolean dataLoaded = false;
	Data appData;
	PopupWindow popupWindow;
	/**
	 * showAnswerSheet builds the sheet only while this is null or empty, so the sheet is generated
	 * once and reused afterwards.
	 */
	List<Range> sheetItems;
	GridView answerSheetGrid;
	ProgressDialog loadingDialog;
	private int popupHeight = 0;

	/**
	 * The countdown thread posts message 17 after each one-second sleep and message 18 once when
	 * time runs out, so the handler does its work on the UI thread.
	 */
	@SuppressLint("HandlerLeak")
	final Handler timerHandler = new TestHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exam_test);
		appData = (Data) this.getApplication();
		durationMinutes = 120;
		if (appData.getExamMinute() > 0) {
			durationMinutes = appData.getExamMinute();
		}
		// For example, an exam of 90 minutes gives 5400 seconds. A value of 0 or less keeps the
		// 120-minute default.
		remainingSeconds = durationMinutes * 60;
		contentLayout = (LinearLayout) findViewById(R.id.exam_test_Linear_content);
		// The paper id is the application's key code turned into text. The course id first comes
		// from the application and may be replaced by the intent extra below.
		paperId = String.valueOf(appData.getKeyCode());
		courseId = appData.getExamId();
		classId = getIntent().getIntExtra("Exam_test_classid", 0);
		// mode must be set before initViews runs, because initViews and setTitleForMode choose
		// visibilities and titles by mode.
		mode = getIntent().getIntExtra("Exam_test_Model", 1);
		examIdExtra = getIntent().getStringExtra("Exam_test_Id");
		// Only an extra other than the two fixed labels overrides the course id taken from the
		// application data.
		if (!examIdExtra.equals("默认") && !examIdExtra.equals("课程")) {
			courseId = examIdExtra;
		}
		initViews();
		// Cleared before the loader thread starts, so no page renders until the loaded data is
		// ready.
		dataLoaded = false;
		new Thread(loadDataTask).start();
	}

	@Override
	protected void onDestroy() {
		// Ends the countdown thread without its time-out message (as the answer sheet does).
		reviewMode = true;
		super.onDestroy();
	}

	/**
	 * Finds the top and footer views and attaches their listeners. The footer stays hidden until
	 * initPager finds at least one question.
	 */
	private void initViews() {
		// 底部栏
		footerLayout = (LinearLayout) findViewById(R.id.exam_test_footer);
		scoreView = (TextView) findViewById(R.id.answer_sheet_nuborscor);
		footerLayout.setVisibility(View.GONE);
		// 顶部栏
		topNavigation = (RelativeLayout) findViewById(R.id.exam_test_topNavigation);
		answerSheetLayout = (LinearLayout) findViewById(R.id.exam_sheet);
		titleView = (TextView) topNavigation
				.findViewById(R.id.exam_test_pratic_title);
		typeView = (TextView) topNavigation
				.findViewById(R.id.exam_test_btn_choose_type);
		typeView.setOnClickListener(new ExamTestMenuClickListener(this));
		exitButton = (Button) topNavigation.findViewById(R.id.exam_test_btn_exit);
		exitButton.setOnClickListener(new ExamButtonClickListener(this));
		goBackButton = (Button) topNavigation
				.findViewById(R.id.exam_test_goback_btn);
		goBackButton.setOnClickListener(new ExamFinishClickListener(this));
		resultTimeView = (TextView) footerLayout
				.findViewById(R.id.exam_test_resultTime);
		favoriteButton = (Button) footerLayout
				.findViewById(R.id.exam_test_btn_favorite);
		favoriteButton.setOnClickListener(new ExamTestToggleFavoriteClickListener(this));
		checkAnswerButton = (Button) footerLayout
				.findViewById(R.id.exam_test_check_answer);
		checkAnswerButton.setOnClickListener(new ExamTestSubmitClickListener(this));
		wrongButton = (Button) footerLayout
				.findViewById(R.id.exam_test_delwrong_question);
		wrongButton.setOnClickListener(new ExamTestToggleWrongClickListener(this));
		nextButton = (Button) footerLayout.findViewById(R.id.exam_test_next);
		nextButton.setOnClickListener(new ExamTestNextClickListener(this));
		prevButton = (Button) footerLayout.findViewById(R.id.exam_test_prev);
		prevButton.setOnClickListener(new ExamTestPrevClickListener(this));
		// Mode 1 shows the timer and the question-type menu and hides the per-question check
		// button. Modes 2, 3, 4 and 6 do the reverse and relabel the exit button as the answer
		// sheet. Any other mode leaves the layout as inflated.
		switch (mode) {
		case 1:
			resultTimeView.setVisibility(View.VISIBLE);
			checkAnswerButton.setVisibility(View.GONE);
			exitButton.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.VISIBLE);
			exitButton.setText("交卷");
			break;
		case 2:
			resultTimeView.setVisibility(View.GONE);
			setTitleForMode();
			checkAnswerButton.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.GONE);
			exitButton.setText("答题卡");
			break;
		case 3:
			resultTimeView.setVisibility(View.GONE);
			setTitleForMode();
			checkAnswerButton.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.GONE);
			exitButton.setText("答题卡");
			break;
		case 4:
			resultTimeView.setVisibility(View.GONE);
			setTitleForMode();
			checkAnswerButton.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.GONE);
			exitButton.setText("答题卡");
			break;
		case 6:
			resultTimeView.setVisibility(View.GONE);
			setTitleForMode();
			checkAnswerButton.setVisibility(View.VISIBLE);
			typeView.setVisibility(View.GONE);
			exitButton.setText("答题卡");
			break;
		default:
			break;
		}
	}

	/**
	 * Modes 3 and 6 get the same title. Mode 1 and unknown modes leave the title unchanged.
	 */
	final void setTitleForMode() {
		switch (mode) {
		case 2:
			titleView.setText("练习模式");
			titleView.setVisibility(View.VISIBLE);
			break;
		case 3:
			titleView.setText("我的错题");
			titleView.setVisibility(View.VISIBLE);
			break;
		case 4:
			titleView.setText("我的收藏");
			titleView.setVisibility(View.VISIBLE);
			break;
		case 6:
			titleView.setText("我的错题");
			titleView.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private TextView questionCountView;
	private TextView answeredCountView;
	private TextView useTimeView;
	private TextView timeView;

	final void showSubmitDialog() {
		View dialogLayout = getLayoutInflater().inflate(R.layout.exam_dialog,
				null);
		questionCountView = (TextView) dialogLayout
				.findViewById(R.id.questionNum);
		questionCountView.setText(String.valueOf(questions.size()));
		answeredCountView = (TextView) dialogLayout
				.findViewById(R.id.answerNum);
		int answeredCount = 0;
		for (int i = 0; i < questions.size(); i++) {
			// A question counts as answered once saveAnswer has stored a non-empty selected answer
			// for it.
			if (!questions.get(i).getSelectedAnswer().equals("")) {
				answeredCount++;
			}
		}
		answeredCountView.setText(String.valueOf(answeredCount));
		useTimeView = (TextView) dialogLayout.findViewById(R.id.use_time);
		// Used minutes come from whole remaining minutes, using integer division. For example,
		// with a 120-minute exam and 5430 seconds left, 5430 / 60 = 90, so 30 is shown.
		useTimeView.setText(String.valueOf(durationMinutes
				- (remainingSeconds / 60)));
		MessageDialog.Builder dialogBuilder = new MessageDialog.Builder(this);
		dialogBuilder.setTitle("确认交卷")
				.setContentView(dialogLayout)
				.setRightButton("取消", new TestDismissListener(this))
				.setLeftButton("确定", new TestConfirmListener(this));
		dialogBuilder.create().show();
	}

	/**
	 * The same item list goes to the adapter and to the click listener, so a clicked position maps
	 * to the matching label. The order of these four items therefore matters.
	 */
	void showPopupMenu(View anchorView) {
		List<String> menuItems = new ArrayList<String>();
		menuItems.add("重新开始");
		menuItems.add("答题卡");
		menuItems.add("答题设置");
		menuItems.add("我要纠错");
		PopupItemAdapter menuAdapter = new PopupItemAdapter(this, menuItems, "");
		TestOptionItemClickListener menuClickListener = new TestOptionItemClickListener(
				this, menuItems);
		// getHeight returns 0 before layout or while the view is GONE, which is the case in every
		// mode but 1. In that case the title height plus 4 is used instead; a 48-pixel title gives
		// 52.
		popupHeight = typeView.getHeight();
		if (popupHeight == 0) {
			popupHeight = titleView.getHeight() + 4;
		}
		popupWindow = PopupHelper.showPopup(this, R.layout.pop_list_layout,
				anchorView, menuClickListener, menuAdapter, menuItems.size(),
				appData.getScreenWidth(), popupHeight);
	}

	final void applyBackground() {
		// yjModel chooses a black content background and otherwise a white one.
		if (appData.yjModel) {
			contentLayout.setBackgroundResource(R.color.black);
		} else {
			contentLayout.setBackgroundResource(R.color.white);
		}
	}

	/**
	 * triggerType 1 hides the score line and any other value shows it. The method switches the
	 * screen from the question pages to the answer sheet grid.
	 */
	void showAnswerSheet(int triggerType) {
		if (triggerType == 1) {
			scoreView.setVisibility(View.GONE);
		} else {
			scoreView.setVisibility(View.VISIBLE);
		}
		if (mode == 1) {
			// In exam mode, opening the sheet sets reviewMode, which ends the countdown at its
			// next check and makes later pages reveal their answers.
			reviewMode = true;
			resultTimeView.setVisibility(View.GONE);
		}
		exitButton.setVisibility(View.GONE);
		typeView.setVisibility(View.GONE);
		titleView.setText("答题卡");
		titleView.setVisibility(View.VISIBLE);
		footerLayout.setVisibility(View.GONE);
		contentLayout.setVisibility(View.GONE);
		answerSheetLayout.setVisibility(View.VISIBLE);
		if (sheetItems == null || sheetItems.size() == 0) {
			if (answerSheetGrid == null) {
				answerSheetGrid = (GridView) findViewById(R.id.answer_sheet_gridView);
			}
			// A spinner is shown while buildSheetTask fills the grid on a background thread.
			loadingDialog = new ProgressDialog(this);
			loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			loadingDialog.setTitle("提示");
			loadingDialog.setMessage("正在生成答题卡，请稍等。。。");
			loadingDialog.show();
			new Thread(buildSheetTask).start();
		}
	}

	/**
	 * Inflates a page view for every question up front. PageAdapter keeps them all, so each page's
	 * rendered content survives paging.
	 */
	final void initPager() {
		pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < questions.size(); i++) {
			View pageView = inflater.inflate(R.layout.simple_exam, null);
			pageViews.add(pageView);
		}
		viewPager.setAdapter(new PageAdapter(pageViews));
		viewPager.setOnPageChangeListener(new PageChangeListener());
		if (questions.size() > 0) {
			// setCurrentItem(0) on a pager that is already at page 0 does not fire onPageSelected,
			// so the first page is rendered explicitly.
			viewPager.setCurrentItem(0);
			showQuestion(0);
			footerLayout.setVisibility(View.VISIBLE);
			if (mode == 1) {
				// Only the timed exam starts the countdown, and only when at least one question
				// exists.
				new Thread(new CountdownRunnable()).start();
			}
		}
	}

	// 判断文本中是否含有选项标记
	public boolean hasOptionMarkers(String text) {
		return text.contains("A、") || text.contains("B、")
				|| text.contains("C、") || text.contains("D、")
				|| text.contains("E、") || text.contains("F、")
				|| text.contains("G、") || text.contains("A.")
				|| text.contains("B.") || text.contains("C.")
				|| text.contains("D.") || text.contains("E.")
				|| text.contains("F.") || text.contains("G.")
				|| text.contains("A。") || text.contains("B。")
				|| text.contains("C。") || text.contains("D。")
				|| text.contains("E。") || text.contains("F。")
				|| text.contains("G。");
	}

	/**
	 * Eight labels, A to H.
	 */
	public static final String[] OPTION_LABELS = { "A", "B", "C", "D", "E",
			"F", "G", "H" };

	@SuppressLint("DefaultLocale")
	private void showQuestion(int pageIndex) {
		if (dataLoaded) {
			if (questions.size() - 1 < pageIndex) {
				Toast.makeText(this, "没有找到数据", Toast.LENGTH_SHORT).show();
			}
			// Set before anything else so that saveAnswer and the toggle buttons target this
			// page's question.
			currentIndex = pageIndex;
			final View currentPage = pageViews.get(pageIndex);
			questionView = (TextView) currentPage
					.findViewById(R.id.simple_tview);
			answerLayout = (LinearLayout) currentPage
					.findViewById(R.id.Exam_test_answer_layout);
			updateButtons(pageIndex);
			int questionType = questions.get(pageIndex).getType();
			switch (questionType) {
			case 1:
				typeView.setText("单选题");
				break;
			case 2:
				typeView.setText("多选题");
				break;
			case 3:
				typeView.setText("简答题");
				break;
			case 4:
				typeView.setText("判断题");
				break;
			case 5:
				typeView.setText("论述题");
				break;
			case 6:
				typeView.setText("不定项");
				break;
			default:
				break;
			}
			// The first branch is for a page treated as already rendered and only re-reveals the
			// answer. The else branch builds the title and option list.
			if (questionView.getText() != "") {
				if (reviewMode || questions.get(pageIndex).isChecked()) {
					showAnswerAndExplain(pageIndex);
				}
			} else {
				HtmlImageGetter imageGetter = new HtmlImageGetter(questionView);
				// The title is decoded with decodeBase64Hex, stripped of full-width spaces, and
				// its upload paths are made absolute so HtmlImageGetter can fetch the images. It
				// is rendered in a grey font.
				Spanned htmlContent = Html
						.fromHtml(
								"<html><body><font color=\""
										+ "#708090"
										+ "\">"
										+ ExamApplication.decodeBase64Hex(
												questions.get(pageIndex)
														.getTitle())
												.replace("　", "")
												.replace("/system/upload",
														"http://content.example/system/upload")
										+ "</font></body></html>", imageGetter,
								null);
				questionView.setGravity(Gravity.LEFT);
				questionView.setText(htmlContent);
				List<SelectItem> optionItems = new ArrayList<SelectItem>();
				String rawOptions = TextCleaner.clean(ExamApplication
						.decodeBase64Hex(questions.get(pageIndex).getOptions()));
				// Types 3 and 5 get no option rows, so optionItems stays empty and no adapter is
				// set below.
				if (questionType != 3 && questionType != 5) {
					// After spaces, tabs and &nbsp; are removed, each "$$" becomes a line break,
					// so each line is expected to hold one option.
					rawOptions = rawOptions.replace("　", "").replace(" ", "")
							.replace("\t", "").replace("&nbsp;", "")
							.replace("$$", "\n");
					Pattern splitPattern = Pattern.compile("\n");
					String[] optionLines = splitPattern.split(rawOptions);
					// With fewer than 2 or more than 6 lines, the lines are not trusted. The text
					// is joined again and cut at each B–F marker followed by "." or "。", and the
					// cut markers are lost.
					if (optionLines.length < 2 || optionLines.length > 6) {
						rawOptions = rawOptions.replace("\n", "");
						Pattern markerPattern = Pattern.compile(
								"B。|C。|D。|E。|F。|B\\.|C\\.|D\\.|E\\.|F\\.",
								Pattern.DOTALL);
						Matcher markerMatcher = markerPattern
								.matcher(rawOptions);
						rawOptions = markerMatcher.replaceAll("\n");
						optionLines = splitPattern.split(rawOptions);
						// Labels are restored from the piece position, because replaceAll removed
						// them. For example, "A.redB.blueC.green" splits into "A.red", "blue" and
						// "green", which become "A.red", "B.blue" and "C.green". Piece 0 keeps its
						// own "A." because A is not in the pattern.
						for (int i = 1; i < optionLines.length; i++) {
							if (optionLines[i].length() >= 3) {
								String label = "";
								switch (i) {
								case 1:
									label = "B.";
									break;
								case 2:
									label = "C.";
									break;
								case 3:
									label = "D.";
									break;
								case 4:
									label = "E.";
									break;
								case 5:
									label = "F.";
									break;
								case 6:
									label = "G.";
									break;
								default:
									break;
								}
								optionLines[i] = label + optionLines[i];
							}
						}
					}
					// Pieces shorter than 3 characters are dropped. Each SelectItem keeps its
					// piece index, so dropped pieces leave gaps in the ids.
					for (int i = 0; i < optionLines.length; i++) {
						if (optionLines[i].length() >= 3) {
							optionItems.add(new SelectItem(i, optionLines[i]
									.trim(), questionType));
						}
					}
					// If nothing survived the split, the whole option text becomes a single row.
					if (optionItems.size() == 0) {
						optionItems
								.add(new SelectItem(0, rawOptions, questionType));
					}
				}
				MyListView optionListView = (MyListView) currentPage
						.findViewById(R.id.lv_Question_item);
				// Types 1 and 4 use single-choice rows and types 2 and 6 use multi-choice rows.
				// Other types keep no adapter.
				switch (questionType) {
				case 1:
				case 4:
					optionListView
							.setAdapter(new SingleChoiceAdapter(this, optionItems));
					optionListView
							.setOnItemClickListener(new TestSingleChoiceListener(this));
					break;
				case 2:
				case 6:
					optionListView
							.setAdapter(new MultiChoiceAdapter(this, optionItems));
					optionListView
							.setOnItemClickListener(new TestMultiChoiceListener(this));
					break;
				default:
					break;
				}
				// This must come after the adapter is set, because showAnswerAndExplain casts and
				// updates the list's adapter.
				if (reviewMode || questions.get(pageIndex).isChecked()) {
					showAnswerAndExplain(pageIndex);
				}
			}
		}
	}

	/**
	 * In reviewMode the favourite button is refreshed and shown. Otherwise an unchecked question
	 * in a non-exam mode shows only the check button, and a checked question leaves the buttons as
	 * they were.
	 */
	final void updateButtons(int pageIndex) {
		if (reviewMode) {
			refreshFavoriteButton();
			favoriteButton.setVisibility(View.VISIBLE);
			checkAnswerButton.setVisibility(View.GONE);
		} else {
			if (!questions.get(pageIndex).isChecked() && mode != 1) {
				wrongButton.setVisibility(View.GONE);
				favoriteButton.setVisibility(View.GONE);
				checkAnswerButton.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Guarded by the answer layout's visibility, so the reveal runs once per page. It uses the
	 * answerLayout field set by showQuestion, so it must follow showQuestion for the same page.
	 */
	final void showAnswerAndExplain(int pageIndex) {
		if (answerLayout.getVisibility() != View.VISIBLE) {
			// Chooses which toggle appears once the answer is visible: favourites in modes 2 and
			// 4, the wrong-question list in modes 3 and 6, and neither in modes 1 and 5.
			switch (mode) {
			case 1:
				break;
			case 2:
				favoriteButton.setVisibility(View.VISIBLE);
				break;
			case 3:
				wrongButton.setVisibility(View.VISIBLE);
				break;
			case 4:
				favoriteButton.setVisibility(View.VISIBLE);
				break;
			case 5:
				break;
			case 6:
				wrongButton.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
			View pageView = pageViews.get(pageIndex);
			answerLayout.setVisibility(View.VISIBLE);
			answerView = (TextView) pageView
					.findViewById(R.id.Exam_test_answer);
			answerView
					.setText("参考答案：" + questions.get(pageIndex).getAnswer());
			this.answerImageView = (ImageView) pageView
					.findViewById(R.id.Exam_test_imganswer);
			// Result values come from gradeQuestion: 1 correct, 2 partly correct, 3 wrong, 4
			// unanswered. Unanswered questions reuse the wrong-answer image.
			switch (questions.get(pageIndex).getResult()) {
			case 1:
				this.answerImageView.setImageResource(R.drawable.answer_corr);
				break;
			case 2:
				this.answerImageView
						.setImageResource(R.drawable.answer_halfcorr);
				break;
			case 3:
				this.answerImageView.setImageResource(R.drawable.answer_error);
				break;
			case 4:
				this.answerImageView.setImageResource(R.drawable.answer_error);
				break;
			default:
				break;
			}
			explainView = (TextView) pageView
					.findViewById(R.id.simple_Explain);
			HtmlImageGetter imageGetter = new HtmlImageGetter(explainView);
			// Unlike the title, the explanation has its ordinary spaces removed and is trimmed.
			// Its upload paths are made absolute in the same way.
			Spanned htmlContent = Html
					.fromHtml(
							"<html><body><div>试题解析："
									+ ExamApplication.decodeBase64Hex(
											questions.get(pageIndex).getExplain())
											.replace(" ", "")
											.trim()
											.replace("/system/upload",
													"http://content.example/system/upload")
									+ "</div></body></html>", imageGetter, null);
			explainView.setGravity(Gravity.LEFT);
			explainView.setText(htmlContent);
			MyListView optionListView = (MyListView) pageView
					.findViewById(R.id.lv_Question_item);
			// Passes the correct answer to the row adapter and invalidates it, so every option row
			// redraws with the answer marked.
			switch (questions.get(pageIndex).getType()) {
			case 1:
			case 4:
				SingleChoiceAdapter singleAdapter = (SingleChoiceAdapter) optionListView
						.getAdapter();
				singleAdapter.setAnswer(questions.get(pageIndex).getAnswer());
				singleAdapter.notifyDataSetInvalidated();
				break;
			case 2:
			case 6:
				MultiChoiceAdapter multiAdapter = (MultiChoiceAdapter) optionListView
						.getAdapter();
				multiAdapter.setAnswer(questions.get(pageIndex).getAnswer());
				multiAdapter.notifyDataSetInvalidated();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Moving the pager fires PageChangeListener, which renders the new page. On the last page only
	 * a toast is shown.
	 */
	final void goNext() {
		if (currentIndex < questions.size() - 1) {
			viewPager.setCurrentItem(currentIndex + 1);
		} else {
			Toast.makeText(Exam_Test.this, "此题为本张卷最后一道题了",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Does nothing on the first page.
	 */
	final void goPrev() {
		if (currentIndex > 0) {
			viewPager.setCurrentItem(currentIndex - 1);
		}
	}

	public class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageSelected(int position) {
			Exam_Test.this.showQuestion(position);
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}
	}

	/**
	 * Serves the pre-built page views. instantiateItem attaches the stored view and returns that
	 * same view, so isViewFromObject can compare by identity.
	 */
	public class PageAdapter extends PagerAdapter {

		public List<View> views;

		public PageAdapter(List<View> views) {
			this.views = views;
		}

		/**
		 * The view is detached but kept in the list, so its rendered text and adapter are still
		 * there when the page is attached again.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(views.get(position));
		}

		@Override
		public void finishUpdate(View arg0) {
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public void restoreState(Parcelable arg0, ClassLoader arg1) {
		}

		/**
		 * Returning null means the pager keeps no adapter state across a restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public void startUpdate(View arg0) {
		}

	}

	/**
	 * Only the timed exam grades in bulk. All totals are reset first, so calling this again does
	 * not add scores twice. An exception on one question is swallowed, so the remaining questions
	 * are still graded.
	 */
	final void gradeAll() {
		if (mode == 1) {
			correctCount = 0;
			score = 0;
			wrongIndexes = "";
			totalScore = 0;
			for (int i = 0; i < questions.size(); i++) {
				try {
					gradeQuestion(i);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Sets the question's result code and earned score and adds to the shared score, totalScore,
	 * correctCount and wrongIndexes. totalScore grows by the unit score even when the question is
	 * unanswered.
	 */
	private void gradeQuestion(int pageIndex) {
		int correctOptionCount = 0;
		// 获取选择的答案
		String selectedAnswer = questions.get(pageIndex).getSelectedAnswer();
		double questionScore = questions.get(pageIndex).getUnitScore();
		totalScore += questionScore;
		if (selectedAnswer.equals("")) {
			questions.get(pageIndex).setResult(4);
		} else {
			// Only the stored answer is upper-cased and stripped of line breaks. The selected
			// answer is compared as it was saved, so letters must match in the same order.
			String correctAnswer = questions.get(pageIndex).getAnswer()
					.toUpperCase().replace("\n", "").trim();
			if (selectedAnswer.equals(correctAnswer)) {
				questions.get(pageIndex).setEarnedScore(questionScore);
				correctCount++;
				score += questionScore;
				questions.get(pageIndex).setResult(1);
			} else {
				// A shorter answer gets partial credit only if every chosen letter is in the
				// correct answer. One wrong letter makes it result 3 and returns at once, with no
				// score, no earned score and no entry in wrongIndexes.
				if (selectedAnswer.length() < correctAnswer.length()) {
					// 答对的选项数量
					for (int i = 0; i < selectedAnswer.length(); i++) {
						if (correctAnswer.indexOf(selectedAnswer.substring(i,
								i + 1)) == -1) {
							AnswerLogger.recordWrongAnswer(this, "1", String
									.valueOf(questions.get(pageIndex)
											.getId()));
							questions.get(pageIndex).setResult(3);
							return;
						}
						correctOptionCount++;
					}
					// Worked example: correct answer "ABD", selection "AB", unit score 2. Two
					// letters match, giving 1.0. With a unit score of 0.5, the 1.0 exceeds it and
					// becomes 0.5 - 0.5 = 0.
					double partialScore = 0;
					if (correctOptionCount == selectedAnswer.length()) {
						partialScore = correctOptionCount * 0.5;
					}
					if (partialScore > questionScore) {
						partialScore = questionScore - 0.5;
					}
					if (partialScore < 0) {
						partialScore = 0;
					}
					score += partialScore;
					questions.get(pageIndex).setEarnedScore(partialScore);
					// 记录错题ID
					if (!wrongIndexes.equals("")) {
						wrongIndexes += ",";
					}
					wrongIndexes += "'"
							+ String.valueOf(questions.get(pageIndex)
									.getId()) + "'";
					questions.get(pageIndex).setResult(2);
					AnswerLogger.recordWrongAnswer(this, "1", String.valueOf(questions
							.get(pageIndex).getId()));
					return;
				} else {
					questions.get(pageIndex).setEarnedScore(0);
					if (!wrongIndexes.equals("")) {
						wrongIndexes += ",";
					}
					wrongIndexes += "'"
							+ String.valueOf(questions.get(pageIndex)
									.getId()) + "'";
					AnswerLogger.recordWrongAnswer(this, "1", String.valueOf(questions
							.get(pageIndex).getId()));
					questions.get(pageIndex).setResult(3);
				}
			}
		}
	}

	final void toggleFavorite() {
		// getFavorite() == 1 means the question is in favourites. The in-memory value and the stored
		// record are switched together, keyed by getId().
		if (questions.get(currentIndex).getFavorite() == 1) {
			questions.get(currentIndex).setFavorite(0);
			// The plain favourite icon with the add label stands for "not in favourites". The add
			// icon with the remove label stands for "in favourites".
			Drawable drawLeftFavorite = getResources().getDrawable(
					R.drawable.exam_test_btn_favorite);
			drawLeftFavorite.setBounds(0, 0,
					drawLeftFavorite.getMinimumWidth(),
					drawLeftFavorite.getMinimumHeight());
			favoriteButton.setCompoundDrawables(null, drawLeftFavorite, null,
					null);
			AnswerLogger.updateFavorite(this, "0", String.valueOf(questions.get(currentIndex)
					.getId()));
			favoriteButton.setText("加入收藏");
		} else {
			questions.get(currentIndex).setFavorite(1);
			Drawable drawLeftFavorite = getResources().getDrawable(
					R.drawable.exam_btn_favorite_add);
			drawLeftFavorite.setBounds(0, 0,
					drawLeftFavorite.getMinimumWidth(),
					drawLeftFavorite.getMinimumHeight());
			favoriteButton.setCompoundDrawables(null, drawLeftFavorite, null,
					null);
			AnswerLogger.updateFavorite(this, "1", String.valueOf(questions.get(currentIndex)
					.getId()));
			favoriteButton.setText("移除收藏");
		}
	}

	/**
	 * Applies the same icon and label mapping as toggleFavorite from the stored flag, without
	 * writing anything, so the button matches the question being shown.
	 */
	private void refreshFavoriteButton() {
		if (questions.get(currentIndex).getFavorite() == 1) {
			Drawable drawLeftFavorite = getResources().getDrawable(
					R.drawable.exam_btn_favorite_add);
			drawLeftFavorite.setBounds(0, 0,
					drawLeftFavorite.getMinimumWidth(),
					drawLeftFavorite.getMinimumHeight());
			favoriteButton.setCompoundDrawables(null, drawLeftFavorite, null,
					null);
			favoriteButton.setText("移除收藏");
		} else {
			Drawable drawLeftFavorite = getResources().getDrawable(
					R.drawable.exam_test_btn_favorite);
			drawLeftFavorite.setBounds(0, 0,
					drawLeftFavorite.getMinimumWidth(),
					drawLeftFavorite.getMinimumHeight());
			favoriteButton.setCompoundDrawables(null, drawLeftFavorite, null,
					null);
			favoriteButton.setText("加入收藏");
		}
	}

	private void refreshWrongButton() {
		// getErrorNum() > 0 means the question is on the wrong-question list. Mode 3 and mode 6 both
		// use this button.
		if (questions.get(currentIndex).getErrorNum() > 0) {
			// The wrong-question button reuses the favourite drawables for its two states.
			Drawable drawLeftWrong = getResources().getDrawable(
					R.drawable.exam_btn_favorite_add);
			drawLeftWrong.setBounds(0, 0,
					drawLeftWrong.getMinimumWidth(),
					drawLeftWrong.getMinimumHeight());
			wrongButton.setCompoundDrawables(null, drawLeftWrong, null, null);
			wrongButton.setText("移除错题");
		} else {
			Drawable drawLeftWrong = getResources().getDrawable(
					R.drawable.exam_test_btn_favorite);
			drawLeftWrong.setBounds(0, 0, drawLeftWrong.getMinimumWidth(),
					drawLeftWrong.getMinimumHeight());
			wrongButton.setCompoundDrawables(null, drawLeftWrong, null, null);
			wrongButton.setText("加入错题");
		}
	}

	/**
	 * Used by the non-exam modes to check the current page. It hides the check button and shows
	 * the toggle that belongs to the mode.
	 */
	final void submitCurrentAnswer() {
		checkAnswerButton.setVisibility(View.GONE);
		switch (mode) {
		case 1:
			break;
		case 2:
			refreshFavoriteButton();
			favoriteButton.setVisibility(View.VISIBLE);
			break;
		case 3:
			refreshWrongButton();
			wrongButton.setVisibility(View.VISIBLE);
			break;
		case 4:
			refreshFavoriteButton();
			favoriteButton.setVisibility(View.VISIBLE);
			break;
		case 5:
			break;
		case 6:
			refreshWrongButton();
			wrongButton.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
		// The checked flag is set before grading, so checking the same question again neither re-grades it
		// nor adds to the score twice.
		if (!questions.get(currentIndex).isChecked()) {
			questions.get(currentIndex).setChecked(true);
			// In these modes score and totalScore build up question by question, because only
			// gradeAll resets them, and only in mode 1.
			gradeQuestion(currentIndex);
			showAnswerAndExplain(currentIndex);
		}
	}

	final void toggleWrong() {
		// Mirrors toggleFavorite, but for the wrong-question list. Error counts 0 and 1 are the two
		// states written back.
		if (questions.get(currentIndex).getErrorNum() > 0) {
			questions.get(currentIndex).setErrorNum(0);
			Drawable drawLeftWrong = getResources().getDrawable(
					R.drawable.exam_test_btn_favorite);
			drawLeftWrong.setBounds(0, 0, drawLeftWrong.getMinimumWidth(),
					drawLeftWrong.getMinimumHeight());
			wrongButton.setCompoundDrawables(null, drawLeftWrong, null, null);
			AnswerLogger.updateWrongQuestion(this, "0", String.valueOf(questions.get(currentIndex)
					.getId()));
			wrongButton.setText("加入错题");
		} else {
			questions.get(currentIndex).setErrorNum(1);
			Drawable drawLeftWrong = getResources().getDrawable(
					R.drawable.exam_btn_favorite_add);
			drawLeftWrong.setBounds(0, 0, drawLeftWrong.getMinimumWidth(),
					drawLeftWrong.getMinimumHeight());
			wrongButton.setCompoundDrawables(null, drawLeftWrong, null, null);
			AnswerLogger.updateWrongQuestion(this, "1", String.valueOf(questions.get(currentIndex)
					.getId()));
			wrongButton.setText("移除错题");
		}
	}

	/**
	 * Started on a plain thread from onCreate.
	 */
	Runnable loadDataTask = new ExamDataLoadTask(this);

	/**
	 * Started on a plain thread from showAnswerSheet when the sheet has not been built yet.
	 */
	Runnable buildSheetTask = new AnswerCardBuildTask(this);

	// *******************计时器线程begin*******************//
	public class CountdownRunnable implements Runnable {

		@Override
		public void run() {
			boolean cancelled = false;
			while (remainingSeconds > 0) {
				if (reviewMode) {
					cancelled = true;
					break;
				}
				try {
					Thread.sleep(1000);
					Message msg = new Message();
					msg.what = 17;
					timerHandler.sendMessage(msg);
				} catch (Exception e) {
				}
			}
			// Message 18 is sent only when the loop ended because time ran out, never after
			// reviewMode stopped it.
			if (!cancelled) {
				Message msg = new Message();
				msg.what = 18;
				timerHandler.sendMessage(msg);
			}
		}
	}

	// *******************计时器线程end*******************//

	// *******************Html图片加载工具类*****************//
	private final class HtmlImageGetter implements Html.ImageGetter {

		private TextView textView;

		public HtmlImageGetter(TextView textView) {
			this.textView = textView;
		}

		@Override
		public Drawable getDrawable(String source) {
			LevelListDrawable levelListDrawable = new LevelListDrawable();
			new BitmapLoadTask().execute(source, textView, levelListDrawable);
			return levelListDrawable;
		}

	}

	// **************图片加载异步线程************//
	private final class BitmapLoadTask extends
			AsyncTask<Object, Void, Bitmap> {

		TextView textView;
		private LevelListDrawable levelListDrawable;

		@Override
		protected Bitmap doInBackground(Object... params) {
			return loadBitmap(params);
		}

		@Override
		protected void onPostExecute(Bitmap bitmap) {
			showBitmap(bitmap);
		}

		/**
		 * Opens the URL stream, decodes it and closes it. An I/O or URL error is printed and gives
		 * null, so the placeholder stays empty.
		 */
		protected Bitmap loadBitmap(Object... params) {
			String source = (String) params[0];
			textView = (TextView) params[1];
			levelListDrawable = (LevelListDrawable) params[2];
			try {
				URL url = new URL(source);
				InputStream sourceInputStream = url.openStream();
				Bitmap bitmap = BitmapFactory
						.decodeStream(sourceInputStream);
				sourceInputStream.close();
				return bitmap;
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}

		/**
		 * Adds the bitmap as level 1 of the placeholder and sizes it to the display width by the
		 * bitmap height, then sets the text again so the TextView lays out with the new image
		 * size. A null bitmap changes nothing.
		 */
		protected void showBitmap(Bitmap bitmap) {
			if (bitmap != null) {
				BitmapDrawable drawable = new BitmapDrawable(bitmap);
				levelListDrawable.addLevel(1, 1, drawable);
				levelListDrawable.setBounds(0, 0, getWindowManager()
						.getDefaultDisplay().getWidth(), bitmap.getHeight());
				levelListDrawable.setLevel(1);
				CharSequence t = textView.getText();
				textView.setText(t);
			}
		}
	}

	/**
	 * Stores the answer on the question at currentIndex. An empty string counts as unanswered both
	 * in the submit dialog and in gradeQuestion.
	 */
	void saveAnswer(String answerLetter) {
		questions.get(currentIndex).setSelectedAnswer(answerLetter);
	}
}
