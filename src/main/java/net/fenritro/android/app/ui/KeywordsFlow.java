/*
 * Scatters up to MAX_KEYWORDS strings over a FrameLayout as TextViews with a random colour, size
 * and slot, and swaps each set in and out with paired animations. addKeyword fills the word list.
 * flowKeywords, limited to one run per duration, plays exit animations on the current children and
 * then calls layoutKeywords to build fresh views. Those views are split above and below the
 * vertical centre, and placeViews nudges each one toward the centre before adding it with an entry
 * animation. onGlobalLayout re-runs the layout when the size changes.
 */
package net.fenritro.android.app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.LinkedList;
import java.util.Random;
import java.util.Vector;

/** 
 * 展示题目知识点的控件，随机生成Textview 
 */

public class KeywordsFlow extends FrameLayout implements
		ViewTreeObserver.OnGlobalLayoutListener {

	/**
	 * Static, so every instance shares these objects, and each initFlow call replaces them for all
	 * instances.
	 */
	private static AlphaAnimation alphaInAnim;
	private static AlphaAnimation alphaOutAnim;
	// 置换动画
	private static ScaleAnimation shrinkAnim;
	private static ScaleAnimation growAnim;

	private static ScaleAnimation zoomInAnim;
	private static ScaleAnimation zoomOutAnim;
	public static final int MODE_NONE = 0;
	public static final int MODE_SCALE_UP = 1;
	public static final int MODE_SCALE_DOWN = 2;
	public static final int MODE_ZOOM = 3;

	public static final int DIRECTION_LEFT = 1;
	public static final int DIRECTION_RIGHT = 2;

	public static final int DIRECTION_TOP = DIRECTION_LEFT;
	public static final int DIRECTION_BOTTOM = DIRECTION_RIGHT;

	public static final int DIRECTION_UP = 3;
	public static final int DIRECTION_DOWN = 4;

	public static final long DEFAULT_DURATION = 800;// 动画间隔

	public static final int MAX_KEYWORDS = 10;
	public static final int KEYWORD_MAX_SIZE = 25;
	public static final int KEYWORD_MIN_SIZE = 15;

	private static Interpolator interpolator;

	private int layoutWidth;
	private int layoutHeight;
	private long lastFlowTime;
	private long duration;// 动画间隔
	/**
	 * Set by flowKeywords and cleared by layoutKeywords, which adds nothing while it is false. A
	 * flow requested before the view has a size keeps it set, so the first onGlobalLayout performs
	 * that layout.
	 */
	private boolean flowPending;
	private int inDirection;
	private int outDirection;

	private Random random;

	private Vector<String> keywords;
	private OnClickListener itemClickListener;

	public KeywordsFlow(Context context) {
		super(context);
		initFlow();
	}

	public KeywordsFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		initFlow();
	}

	public KeywordsFlow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initFlow();
	}

	/**
	 * 初始动画
	 */
	private void initFlow() {
		lastFlowTime = 0;
		duration = DEFAULT_DURATION;
		random = new Random();
		keywords = new Vector<String>(MAX_KEYWORDS);
		getViewTreeObserver().addOnGlobalLayoutListener(this);
		interpolator = AnimationUtils.loadInterpolator(getContext(),
				android.R.anim.decelerate_interpolator);
		alphaInAnim = new AlphaAnimation(0f, 1f);
		alphaOutAnim = new AlphaAnimation(1f, 0f);
		// Entry shrinks from twice the size and exit grows to twice the size, while the zoom pair
		// scales from and to nothing; all of them pivot on the view's top-left corner.
		shrinkAnim = new ScaleAnimation(2f, 1f, 2f, 1f);
		growAnim = new ScaleAnimation(1f, 2f, 1f, 2f);
		zoomInAnim = new ScaleAnimation(0, 1, 0, 1);
		zoomOutAnim = new ScaleAnimation(1, 0, 1, 0);
	}

	/**
	 * 获取两个动画基于当前时间的时间间隔间隔
	 * @return
	 */
	public long getDuration() {
		return duration;
	}

	/**
	 * 设定关键词流动动画切换时间间隔
	 * @param duration
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 增加一组关键词语
	 * @param keyword
	 * @return
	 */
	public boolean addKeyword(String keyword) {
		// 防越界
		if (keywords.size() < MAX_KEYWORDS)
			return keywords.add(keyword);
		else
			return false;
	}

	/**
	 * 流动关键词        
	 * @param direction
	 * @return
	 */
	public boolean flowKeywords(int direction) {
		// Returns true only when a new set of views was laid out. A call made within duration ms,
		// for example 500 ms after the last layout with the default 800, does nothing. Any
		// direction other than 1 or 2 keeps the previous in and out directions.
		boolean laidout = false;
		// 如果动画可以开始
		if (System.currentTimeMillis() - lastFlowTime > duration) {
			flowPending = true;
			if (direction == DIRECTION_TOP) {
				inDirection = DIRECTION_TOP;
				outDirection = DIRECTION_DOWN;
			} else if ((direction == DIRECTION_BOTTOM)) {
				inDirection = DIRECTION_UP;
				outDirection = DIRECTION_BOTTOM;
			}
			// 开始隐藏动画，反向动画
			animateOutViews();
			// 流动关键词，更新layout
			laidout = layoutKeywords();
		}

		return laidout;
	}

	@SuppressWarnings({ "unused"})
	private void animateOutViews() {
		// Walks backwards so that removing a child does not shift the indices still to visit.
		// Views already hidden by an earlier exit are dropped, and the rest start their exit
		// animation.
		for (int i = getChildCount() - 1; i >= 0; --i) {
			TextView view = (TextView) getChildAt(i);
			if (view.getVisibility() == View.GONE) {
				removeView(view);
			} else {
				FrameLayout.LayoutParams lp = (LayoutParams) view
						.getLayoutParams();
				// TODO 展示随机的动画效果
				AnimationSet as = createAnimation(new int[] { lp.leftMargin,
						lp.topMargin, view.getWidth() }, layoutWidth >> 1,
						layoutHeight >> 1, outDirection);
				view.startAnimation(as);
				as.setAnimationListener(new FlowAnimationListener(this, view));
			}
		}
	}

	/**
	 * 布放keywords到视图上以动画方式                                    
	 * @return
	 */
	private boolean layoutKeywords() {
		// 如果不等待，直接返回
		if (layoutWidth <= 0 || layoutHeight <= 0 || keywords == null
				|| keywords.size() <= 0 || !flowPending) {
			return false;
		} else {
			// Cleared here so that one flowKeywords request yields at most one layout, even if
			// onGlobalLayout fires again.
			flowPending = false;
		}

		lastFlowTime = System.currentTimeMillis();
		// 开始关键词流动布局
		TextView view;
		int[] offset;
		int widthCenter = layoutWidth >> 1;
		int heightCenter = layoutHeight >> 1;
		// 最多添加keywords.size()个tag,超过不予加入
		int size = keywords.size();
		// One slot per keyword. Width 600, height 400 and 5 keywords give x 120 and y 80, so the
		// left slots are 0 to 480 in steps of 120 and the top slots are 20 to 340, with y >> 2
		// adding the 20.
		int x = layoutWidth / size; // 横向间隔
		int y = layoutHeight / size;// 纵向间隔
		LinkedList<Integer> xRange = new LinkedList<Integer>();
		LinkedList<Integer> yRange = new LinkedList<Integer>();
		for (int i = 0; i < size; ++i) {
			xRange.add(x * i);
			// 关键词纵向偏移量为四分之一纵向间隔
			yRange.add(i * y + (y >> 2));
		}
		//TODO 知识点之间距离需要避免重合
		LinkedList<TextView> topViews = new LinkedList<TextView>();
		LinkedList<TextView> bottomViews = new LinkedList<TextView>();
		// 为当前每个关键词创建TextView对象，并加入到视图
		for (int i = 0; i < size; ++i) {
			String keyword = keywords.get(i);
			// 产生随机颜色
			int color = 0xff000000 | random.nextInt(0x0077ffff);

			// pickPosition removes the slots it picks, and each list holds exactly size entries
			// for size iterations, so no slot repeats and no list runs empty.
			offset = pickPosition(random, xRange, yRange, x);

			// 生成随机FONTSIZE
			int fontSize = KEYWORD_MIN_SIZE + random.nextInt(KEYWORD_MAX_SIZE - KEYWORD_MIN_SIZE + 1);

			view = new TextView(getContext());
			view.setOnClickListener(itemClickListener);
			view.setText(keyword);
			view.setTextColor(color);
			view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
			view.setShadowLayer(2f, 2f, 2f, 0xff696969);
			view.setGravity(Gravity.CENTER);

			int w = (int) Math.ceil(view.getPaint().measureText(keyword));
			offset[2] = w;

			// With width 600, x 120, slot 480 and w 100, the right end 580 passes 540, so the left
			// edge becomes 380 to 439. A view at slot 0 instead moves to between 40 and 119.
			if (offset[0] + w > layoutWidth - (x >> 1)) {// 如果左端点越界
				// 修正x到合适的位置
				offset[0] = layoutWidth - w - x + random.nextInt(x >> 1);
			} else if (offset[0] == 0) {// 如果左端点在边界最左
				offset[0] = Math.max(random.nextInt(x), x / 3);
			}
			// 记录偏移距离Y轴的绝对值
			offset[3] = Math.abs(offset[1] - heightCenter);
			view.setTag(offset);// 将偏移数组作为view的tag
			// 将 中心点y坐标 在中线以上的maybeKeyword与以下的分开，为随机换位做准备
			if (offset[1] > heightCenter) {
				bottomViews.add(view);
			} else {
				topViews.add(view);
			}
		}
		
		// 将在屏幕上方的tv放上屏幕
		placeViews(topViews, widthCenter, heightCenter, y);
		// 将在屏幕下方的tv放上屏幕
		placeViews(bottomViews, widthCenter, heightCenter, y);
		// 恢复锁定，开始流动
		return true;
	}

	/**
	 * 依据偏差排列放置keywords
	 */
	private void placeViews(LinkedList<TextView> views, int widthCenter,
							int heightCenter, int y) {
		// 优先放置中线偏差最小的keywords
		int size = views.size();
		// Sorts the group nearest-first by distance from the centre, so views closest to the
		// centre are placed first.
		sortByOffset(views, size);

		int[] offset;
		int offsetY;
		// 定义动画
		AnimationSet as;

		TextView view;
		for (int i = 0; i < size; ++i) {
				// 遍历View，检测将要放置的偏移坐标，并作必要的调整
			view = views.get(i);
			offset = (int[]) view.getTag();
			// A view on the centre line makes every product in the scan below zero, so m stays 0
			// and the division by its sign is never reached.
			offsetY = offset[1] - heightCenter;
			// 取出y轴中心偏移量,默认为0
			int absOffset = Math.abs(offsetY);
			// 维护一个minMargin
			int m = absOffset;
			// 从已放置的视图中向前查找，寻找同一边且在x轴上重合的视图
			for (int j = i - 1; j >= 0; --j) {
				TextView compareWith = views.get(j);
				int[] compareOffset = (int[]) compareWith.getTag();
				int x1 = compareOffset[0];
				int x2 = x1 + compareOffset[2];
				// 如果不在同一“边”
				if ((compareOffset[1] - heightCenter) * offsetY <= 0 
					// 或者在x轴上没有重合
					|| !overlaps(x1, x2, offset[0], offset[0] + offset[2])) {
					continue;
				}
				//如果在X轴存在重合
				// 计算正在观察的与先前已布置好的Y轴距离
				m = Math.abs(offset[1] - compareOffset[1]);
				// 如果距离大于纵向间隔
				if (m > y) {
					// m keeps the vertical gap only when that gap exceeds y; the other two
					// branches both leave m at 0, so the view stays where it is.
					break;
				} else if (absOffset > 0) {
					// 去除中心点重叠
					m = 0;
					break;
				} else {
					m = absOffset;
					break;
				}
			}
			// 如果距离大于纵向间隔，向中心靠拢
			if (m > y) {
				// 超出纵向间隔的距离
				int minDistance = m - y;
				// 随机偏移距离，至少为其一半
				int n = Math.max(random.nextInt(minDistance),minDistance >> 1);
				// 获得偏移正负，y轴偏移向中心转移
				n = n * offsetY / Math.abs(offsetY);
				// Example: top 340, centre 200, y 80 and no overlapping view give m 140,
				// minDistance 60 and n from 30 to 59, so the top moves to between 281 and 310.
				offset[1] -= n;// 放在上方或者下方
				// 更新偏移值
				offset[3] = Math.abs(offset[1] - heightCenter);
				// 依据偏移值，重新排列上方/下方的keyTV
				sortByOffset(views, i + 1);
			}
			// 添加view到视图
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// 设置各个TextView对象的gravity属性
			lp.gravity = Gravity.TOP | Gravity.LEFT;
			lp.leftMargin = offset[0];
			lp.topMargin = offset[1];
			addView(view, lp);
			// 建立动画并开始播放
			as = createAnimation(offset,widthCenter, heightCenter, inDirection);
			view.startAnimation(as);
		}
	}

	/**
	 * TOP fades in, shrinks from double size and slides in from twice the view centre's offset
	 * from the middle; a view centred at x 400 with centerX 300 starts 200 px to the right. BOTTOM
	 * reverses this. DOWN fades, zooms to nothing and slides the top-left corner to the middle,
	 * and UP reverses DOWN. Any other value adds no animations.
	 */
	public AnimationSet createAnimation(int offset[], int centerX, int centerY,
			int direction) {
		AnimationSet as = new AnimationSet(true);
		as.setInterpolator(interpolator);

		TranslateAnimation ta;
		if (direction == DIRECTION_TOP) {
			as.addAnimation(alphaInAnim);
			as.addAnimation(shrinkAnim);
			ta = new TranslateAnimation(
					((offset[0] + (offset[2] >> 1)) - centerX) << 1, 0,
					(offset[1] - centerY) << 1, 0);
		} else if (direction == DIRECTION_BOTTOM) {
			as.addAnimation(alphaOutAnim);
			as.addAnimation(growAnim);
			ta = new TranslateAnimation(0,
					((offset[0] + (offset[2] >> 1)) - centerX) << 1, 0,
					(offset[1] - centerY) << 1);
		} else if (direction == DIRECTION_DOWN) {
			as.addAnimation(alphaOutAnim);
			as.addAnimation(zoomOutAnim);
			ta = new TranslateAnimation(0, -offset[0] + centerX, 0, -offset[1]
					+ centerY);
		} else if (direction == DIRECTION_UP) {
			as.addAnimation(alphaInAnim);
			as.addAnimation(zoomInAnim);
			ta = new TranslateAnimation(-offset[0] + centerX, 0, -offset[1]
					+ centerY, 0);
		} else {
			// This should not occur
			ta = null;
		}
		if (ta != null) {
			as.addAnimation(ta);
		}
		as.setDuration(duration);
		return as;
	}

	/**
	 * Swap sort of the first length entries by tag distance, ascending; entries past length keep
	 * their place. Distances 50, 10, 30 end up as 10, 30, 50.
	 */
	private void sortByOffset(LinkedList<TextView> tvs, int length) {
		int i, j;
		int off, offT;
		TextView tmpView;
		for (i = 0; i < length; ++i) {
			off = ((int[]) tvs.get(i).getTag())[3];
			for (j = i + 1; j < length; ++j) {
				offT = ((int[]) tvs.get(j).getTag())[3];
				if (offT < off) {
					off = offT;
					//大的数沉底，小的先取出去
					tmpView = tvs.get(i);
					tvs.set(i, tvs.get(j));
					tvs.set(j, tmpView);
				}
			}
		}
	}

	/**
	 * 检测两个线段是否覆盖
	 *@param a1
	 *@param a2
	 *@param b1
	 *@param b2
	 *@return
	 */
	private boolean overlaps(int a1, int a2, int b1, int b2) {
		// The ends are inclusive, so ranges that only touch, such as 0 to 100 and 100 to 150,
		// count as overlapping.
		return (b1 >= a1 && b1 <= a2) || (b2 >= a1 && b2 <= a2)
				|| (a1 >= b1 && a1 <= b2) || (a2 >= b1 && a2 <= b2);
	}

	/**
	 * 获取随机布局
	 * @param random
	 * @param x
	 * @param y
	 * @param margin
	 * @return
	 */
	private int[] pickPosition(Random random,LinkedList<Integer> x, LinkedList<Integer> y, int margin) {
		int[] tmp = new int[4];
		// 通过remove取x坐标,避免重复
		int index = random.nextInt(x.size());
		tmp[0] = x.remove(index);
		index = random.nextInt(y.size());
		tmp[1] = y.remove(index);
		return tmp;
	}

	public void onGlobalLayout() {
		int w = getWidth();
		int h = getHeight();
		// measure
		if (layoutWidth != w || layoutHeight != h) {
			// Runs only when the size changes, and layoutKeywords still needs a pending flow
			// before it adds views.
			layoutWidth = w;
			layoutHeight = h;
			layoutKeywords();
		}
}

	public Vector<String> getKeywords() {
		return this.keywords;
	}

	public void clearKeywords() {
		// Leaves the current views on screen until a later flow animates them out or clearViews
		// runs.
		keywords.clear();
	}

	public void clearViews() {
		this.removeAllViews();
	}

	public void setOnItemClickListener(OnClickListener l) {
		// Applied as views are created in layoutKeywords, so views already on screen keep the
		// earlier listener.
		itemClickListener = l;
	}

	/**
	 * Hides a keyword once its flow-out animation ends; the next flow removes it.
	 */
	static class FlowAnimationListener implements Animation.AnimationListener {

		final KeywordsFlow outer;
		private final TextView view;

		FlowAnimationListener(KeywordsFlow keywordsflow, TextView textview) {
			outer = keywordsflow;
			view = textview;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationRepeat(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			view.setVisibility(View.GONE);
		}
	}

}
