/*
 * Runs the app's main screen: a ViewPager of four exam lists with a tab bar and a sliding cursor,
 * plus a left and a right layout that slide by changing their margins to show a class list. Each
 * tab owns a list of ExamInfo, an ExamListAdapter over that list, a pull-to-refresh list view and
 * a load handler. A tab's list is fetched on a worker thread the first time the tab is shown
 * empty, or after all lists are cleared. Worker threads for class switching and exam sync report
 * back by posting runnables to uiHandler, and SlideTask animates the layouts from an AsyncTask.
 * onCreate builds views, pager, tabs, lists and handlers in that order, because each step reads
 * fields set by the one before.
 */
package net.fenritro.android.app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.message.PushAgent;

import java.util.ArrayList;
import java.util.List;

import net.fenritro.android.app.AnswerLogger;
import net.fenritro.android.app.CourSel;
import net.fenritro.android.app.ExamApplication;
import net.fenritro.android.app.R;
import net.fenritro.android.app.adapter.ClassListAdapter;
import net.fenritro.android.app.adapter.ExamListAdapter;
import net.fenritro.android.app.bean.Data;
import net.fenritro.android.app.bean.ExamInfo;
import net.fenritro.android.app.bean.ExamLoader;
import net.fenritro.android.app.bean.Notice;
import net.fenritro.android.app.db.CourseClass;
import net.fenritro.android.app.db.DatabaseOpener;
import net.fenritro.android.app.util.Prefs;
import net.fenritro.android.app.widget.LoadingDialog;
import net.fenritro.android.app.widget.MessageDialog;
import net.fenritro.android.app.widget.PullToRefreshListView;

/**
 * Also acts as the touch listener for leftLayout and the item-click listener for settingsList,
 * both registered in initMainLayout.
 */
public class Main extends BaseActivity implements View.OnTouchListener, AdapterView.OnItemClickListener {

    /**
     * One handler per tab, built by initLoadHandlers and handed to that tab's fetch thread. The
     * digit matches the pageView, listView, adapter and examItems with the same digit.
     */
    Handler loadHandler0;
    Handler loadHandler1;
    Handler loadHandler2;
    Handler loadHandler3;


    private TextView questionText;
    private TextView questionInfo;
    private Resources resources;
    private Button btnLayRightIcon;
    private Button btnLogin;


    private ImageView cursor;


    Button btnExamHis;
    private Button btnExamMn;
    private Button btnExamYt;
    private Button btnExamZx;


    /**
     * Holds the four page views in pager position order, which PageAdapter serves by index.
     */
    private List<View> pageViews;
    private View pageView0;
    private View pageView1;
    private View pageView2;
    private View pageView3;
    ViewPager pager;


    PullToRefreshListView listView0;
    PullToRefreshListView listView1;
    PullToRefreshListView listView2;
    PullToRefreshListView listView3;

    View footerView0;
    View footerView1;
    View footerView2;
    View footerView3;

    ProgressBar footProgress0;
    ProgressBar footProgress1;
    ProgressBar footProgress2;
    ProgressBar footProgress3;

    TextView footMore0;
    TextView footMore1;
    TextView footMore2;
    TextView footMore3;


    LinearLayout leftLayout; //左布局
    LinearLayout rightLayout; //右布局
    MyLinearLayout scrollLayout; //实现滚动的自定义layout
    ListView settingsList;
    private Button switchButton;

    private float dragOffset;//滚动条偏移量
    private LinearLayout tabBar;
    boolean initialized = false;
    /**
     * Every margin clamp for the sliding layouts uses this value. While it is 0, SlideTask
     * publishes no steps and scrollMenu pins the left margin at 0.
     */
    int menuWidth = 0;
    /**
     * Indexed by the tapped row position in onItemClick, and emptied when a RESULT_OK comes back
     * in onActivityResult.
     */
    List<CourseClass> classItems = new ArrayList<CourseClass>();
    LoadingDialog loadingDialog;
    Data appData; //全局数据

    /**
     * Pixels moved per SlideTask step. The sign of the value passed to SlideTask sets the
     * direction.
     */
    static final int SCROLL_STEP = 30;

    /**
     * Index of the last selected tab, starting at 0. onPageSelected uses it as the cursor
     * animation's start, and reloadData and resetMenu use it to pick the tab to fetch.
     */
    private int currentTab = 0;
    private int tabWidth = 0;

    private static final int PAGE_SIZE = 5;


    /**
     * Passed as the page number to every fetch. TabClickListener overwrites it with the clicked
     * tab index.
     */
    int pageNo = 1;

    private ExamListAdapter adapter0;
    private ExamListAdapter adapter1;
    private ExamListAdapter adapter2;
    private ExamListAdapter adapter3;


    List<ExamInfo> examItems0 = new ArrayList<ExamInfo>();
    List<ExamInfo> examItems1 = new ArrayList<ExamInfo>();
    List<ExamInfo> examItems2 = new ArrayList<ExamInfo>();
    List<ExamInfo> examItems3 = new ArrayList<ExamInfo>();


    /**
     * Shared by FetchThread and SyncThread, so it holds the message from whichever thread wrote
     * last.
     */
    String lastResult;


    ClassListAdapter classAdapter;


    ExamInfo currentItem = null;


    /**
     * Created with the activity on the main thread, so runnables that worker threads post here run
     * on the UI thread.
     */
    Handler uiHandler = new Handler();
    /**
     * Started on a new thread from onCreate, and again after a RESULT_OK in onActivityResult.
     */
    Runnable loadRunnable = new LoadDataRunnable(this);


    Runnable refreshRunnable = new MainInitRunnable(this);


    /**
     * Posted by FetchThread and SyncThread when lastResult is the success message. onFailRunnable
     * is posted otherwise.
     */
    Runnable onSuccessRunnable = new MainOpenExamRunnable(this);

    Runnable onFailRunnable = new MainShowToastRunnable(this);


    /**
     * Posted by ClassSwitchThread when syncExamList returns 0. onSwitchSuccessRunnable is posted
     * for any other value.
     */
    Runnable onSwitchFailRunnable = new MainNoExamToastRunnable(this);


    Runnable onSwitchSuccessRunnable = new MainRefreshRunnable(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        PushAgent.getInstance(this).onAppStart();

        resources = getResources();
        appData = (Data) getApplication();
        // Must come first, because initPager uses the pager field that this call finds.
        initTopViews();

        initPager();
        initTabButtons();
        initCursor();

        // Uses the list views that initPager found through initPageViews.
        initLists();
        initMainLayout();


        // Runs loadRunnable on its own thread so its work stays off the UI thread.
        new Thread(loadRunnable).start();

        UpdateChecker.getInstance().checkUpdate(this, false);


    }


    private void initTopViews() {


        cursor = (ImageView) findViewById(R.id.cursor);
        btnLayRightIcon = (Button) findViewById(R.id.main_layright_icon);
        btnLogin = (Button) findViewById(R.id.main_btn_login);
        btnLayRightIcon.setOnClickListener(new CourseSelectClickListener());

        tabBar = (LinearLayout) findViewById(R.id.linearLayouttop);

        pager = (ViewPager) findViewById(R.id.pvr_exam_pager);
        // Keeps up to two pages on each side of the current one attached, instead of ViewPager's
        // default of one.
        pager.setOffscreenPageLimit(2);

    }

    /**
     * Inflates the same examlay layout four times, so each page has its own list and footer views
     * under identical ids.
     */
    private void initPager() {
        pageViews = new ArrayList<View>();
        LayoutInflater inflater = getLayoutInflater();

        pageView0 = inflater.inflate(R.layout.examlay, null);
        pageView1 = inflater.inflate(R.layout.examlay, null);
        pageView2 = inflater.inflate(R.layout.examlay, null);
        pageView3 = inflater.inflate(R.layout.examlay, null);

        pageViews.add(pageView0);
        pageViews.add(pageView1);
        pageViews.add(pageView2);
        pageViews.add(pageView3);
        pager.setAdapter(new PageAdapter(pageViews));
        // Set before the listener below is registered, so no onPageSelected fires for page 0.
        // initLoadHandlers loads tab 0 itself.
        pager.setCurrentItem(0);
        pager.setOnPageChangeListener(new PageChangeListener());

        initPageViews();
    }


    private void initTabButtons() {
        btnExamHis = (Button) findViewById(R.id.frame_btn_Exam_His);
        btnExamMn = (Button) findViewById(R.id.frame_btn_Exam_MN);
        btnExamYt = (Button) findViewById(R.id.frame_btn_Exam_YT);
        btnExamZx = (Button) findViewById(R.id.frame_btn_Exam_ZX);

        btnExamHis.setOnClickListener(new TabClickListener(0));
        btnExamMn.setOnClickListener(new TabClickListener(1));
        btnExamYt.setOnClickListener(new TabClickListener(2));
        btnExamZx.setOnClickListener(new TabClickListener(3));

        // Tab 0 starts disabled because page 0 is the page selected at start.
        btnExamHis.setEnabled(false);

    }

    /**
     * Each lookup is scoped to one page's view, because all four pages share the same ids.
     */
    private void initPageViews() {
        listView0 = (PullToRefreshListView) pageView0.findViewById(R.id.frame_listview_Exam);
        footMore0 = (TextView) pageView0.findViewById(R.id.foot_more);

        listView1 = (PullToRefreshListView) pageView1.findViewById(R.id.frame_listview_Exam);
        footMore1 = (TextView) pageView1.findViewById(R.id.foot_more);

        listView2 = (PullToRefreshListView) pageView2.findViewById(R.id.frame_listview_Exam);
        footMore2 = (TextView) pageView2.findViewById(R.id.foot_more);

        listView3 = (PullToRefreshListView) pageView3.findViewById(R.id.frame_listview_Exam);
        footMore3 = (TextView) pageView3.findViewById(R.id.foot_more);


    }


    @Override
    protected void onResume() {


        // Read on every resume, so a login made in another screen shows on the button on return.
        // An empty stored name shows the not-logged-in label.
        String userName = Prefs.getString(this, "EXAM_USERNAME");

        if (userName.equals("")) {
            btnLogin.setText("未登陆");
        } else {

            btnLogin.setText(userName);
        }


        super.onResume();
    }


    @Override
    protected void onDestroy() {


        super.onDestroy();
    }

    /**
     * Disables the button for pageIndex and enables the others. Buttons are taken from tabBar by
     * child index, so tabBar's child order must match the pager order. The loop bound is the
     * pager's count of attached children.
     */
    private void updateTabState(int pageIndex) {
        int tabItemCount = pager.getChildCount();
        for (int i = 0; i < tabItemCount; i++) {
            Button tabButton = (Button) tabBar.getChildAt(i);
            if (pageIndex == i) {
                tabButton.setEnabled(false);
            } else {
                tabButton.setEnabled(true);
            }

            // btnExamZx is also set from pageIndex 3 on each pass.
            if (pageIndex == 3) {
                btnExamZx.setEnabled(false);
            } else {
                btnExamZx.setEnabled(true);
            }


        }
    }


    /**
     * Shifts the cursor image 80 pixels right through its image matrix, then registers
     * MainLayoutWidthListener for layout passes of the cursor's view tree.
     */
    private void initCursor() {
        Matrix matrix = new Matrix();
        matrix.postTranslate(80, 0);
        cursor.setImageMatrix(matrix);


        ViewTreeObserver observer = cursor.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new MainLayoutWidthListener(this));

    }


    /**
     * Changes the layout width only when it differs, because setLayoutParams requests a new layout
     * pass. onPageSelected calls it with tabWidth.
     */
    void setCursorWidth(int width) {
        if (width != cursor.getWidth()) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) cursor.getLayoutParams();
            params.width = width;
            cursor.setLayoutParams(params);
        }
    }


    private void initLists() {
        initFirstList();
        initSecondList();
        initThirdList();
        initFourthList();
        // Must run after the four list setups. Those calls create the adapters, footer views and
        // progress bars that each handler captures, and run earlier the handlers would capture
        // null.
        initLoadHandlers();
    }

    /**
     * Reorders the arguments for MainLoadHandler, whose constructor takes the footer view before
     * the text and progress views. footMore comes from the page view, while footerView is inflated
     * separately in the list setup.
     */
    private Handler createLoadHandler(final PullToRefreshListView listView, final BaseAdapter adapter, final TextView footMore, final ProgressBar footProgress, final View footerView) {

        return new MainLoadHandler(this, listView, adapter, footerView, footMore, footProgress);
    }

    /**
     * tabNo 1 to 4 selects examItems0 to examItems3, and obj must then be an ExamLoader.
     * Load mode 1, 2 or 4 replaces that list in the inner switch and again in the one below.
     * Mode 3 replaces it only below. Any other mode returns at once without touching a
     * list. The result is always null.
     */
    Notice handleResult(int resultCode, Object obj, int tabNo, int mode) {
        switch (mode) {
            case 1:
            case 2:
            case 4:
                switch (tabNo) {
                    case 1:
                        ExamLoader examInfo1 = (ExamLoader) obj;
                        examItems0.clear();
                        examItems0.addAll(examInfo1.getExamList());
                        break;
                    case 2:
                        ExamLoader examInfo2 = (ExamLoader) obj;
                        examItems1.clear();
                        examItems1.addAll(examInfo2.getExamList());
                        break;
                    case 3:
                        ExamLoader examInfo3 = (ExamLoader) obj;
                        examItems2.clear();
                        examItems2.addAll(examInfo3.getExamList());
                        break;
                    case 4:
                        ExamLoader examInfo4 = (ExamLoader) obj;
                        examItems3.clear();
                        examItems3.addAll(examInfo4.getExamList());
                        break;
                }
                break;
            case 3:
                break;
            default:
                return null;
        }
        switch (tabNo) {
            case 1:
                ExamLoader examInfo1 = (ExamLoader) obj;
                examItems0.clear();
                examItems0.addAll(examInfo1.getExamList());
                break;
            case 2:
                ExamLoader examInfo2 = (ExamLoader) obj;
                examItems1.clear();
                examItems1.addAll(examInfo2.getExamList());
                break;
            case 3:
                ExamLoader examInfo3 = (ExamLoader) obj;
                examItems2.clear();
                examItems2.addAll(examInfo3.getExamList());
                break;
            case 4:
                ExamLoader examInfo4 = (ExamLoader) obj;
                examItems3.clear();
                examItems3.addAll(examInfo4.getExamList());
                break;
        }

        return null;
    }


    private void initLoadHandlers() {

        loadHandler0 = createLoadHandler(listView0, adapter0, footMore0, footProgress0, footerView0);
        loadHandler1 = createLoadHandler(listView1, adapter1, footMore1, footProgress1, footerView1);
        loadHandler2 = createLoadHandler(listView2, adapter2, footMore2, footProgress2, footerView2);
        loadHandler3 = createLoadHandler(listView3, adapter3, footMore3, footProgress3, footerView3);
        // Only tab 0 is fetched eagerly, because no onPageSelected fires for the first page. The
        // other tabs load in onPageSelected when first shown empty.
        if (examItems0.isEmpty()) {
            loadExamsTab0(pageNo, 1, loadHandler0, 1);
        }

    }


    private void initFirstList() {

        // The adapter gets examItems0 itself. handleResult refills that list with clear and addAll
        // instead of replacing it, so this adapter keeps reading the list that gets filled.
        adapter0 = new ExamListAdapter(this, examItems0, R.layout.news_listitem);
        footerView0 = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footProgress0 = (ProgressBar) footerView0.findViewById(R.id.listview_foot_progress);
        listView0.setAdapter(adapter0);
        listView0.setOnItemClickListener(new MainListItemClickListener(this));

        listView0.setOnScrollListener(new MainListScrollListener(this));
        listView0.setOnRefreshListener(new MainListRefreshListener(this));

    }

    private void initSecondList() {


        adapter1 = new ExamListAdapter(this, examItems1, R.layout.news_listitem);
        footerView1 = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footProgress1 = (ProgressBar) footerView1.findViewById(R.id.listview_foot_progress);
        listView1.setAdapter(adapter1);
        // Each list has its own item-click, scroll and refresh listener classes, each given this
        // activity.
        listView1.setOnItemClickListener(new SecondListItemClickListener(this));
        listView1.setOnScrollListener(new SecondListScrollListener(this));
        listView1.setOnRefreshListener(new SecondListRefreshListener(this));

    }

    private void initThirdList() {
        adapter2 = new ExamListAdapter(this, examItems2, R.layout.news_listitem);
        footerView2 = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footProgress2 = (ProgressBar) footerView2.findViewById(R.id.listview_foot_progress);

        listView2.setAdapter(adapter2);

        listView2.setOnItemClickListener(new ThirdListItemClickListener(this));
        listView2.setOnScrollListener(new ThirdListScrollListener(this));
        listView2.setOnRefreshListener(new ThirdListRefreshListener(this));
    }


    private void initFourthList() {
        adapter3 = new ExamListAdapter(this, examItems3, R.layout.news_listitem);
        footerView3 = getLayoutInflater().inflate(R.layout.listview_footer, null);
        footProgress3 = (ProgressBar) footerView3.findViewById(R.id.listview_foot_progress);

        listView3.setAdapter(adapter3);

        listView3.setOnItemClickListener(new FourthListItemClickListener(this));
        listView3.setOnScrollListener(new FourthListScrollListener(this));
        listView3.setOnRefreshListener(new FourthListRefreshListener(this));
    }


    /**
     * Each tab has its own fetch thread class. It receives the mode, the page and the tab's
     * handler, and results come back through that handler.
     */
    void loadExamsTab0(int pageNo, int tabIndex, Handler handler, int mode) {
        new FetchOneThread(this, mode, pageNo, handler).start();
    }

    final void loadExamsTab1(int pageNo, int tabIndex, Handler handler, int mode) {
        new FetchTwoThread(this, mode, pageNo, handler).start();
    }

    final void loadExamsTab2(int pageNo, int tabIndex, Handler handler, int mode) {
        new FetchThreeThread(this, mode, pageNo, handler).start();
    }

    final void loadExamsTab3(int pageNo, int tabIndex, Handler handler, int mode) {
        new FetchFourThread(this, mode, pageNo, handler).start();
    }

    void initMainLayout() {
        leftLayout = (LinearLayout) this.findViewById(R.id.Main_layout_left);
        rightLayout = (LinearLayout) this.findViewById(R.id.Main_layout_right);
        switchButton = (Button) this.findViewById(R.id.main_btn_switch);
        settingsList = (ListView) this.findViewById(R.id.main_lv_set);
        scrollLayout = (MyLinearLayout) this.findViewById(R.id.mylaout);
        // Drags on scrollLayout are reported to DrawerSlideListener.
        scrollLayout.setOnScrollListener(new DrawerSlideListener(this));

        settingsList.setOnItemClickListener(this);
        leftLayout.setOnTouchListener(this);
        switchButton.setOnClickListener(new MenuToggleListener());

        observeLayout();
    }


    /**
     * dragOffset accumulates across calls, so each call subtracts the running total, not just this
     * amount. Two calls with 10 subtract 10 and then 20. The left margin is clamped to
     * [-menuWidth, 0]. The right margin always stays appData.getScreenWidth() ahead of the left
     * one.
     */
    void scrollMenu(float amount) {
        dragOffset += amount;
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        leftParams.leftMargin -= dragOffset;
        // With screen width 480 and menuWidth 300, a left margin of -100 puts the right layout at
        // 380. A left margin pushed to 20 is clamped to 0 with the right at 480, and one pushed to
        // -350 is clamped to -300 with the right at 180.
        rightParams.leftMargin = appData.getScreenWidth() + leftParams.leftMargin;
        if (leftParams.leftMargin >= 0) {
            leftParams.leftMargin = 0;
            rightParams.leftMargin = appData.getScreenWidth();
        } else if (leftParams.leftMargin <= -menuWidth) {
            leftParams.leftMargin = -menuWidth;
            rightParams.leftMargin = appData.getScreenWidth() - menuWidth;
        }
        leftLayout.setLayoutParams(leftParams);
        rightLayout.setLayoutParams(rightParams);
    }


    /**
     * Registers LayoutPreDrawListener on leftLayout's tree, so it is called before each draw while
     * it stays registered.
     */
    void observeLayout() {
        ViewTreeObserver observer = leftLayout.getViewTreeObserver();

        observer.addOnPreDrawListener(new LayoutPreDrawListener(this));
    }


    /**
     * Acts only when leftLayout's margin is exactly -menuWidth, the fully slid position that
     * SlideTask and scrollMenu clamp to, and ignores taps at any other offset. It marks the row,
     * shows a loading dialog that ClassSwitchThread cancels, and switches to the class at that
     * position in classItems.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();

        if (params.leftMargin == -menuWidth) {
            classAdapter.setSelected(position);
            classAdapter.notifyDataSetInvalidated();
            loadingDialog = LoadingDialog.createDialog(this);
            loadingDialog.show();

            new ClassSwitchThread(uiHandler, String.valueOf(classItems.get(position).getId()), classItems.get(position).getName()).start();


        }

    }


    /**
     * Clears all four lists but fetches only the current tab, with mode 1. The other tabs refill
     * lazily through onPageSelected, which fetches any tab whose list is empty.
     */
    public void reloadData() {
        examItems0.clear();
        examItems1.clear();
        examItems2.clear();
        examItems3.clear();

        switch (currentTab) {
            case 0:
                loadExamsTab0(pageNo, 0, loadHandler0, 1);
                break;
            case 1:
                loadExamsTab1(pageNo, 1, loadHandler1, 1);
                break;
            case 2:
                loadExamsTab2(pageNo, 2, loadHandler2, 1);
                break;
            case 3:
                loadExamsTab3(pageNo, 3, loadHandler3, 1);
                break;
        }
    }

    /**
     * Puts leftLayout at margin 0 and rightLayout at -menuWidth, then does the same clear and
     * single-tab reload as reloadData.
     */
    final void resetMenu() {
        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
        RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();
        lParams.leftMargin = 0;
        leftLayout.setLayoutParams(lParams);

        rParams.leftMargin = -menuWidth;
        rightLayout.setLayoutParams(rParams);


        examItems0.clear();
        examItems1.clear();
        examItems2.clear();
        examItems3.clear();


        switch (currentTab) {
            case 0:
                loadExamsTab0(pageNo, 0, loadHandler0, 1);
                break;
            case 1:
                loadExamsTab1(pageNo, 1, loadHandler1, 1);
                break;
            case 2:
                loadExamsTab2(pageNo, 2, loadHandler2, 1);
                break;
            case 3:
                loadExamsTab3(pageNo, 3, loadHandler3, 1);
                break;


        }

    }

    /**
     * Returning false leaves leftLayout's touch events unconsumed, so the view's own handling
     * still gets them.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean close = false;
        // The back key is consumed, and a confirmation dialog is shown instead of the default
        // handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            showExitDialog();
            close = true;
        } else {
            close = super.onKeyDown(keyCode, event);
        }

        return close;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any result of RESULT_OK, such as from the CourSel screen
        // started with request code 0, empties the class list, resets the menu and restarts the
        // data load.
        switch (resultCode) {
            case Activity.RESULT_OK:


                classItems.clear();
                resetMenu();

                // Started after the clear, which would otherwise empty the list the thread loads.
                new Thread(loadRunnable).start();

                break;
        }
    }


    /**
     * Prefs.NET_2G from Prefs.getNetworkType shows the network dialog. Any exception from
     * the check is dropped, and no dialog is shown.
     */
    final void checkNetwork() {
        try {
            int netType = Prefs.getNetworkType(this);

            if (Prefs.NET_2G == netType)
                show2GDialog();


        } catch (Exception e) {
        }

    }

    /**
     * Builds a MessageDialog from exam_dialog_info and fills its two text views. The right button
     * dismisses the dialog, and the left one opens the help site through
     * OpenWebsiteDialogListener. questionInfo and questionText are rebound to the new dialog's
     * views on each call.
     */
    private void show2GDialog() {
        View contentView = getLayoutInflater().inflate(R.layout.exam_dialog_info, null);


        questionInfo = (TextView) contentView.findViewById(R.id.questioninfo);
        questionInfo.setText("你当前在2G网络下，需要设置才可以使用。网络接入点设置为CMWAP 或访问www.examsite.example网站查询设置方法。");

        questionText = (TextView) contentView.findViewById(R.id.question);
        questionText.setText("是否打开网站？");


        MessageDialog.Builder messageDialog = new MessageDialog.Builder(this);
        messageDialog.setTitle("网络异常提示").setContentView(contentView)
                .setRightButton("取消", new DismissDialogListener(this))
                .setLeftButton("帮助", new OpenWebsiteDialogListener(this));
        messageDialog.create().show();


    }

    /**
     * Returns true only when Prefs.getNetworkType gives Prefs.NET_WIFI. Otherwise it shows a
     * confirmation dialog and returns false, and the download continues from that dialog's
     * confirm listener.
     */
    final boolean checkWifiForDownload() {

        if (Prefs.getNetworkType(this) != Prefs.NET_WIFI) {
            View contentView = getLayoutInflater().inflate(R.layout.exam_dialog_info, null);


            questionInfo = (TextView) contentView.findViewById(R.id.questioninfo);
            questionInfo.setText("检测你的手机在非wifi环境状态下，下载试卷会消耗一定的流量。");

            questionText = (TextView) contentView.findViewById(R.id.question);
            questionText.setText("是否继续下载试卷？");


            MessageDialog.Builder messageDialog = new MessageDialog.Builder(this);
            messageDialog.setTitle("网络异常提示").setContentView(contentView)
                    .setRightButton("取消", new DismissDialogListener(this))
                    .setLeftButton("确定", new MainStartExamClickListener(this));
            messageDialog.create().show();
            return false;
        } else {
            return true;
        }
    }


    /**
     * The positive button runs MainTabExitClickListener. A null negative listener makes that
     * button just close the dialog.
     */
    public void showExitDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出");
        builder.setMessage("确定要退出？");
        builder.setPositiveButton("确定", new MainTabExitClickListener(this));
        builder.setNegativeButton("取消", null);
        builder.show();


    }

    /**
     * Animates the layouts by publishing the same signed step repeatedly from a background thread,
     * and onProgressUpdate applies each step on the UI thread.
     */
    class SlideTask extends AsyncTask<Integer, Integer, Void> {


        @Override
        protected Void doInBackground(Integer... params) {
            int times = 0;
            // The step count is menuWidth / |step| rounded up. With menuWidth 200 and step 30, 200
            // % 30 = 20, so 6 + 1 = 7 steps cover 210 px, and the clamps in onProgressUpdate
            // absorb the extra 10. A step of 0 would divide by zero, and a menuWidth of 0 gives no
            // steps.
            if (menuWidth % Math.abs(params[0]) == 0) {
                times = menuWidth / Math.abs(params[0]);//移动次数

            } else {
                times = menuWidth / Math.abs(params[0]) + 1;
            }

            for (int i = 0; i < times; i++) {
                publishProgress(params[0]);
                try {
                    // The 5 ms pause between steps sets the speed, so 7 steps take about 35 ms
                    // plus the time the updates take.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }


        /**
         * Runs on the UI thread once per published step. A positive step moves the left layout
         * toward margin 0, and a negative one toward -menuWidth. The right layout moves by the
         * same amount, clamped to the matching bound offset by appData.getScreenWidth().
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            RelativeLayout.LayoutParams rParams = (RelativeLayout.LayoutParams) rightLayout.getLayoutParams();

            if (values[0] > 0) {
                lParams.leftMargin = Math.min(lParams.leftMargin + values[0], 0);

                rParams.leftMargin = Math.min(rParams.leftMargin + values[0], appData.getScreenWidth());


            } else {
                lParams.leftMargin = Math.max(lParams.leftMargin + values[0], -menuWidth);

                rParams.leftMargin = Math.max(rParams.leftMargin + values[0], appData.getScreenWidth() - menuWidth);

            }

            rightLayout.setLayoutParams(rParams);
            leftLayout.setLayoutParams(lParams);

        }


    }

    /**
     * Opens CourSel with request code 0. A RESULT_OK from it is handled in onActivityResult.
     */
    private class CourseSelectClickListener implements View.OnClickListener {
        private int index = 0;

        public CourseSelectClickListener() {
            super();
        }


        @Override
        public void onClick(View v) {

            Intent intent = new Intent(Main.this, CourSel.class);

            Main.this.startActivityForResult(intent, 0);


        }


    }

    /**
     * Switches to the chosen class off the UI thread and reports through the given handler, which
     * onItemClick passes as uiHandler.
     */
    private class ClassSwitchThread extends Thread {
        private Handler handler;
        private String classId;
        private String className;

        public ClassSwitchThread(Handler handler, String classId, String className) {
            super();
            this.handler = handler;
            this.classId = classId;
            this.className = className;
        }

        @Override
        public void run() {

            ExamApplication app = new ExamApplication();

            // The int from syncExamList decides the outcome: 0 is failure and any other value is
            // success. syncKnowledge runs in both cases, and the loading dialog is cancelled
            // before the outcome is posted.
            int result = app.syncExamList(Main.this, classId, appData.getCategoryName(), appData.getCategoryId(), className);

            app.syncKnowledge(Main.this, classId);
            loadingDialog.cancel();
            if (result != 0) {
                SQLiteDatabase db = new DatabaseOpener(Main.this).openDatabase();

                // The statement has no WHERE clause, so every row of tbCourse gets the new class
                // id and name.
                db.execSQL("update tbCourse set ClassId = ?, ClassName = ?",
                        new Object[]{classId, className});
                db.close();
                // appData is updated only after the database write and before the success runnable
                // is posted, so that runnable sees the new class.
                appData.setKeyCode(Integer.valueOf(classId));
                appData.setEmail(className);
                handler.post(onSwitchSuccessRunnable);


            } else {
                handler.post(onSwitchFailRunnable);


            }

        }

    }


    /**
     * Sets pageNo to the clicked tab index before changing pages. The fetch that onPageSelected
     * then starts passes that index as its page number.
     */
    private class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int no) {
            tabIndex = no;
        }

        @Override
        public void onClick(View v) {
            pageNo = tabIndex;
            pager.setCurrentItem(tabIndex);

        }

    }


    /**
     * Only onPageSelected does work. It fetches an empty tab, moves the cursor and updates the tab
     * buttons.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int pageIndex) {

            switch (pageIndex) {
                case 0:

                    if (examItems0.isEmpty()) {
                        loadExamsTab0(pageNo, 0, loadHandler0, 1);
                    }

                    break;
                case 1:
                    if (examItems1.isEmpty()) {
                        loadExamsTab1(pageNo, 1, loadHandler1, 1);
                    }

                    break;
                case 2:
                    if (examItems2.isEmpty()) {
                        loadExamsTab2(pageNo, 2, loadHandler2, 1);
                    }
                    break;
                case 3:
                    if (examItems3.isEmpty()) {
                        loadExamsTab3(pageNo, 3, loadHandler3, 1);
                    }
                    break;

            }

            // Read from btnExamHis on the first page change. While the button still reports a
            // width of 0, the width is read again on the next change.
            if (tabWidth == 0)
                tabWidth = btnExamHis.getWidth();
            // Built from the old currentTab before it is updated. With tabWidth 120, going from
            // tab 0 to tab 2 slides the cursor from 0 to 240 px over 300 ms, and setFillAfter
            // keeps it at 240 afterwards.
            Animation animation = new TranslateAnimation(tabWidth * currentTab, tabWidth * pageIndex, 0, 0);
            currentTab = pageIndex;
            animation.setFillAfter(true);
            animation.setDuration(300);
            cursor.startAnimation(animation);
            updateTabState(pageIndex);
            setCursorWidth(tabWidth);

        }
    }


    /**
     * Serves a fixed list of prebuilt page views. Each page's view is also its key object, so
     * isViewFromObject compares by identity.
     */
    public class PageAdapter extends PagerAdapter {

        public List<View> pages;

        public PageAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pages.get(position));
        }

        @Override
        public void finishUpdate(View arg0) {
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pages.get(position), 0);
            return pages.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public void restoreState(Parcelable arg0, ClassLoader arg1) {
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager keeps no adapter state when the activity is
            // recreated.
            return null;
        }

        @Override
        public void startUpdate(View arg0) {
        }
    }

    /**
     * Fetches knowledge questions for a class and a knowledge id off the UI thread, stores the
     * returned message in lastResult, and posts onSuccessRunnable or onFailRunnable to the given
     * handler.
     */
    class FetchThread extends Thread {

        private Handler handler;


        private String classId;
        private String knowledgeId;

        public FetchThread(Handler handler, String classId, String knowledgeId) {
            super();
            this.handler = handler;

            this.classId = classId;
            this.knowledgeId = knowledgeId;
        }

        @Override
        public void run() {

            ExamApplication app = new ExamApplication();
            String userKey = appData.getUserName();
            String machineId = appData.getNickname();
            lastResult = app.syncKnowledgeQuestions(Main.this, userKey, classId, knowledgeId, machineId);


            if (lastResult == "获取数据成功！") {
                handler.post(onSuccessRunnable);

            } else {
                handler.post(onFailRunnable);

            }
            loadingDialog.cancel();
        }
    }

    /**
     * Works like FetchThread but syncs the detail of one exam. On success it records the exam id
     * through AnswerLogger before posting onSuccessRunnable.
     */
    class SyncThread extends Thread {

        private Handler handler;


        private String classId;
        private String examId;


        public SyncThread(Handler handler, String classId, String examId) {
            super();
            this.handler = handler;

            this.classId = classId;
            this.examId = examId;

        }

        @Override
        public void run() {

            ExamApplication app = new ExamApplication();
            String userKey = appData.getUserName();
            String machineId = appData.getNickname();
            lastResult = app.syncExamDetail(Main.this, classId, examId, userKey, machineId);


            if (lastResult == "获取数据成功！") {


                AnswerLogger.log(Main.this, examId);

                handler.post(onSuccessRunnable);

            } else {
                handler.post(onFailRunnable);

            }
            loadingDialog.cancel();
        }
    }

    /**
     * A left margin of 0 or more means the left layout is at rest, so the click slides it toward
     * -menuWidth and scrolls settingsList back to its first row. Otherwise the click slides it
     * back toward 0.
     */
    private class MenuToggleListener implements View.OnClickListener {
        @Override
        public void onClick(View arg0) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) leftLayout.getLayoutParams();
            if (params.leftMargin >= 0) {
                new SlideTask().execute(-SCROLL_STEP);
                settingsList.setSelection(0);

            } else {
                new SlideTask().execute(SCROLL_STEP);


            }
        }
    }

}
