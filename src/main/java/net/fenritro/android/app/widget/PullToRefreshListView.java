/*
 * Adds pull-to-refresh to a ListView. The scroll callbacks record the first visible row and the
 * scroll state, onTouchEvent turns the vertical drag distance into state changes and header
 * padding, and updateHeaderByState redraws the arrow, spinner and labels for each new state. A
 * pull released past the threshold, or a call to startRefreshing, enters refreshing and calls the
 * OnRefreshListener. The owner ends a refresh with completeRefresh or resetHeader, which hide the
 * header again. Every touch event is then passed on to ListView, so normal scrolling keeps
 * working.
 */
package net.fenritro.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import net.fenritro.android.app.R;

/**
 * ListView whose header sits hidden above the first row, pushed out by a negative top padding
 * equal to its height. The state field holds one of the STATE_ constants: pull, release, refreshing
 * or done.
 */
public class PullToRefreshListView extends ListView implements AbsListView.OnScrollListener {

    private static final String TAG = "PullToRefreshListView";
    private LayoutInflater inflater;
    private LinearLayout headView;
    private TextView tipsTextView;
    private TextView lastUpdatedTextView;
    private ImageView arrowImageView;
    private ProgressBar progressBar;
    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;
    /**
     * Measured header height in pixels. Used negated as top padding it hides the header, and it
     * also sets the release threshold.
     */
    private int headHeight;
    private int headWidth;
    /**
     * The header's top padding from its layout, restored while refreshing so the header shows in
     * full.
     */
    private int headPaddingTop;
    /**
     * Y position of the touch where the pull began; every drag distance in onTouchEvent is
     * measured from it.
     */
    private int startY;
    /**
     * From onScroll; 0 means the list is at its top, so a pull may begin.
     */
    private int firstVisibleItem;
    /**
     * Latest value from onScrollStateChanged, which must be SCROLL_STATE_TOUCH_SCROLL before a
     * pull can become a release.
     */
    private int scrollState;
    /**
     * As an int field it starts at 0, which is STATE_PULL, until a reset moves it to done.
     */
    private int state;
    /**
     * True from the touch that starts a pull until the finger lifts or the gesture is cancelled.
     */
    private boolean isPulling;
    /**
     * Set when the arrow turns for release, so a return to pull plays the reverse turn once.
     */
    private boolean flipped;
    private static final int STATE_PULL = 0;
    private static final int STATE_RELEASE = 1;
    private static final int STATE_REFRESHING = 2;
    private static final int STATE_DONE = 3;
    /**
     * Called by notifyRefresh; while it is null, a refresh changes only the header.
     */
    public OnRefreshListener onRefreshListener;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Pivots relative to self at 0.5 make the arrow turn about its centre. fillAfter keeps the
        // final angle once the 100 ms animation ends.
        flipAnimation = new RotateAnimation(0.0F, -180F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(100L);
        flipAnimation.setFillAfter(true);
        reverseFlipAnimation = new RotateAnimation(-180F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(100L);
        reverseFlipAnimation.setFillAfter(true);
        inflater = LayoutInflater.from(context);
        // Inflated without a parent, so its layout params can be null; measureView then assumes a
        // fill-parent width and a wrap-content height.
        headView = (LinearLayout) inflater.inflate(R.layout.pull_to_refresh_head, null);
        arrowImageView = (ImageView) headView.findViewById(R.id.head_arrowImageView);
        arrowImageView.setMinimumWidth(50);
        arrowImageView.setMinimumHeight(50);
        progressBar = (ProgressBar) headView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headView.findViewById(R.id.head_lastUpdatedTextView);
        headPaddingTop = headView.getPaddingTop();
        // The header has not been laid out yet, so it is measured here to learn its height before
        // it is hidden.
        measureView(headView);
        headHeight = headView.getMeasuredHeight();
        headWidth = headView.getMeasuredWidth();
        // A top padding of minus the height pushes the whole header above the list; with
        // headHeight 80 the padding is -80.
        headView.setPadding(headView.getPaddingLeft(), headHeight * -1, headView.getPaddingRight(), headView.getPaddingBottom());
        headView.invalidate();
        addHeaderView(headView);
        // The list is its own scroll listener, so another setOnScrollListener call would replace
        // it and stop firstVisibleItem and scrollState from updating.
        setOnScrollListener(this);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            // The start point is recorded only when the list is scrolled to the top.
            case MotionEvent.ACTION_DOWN:
                if (firstVisibleItem == 0 && !isPulling) {
                    startY = (int) event.getY();
                    isPulling = true;
                }
                break;

            // A short pull collapses the header, a pull past the threshold starts the refresh, and
            // refreshing and done stay as they are.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (state != STATE_REFRESHING && state != STATE_DONE) {
                    if (state == STATE_PULL) {
                        state = STATE_DONE;
                        updateHeaderByState();
                    } else if (state == STATE_RELEASE) {
                        state = STATE_REFRESHING;
                        updateHeaderByState();
                        // The header switches to the refreshing look before the listener is
                        // called.
                        notifyRefresh();
                    }
                }
                // Both flags are cleared on every lift or cancel, so the next gesture measures a
                // new pull.
                isPulling = false;
                flipped = false;
                break;

            // If the list reaches the top during a drag, pulling starts there and distance is
            // measured from that point.
            case MotionEvent.ACTION_MOVE:
                int tempY = (int) event.getY();
                if (!isPulling && firstVisibleItem == 0) {
                    isPulling = true;
                    startY = tempY;
                }
                // While refreshing, a drag changes nothing, and without a pull there is no start
                // point to measure from.
                if (state == STATE_REFRESHING || !isPulling) {
                    break;
                }
                if (state == STATE_RELEASE) {
                    // Moving back to a distance from 1 to headHeight + 19 px returns to pull; a
                    // distance of 0 or less hides the header.
                    if (tempY - startY < headHeight + 20 && tempY - startY > 0) {
                        state = STATE_PULL;
                        updateHeaderByState();
                    } else if (tempY - startY <= 0) {
                        state = STATE_DONE;
                        updateHeaderByState();
                    }
                } else if (state == STATE_PULL) {
                    // Release needs a distance of at least headHeight + 20 and the finger-down
                    // scroll state. With headHeight 80 that is 100 px.
                    if (tempY - startY >= headHeight + 20 && scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                        state = STATE_RELEASE;
                        flipped = true;
                        updateHeaderByState();
                    } else if (tempY - startY <= 0) {
                        state = STATE_DONE;
                        updateHeaderByState();
                    }
                } else if (state == STATE_DONE && tempY - startY > 0) {
                    state = STATE_PULL;
                    updateHeaderByState();
                }
                if (state == STATE_PULL) {
                    // The header follows the finger: with headHeight 80, a 30 px drag gives
                    // padding -50 and shows 30 px of header.
                    int topPadding = headHeight * -1 + (tempY - startY);
                    headView.setPadding(headView.getPaddingLeft(), topPadding, headView.getPaddingRight(), headView.getPaddingBottom());
                    headView.invalidate();
                }
                if (state == STATE_RELEASE) {
                    // The same padding rule holds in release, so the header grows past its full
                    // height; a 120 px drag with headHeight 80 leaves 40 px of space above it.
                    int topPadding = (tempY - startY) - headHeight;
                    headView.setPadding(headView.getPaddingLeft(), topPadding, headView.getPaddingRight(), headView.getPaddingBottom());
                    headView.invalidate();
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets arrow, progress and labels for the current state. Refreshing shows the header at its
     * original padding and done hides it again.
     */
    private void updateHeaderByState() {
        switch (state) {
            case STATE_PULL:
                progressBar.setVisibility(ProgressBar.GONE);
                tipsTextView.setVisibility(TextView.VISIBLE);
                lastUpdatedTextView.setVisibility(TextView.VISIBLE);
                // A turn held by fillAfter is cleared first, so the arrow shows unrotated unless
                // the reverse turn below runs.
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.VISIBLE);
                // Only a return from release plays the reverse turn, and flipped is cleared so it
                // plays once.
                if (flipped) {
                    flipped = false;
                    arrowImageView.clearAnimation();
                    arrowImageView.startAnimation(reverseFlipAnimation);
                }
                tipsTextView.setText(R.string.pull_to_refresh_pull_label);
                break;

            case STATE_RELEASE:
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(ProgressBar.GONE);
                tipsTextView.setVisibility(TextView.VISIBLE);
                lastUpdatedTextView.setVisibility(TextView.VISIBLE);
                arrowImageView.clearAnimation();
                // The arrow turns 180 degrees and stays turned while in release.
                arrowImageView.startAnimation(flipAnimation);
                tipsTextView.setText(R.string.pull_to_refresh_release_label);
                break;

            case STATE_REFRESHING:
                // Restoring the layout's top padding shows the whole header while the refresh
                // runs.
                headView.setPadding(headView.getPaddingLeft(), headPaddingTop, headView.getPaddingRight(), headView.getPaddingBottom());
                headView.invalidate();
                progressBar.setVisibility(ProgressBar.VISIBLE);
                arrowImageView.clearAnimation();
                arrowImageView.setVisibility(View.GONE);
                tipsTextView.setText(R.string.pull_to_refresh_refreshing_label);
                lastUpdatedTextView.setVisibility(TextView.GONE);
                break;

            case STATE_DONE:
                // Negative padding hides the header again, and the arrow image is reset for the
                // next pull.
                headView.setPadding(headView.getPaddingLeft(), headHeight * -1, headView.getPaddingRight(), headView.getPaddingBottom());
                headView.invalidate();
                progressBar.setVisibility(ProgressBar.GONE);
                arrowImageView.clearAnimation();
                arrowImageView.setImageResource(R.drawable.ic_pulltorefresh_arrow);
                tipsTextView.setText(R.string.pull_to_refresh_pull_label);
                lastUpdatedTextView.setVisibility(TextView.VISIBLE);
                break;
        }
    }

    /**
     * Starts a refresh from code without any touch: it selects row 0, which is the header, shows
     * the refreshing header and calls the listener.
     */
    public void startRefreshing() {
        this.setSelection(0);
        state = STATE_REFRESHING;
        updateHeaderByState();
        notifyRefresh();
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * The label goes into the last-updated text before the header is hidden, so it shows on the
     * next pull.
     */
    public void completeRefresh(String label) {
        lastUpdatedTextView.setText(label);
        resetHeader();
    }

    /**
     * Hides the header by moving to done; unlike startRefreshing it does not call the listener.
     */
    public void resetHeader() {
        state = STATE_DONE;
        updateHeaderByState();
    }

    private void notifyRefresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * Measures the header with no parent size. A positive layout height is used exactly; otherwise
     * the height is unspecified and wraps the content.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With size 0 and an unspecified parent mode, both fill-parent and wrap-content widths
        // come out unspecified; a width given in pixels is used exactly.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * The owner implements this to run the refresh. It is called when a pull is released past the
     * threshold or when startRefreshing runs.
     */
    public interface OnRefreshListener {

        void onRefresh();
    }

}
