/*
 * Hosts a panel that slides vertically over a content view, with snap positions at collapsed
 * (offset 0), expanded (1), a top anchor and a bottom anchor between them. onMeasure takes child 0
 * as the content, child 1 as the sliding panel and child 2 as a top view, and derives slideRange
 * from the panel's measured height. Touches pass through dispatchTouchEvent, which chooses between
 * the children and the drag helper. The helper's callback moves the panel, and onPanelDragged
 * recomputes slideOffset from the panel's top and then onSlide updates the sub-views. When
 * dragging stops, the settled offset is mapped to a PanelState. While needsRelayout is set, state
 * changes apply directly and the next onLayout turns panelState into a slideOffset; otherwise
 * setPanelState animates.
 */
package com.ixroro.mall.core.views.SlidingUpView;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.ViewDragHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.ixroro.mall.core.R;
import com.ixroro.mall.core.location.PriceFormatter;
import com.ixroro.mall.core.views.PullListView;
import com.ixroro.util.Logger;
import com.nineoldandroids.view.animation.AnimatorProxy;

import java.util.ArrayList;
import java.util.List;

public class SlidingUpLayout extends ViewGroup {
    private static final String DRAG_TAG = "ViewDragHelper";

    private static final String TAG = SlidingUpLayout.class.getSimpleName();

    /**
     * Read with obtainStyledAttributes in the constructor; index 0 of the returned array is
     * android:gravity.
     */
    private static final int[] GRAVITY_ATTRS = new int[]{
            android.R.attr.gravity
    };

    /**
     * Collapsed panel height in dp, used only when the XML gives no SUVPanelHeight; the
     * constructor scales it by screen density.
     */
    private static final int DEFAULT_PANEL_HEIGHT = 68;
    /**
     * An anchor of 1.0 coincides with the expanded position, so the drag view's click handler then
     * toggles between expanded and collapsed instead of stopping at an anchor.
     */
    private static final float DEFAULT_ANCHOR_POINT = 1.0f;
    /**
     * Above 1.0, so it is treated as a pixel distance and converted to a fraction of slideRange in
     * onMeasure.
     */
    private static final int DEFAULT_BOTTOM_ANCHOR_POINT = 340;
    private static final int DEFAULT_SHADOW_HEIGHT = 4;
    private static final int DEFAULT_FADE_COLOR = 0x99000000;
    private static final int DEFAULT_FLING_VELOCITY = 100;

    private static final boolean DEFAULT_OVERLAY = false;
    private static final boolean DEFAULT_CLIP_PANEL = true;
    private static final int DEFAULT_START_OFFSET = 0;

    private static PanelState DEFAULT_PANEL_STATE = PanelState.COLLAPSED;
    private final Paint fadePaint = new Paint();
    private final Drawable shadowDrawable;
    private final DragHelper dragHelper;
    private final Rect clipRect = new Rect();

    /**
     * Set when a downward MOVE was cancelled for a pulling PullListView; a later upward MOVE reads
     * it to decide whether to restart the child's gesture with a DOWN.
     */
    boolean pullListHandled = false;
    private int minFlingVelocity = DEFAULT_FLING_VELOCITY;
    private int coveredFadeColor = DEFAULT_FADE_COLOR;
    /**
     * -1 means not given in XML; the constructor replaces it with the density-scaled default, as
     * it does for shadowHeight and parallaxOffset.
     */
    private int panelHeight = -1;
    private int shadowHeight = -1;
    private int parallaxOffset = -1;
    private int scrollableViewId;
    private boolean showToolView = false;
    private boolean overlayed = DEFAULT_OVERLAY;
    private boolean clipPanel = DEFAULT_CLIP_PANEL;
    /**
     * Area whose down touch lets the drag helper capture the panel while the view pager is
     * visible, and whose click cycles the panel state; onMeasure falls back to the panel itself
     * when none is set.
     */
    private View dragView;
    private View searchContainer;
    /**
     * Resource ids from XML attributes; -1 means the attribute was absent and onFinishInflate
     * skips the lookup.
     */
    private int dragViewId = -1;
    private int searchContainerId = -1;
    private int viewPagerId = -1;
    private int toolViewId = -1;

    private View scrollableView;
    /**
     * Parent of scrollableView; updateScrollableHeight resizes this parent rather than the
     * scrollable view itself.
     */
    private ViewGroup scrollableParent;

    private ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    private View.OnClickListener fadeClickListener;

    private boolean touchEnabled;
    private PanelState panelState = DEFAULT_PANEL_STATE;
    private PanelState previousPanelState = DEFAULT_PANEL_STATE;

    /**
     * Fraction of slideRange where the top anchor sits; onMeasure converts any value above 1.0
     * from pixels to a fraction.
     */
    private float anchorPoint = DEFAULT_ANCHOR_POINT;
    /**
     * Same rule as anchorPoint, but onSlide and the release logic use it only when canMoveToBottom
     * is false.
     */
    private float bottomAnchorPoint = DEFAULT_BOTTOM_ANCHOR_POINT;
    /**
     * Keeps the pixel value given before conversion; the first draw uses it as the view pager's
     * height.
     */
    private float rawBottomAnchorPoint = DEFAULT_BOTTOM_ANCHOR_POINT;
    /**
     * How far hideSearchView moves the search container up; filled in by a runnable posted from
     * onFinishInflate, so it is 0 until that runs.
     */
    private float searchTranslation = 0;

    /**
     * Down position in this layout's coordinates, recorded in dispatchTouchEvent;
     * onInterceptTouchEvent compares later positions against it to detect a tap.
     */
    private float lastTouchX;
    private float lastTouchY;

    /**
     * Y of the previous DOWN or MOVE, so each MOVE yields the step since the last event.
     */
    private float lastMotionY;
    private boolean interceptingTouch = false;
    /**
     * True while a child such as the scrollable list is consuming the current gesture;
     * onInterceptTouchEvent then refuses to intercept and cancels the drag helper.
     */
    private boolean childHandlingTouch = false;
    /**
     * Touch-region flags for the current gesture, set on DOWN and cleared on UP or CANCEL.
     */
    private boolean dragViewTouched = false;
    private boolean mainViewTouched = false;
    private boolean viewPagerTouched = false;

    private View contentView;
    private View mainView;
    private View topView;
    private View distanceControlView;
    private ViewPager viewPager;
    private View toolView;

    private DisplayMetrics displayMetrics;

    /**
     * Paging flags set by the host: firstPage lets a downward drag at the top of the list move the
     * panel, lastPage lets an upward drag at the end of the list reach the panel, and
     * canMoveToBottom chooses between collapsing fully and stopping at the bottom anchor.
     */
    private boolean firstPage = true;
    private boolean lastPage = true;
    private boolean canMoveToBottom = true;

    private List<PanelSlideListener> panelSlideListeners = new ArrayList<PanelSlideListener>();

    /**
     * Duration in ms of the search container animations; the drag helper can change it through the
     * callback's setAnimationDuration.
     */
    private int animationDuration = 600;
    /**
     * Whether the slide offset must be recomputed from the panel state on the next layout.
     */
    private boolean needsRelayout = true;
    /**
     * When true, the next drawChild call sizes the scrollable parent, drag view, distance control
     * and view pager once, then clears the flag; setReFirstSize can set it again.
     */
    private boolean needsFirstSizeUpdate = true;
    /**
     * Pixels between the collapsed and expanded panel tops: panel measured height minus
     * panelHeight. For a 900 px panel with a 100 px collapsed height the range is 800.
     */
    private int slideRange;
    private boolean bottomGravity;


    /**
     * Current position as a fraction of slideRange: 0 collapsed, 1 expanded, negative when hidden
     * below the collapsed position.
     */
    private float slideOffset;
    /**
     * Cleared on every intercepted DOWN; while set, dispatchTouchEvent hands non-DOWN events
     * straight to the children and tryCaptureView refuses capture.
     */
    private boolean ignoreTouch;

    public SlidingUpLayout(Context context) {
        this(context, null);
    }

    public SlidingUpLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads gravity and the SUV attributes, fills density-scaled defaults, picks the shadow
     * drawable and builds the drag helper. In edit mode it stops early with a null shadow and drag
     * helper, so touch and scroll code does not run in the layout preview.
     */
    public SlidingUpLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (isInEditMode()) {
            shadowDrawable = null;
            dragHelper = null;
            return;
        }

        Interpolator scrollerInterpolator = null;

        if (attrs != null) {
            // When attrs exist the gravity defaults to NO_GRAVITY, which setGravity rejects, so an
            // inflated layout must declare android:gravity as top or bottom.
            TypedArray ta = context.obtainStyledAttributes(attrs, GRAVITY_ATTRS);
            if (ta != null) {
                final int gravity = ta.getInt(0, Gravity.NO_GRAVITY);
                setGravity(gravity);
                ta.recycle();
            }

            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingUpLayout);

            if (a != null) {
                panelHeight = a.getDimensionPixelSize(R.styleable.SlidingUpLayout_SUVPanelHeight, -1);
                shadowHeight = a.getDimensionPixelSize(R.styleable.SlidingUpLayout_SUVShadowHeight, -1);
                parallaxOffset = a.getDimensionPixelSize(R.styleable.SlidingUpLayout_SUVParallaxOffset, -1);
                minFlingVelocity = a.getInt(R.styleable.SlidingUpLayout_SUVFlingVelocity, DEFAULT_FLING_VELOCITY);
                coveredFadeColor = a.getColor(R.styleable.SlidingUpLayout_SUVFadeColor, DEFAULT_FADE_COLOR);
                dragViewId = a.getResourceId(R.styleable.SlidingUpLayout_SUVDragView, -1);
                scrollableViewId = a.getResourceId(R.styleable.SlidingUpLayout_SUVScrollableView, -1);
                searchContainerId = a.getResourceId(R.styleable.SlidingUpLayout_SUVSearchViewContainer, -1);
                viewPagerId = a.getResourceId(R.styleable.SlidingUpLayout_SUVViewPager, -1);
                toolViewId = a.getResourceId(R.styleable.SlidingUpLayout_SUVToolView, -1);
                overlayed = a.getBoolean(R.styleable.SlidingUpLayout_SUVOverlay, DEFAULT_OVERLAY);
                clipPanel = a.getBoolean(R.styleable.SlidingUpLayout_SUVClipPanel, DEFAULT_CLIP_PANEL);
                anchorPoint = a.getFloat(R.styleable.SlidingUpLayout_SUVAnchorPoint, DEFAULT_ANCHOR_POINT);
                bottomAnchorPoint = a.getDimension(R.styleable.SlidingUpLayout_SUVBottomAnchorPoint, DEFAULT_BOTTOM_ANCHOR_POINT);
                rawBottomAnchorPoint = bottomAnchorPoint;

                // The attribute stores an ordinal, so its integer values must follow the order of
                // PanelState's constants.
                panelState = PanelState.values()[a.getInt(R.styleable.SlidingUpLayout_SUVInitialState, DEFAULT_PANEL_STATE.ordinal())];

                final int interpolatorResId = a.getResourceId(R.styleable.SlidingUpLayout_SUVScrollInterpolator, -1);

                if (interpolatorResId != -1) {
                    scrollerInterpolator = AnimationUtils.loadInterpolator(context, interpolatorResId);
                }
                a.recycle();
            }
        }

        final float density = context.getResources().getDisplayMetrics().density;

        if (panelHeight == -1) {
            // Rounds to the nearest pixel; with density 1.5 the 4 dp shadow gives 6.5 and the cast
            // keeps 6.
            panelHeight = (int) (DEFAULT_PANEL_HEIGHT * density + 0.5f);
        }
        // 这个值是  阴影部分的高度
        if (shadowHeight == -1) {
            shadowHeight = (int) (DEFAULT_SHADOW_HEIGHT * density + 0.5f);
        }

        if (parallaxOffset == -1) {
            parallaxOffset = (int) (DEFAULT_START_OFFSET * density);
        }

        // setGravity has run before this point, so the shadow drawable matches the chosen gravity:
        // above the panel for bottom gravity, below it for top gravity.
        if (shadowHeight > 0) {
            if (bottomGravity) {
                shadowDrawable = getResources().getDrawable(R.drawable.above_shadow);
            } else {
                shadowDrawable = getResources().getDrawable(R.drawable.below_shadow);
            }
        } else {
            shadowDrawable = null;
        }

        // Without this the ViewGroup would skip draw, and the shadow painted in draw would never
        // appear.
        setWillNotDraw(false);

        dragHelper = DragHelper.create(this, 100.0f, scrollerInterpolator, new PanelDragCallback());
        // The fling threshold is given in dp per second, so it is scaled by density; 100 at
        // density 2 becomes 200.
        dragHelper.setMinVelocity(minFlingVelocity * density);

        touchEnabled = true;
        displayMetrics = getResources().getDisplayMetrics();
    }

    /**
     * Reports true only when the background drawable is fully opaque; a view with no background
     * counts as see-through.
     */
    private static boolean isViewOpaque(View v) {
        Drawable bg = v.getBackground();
        if (bg != null) {
            return bg.getOpacity() == PixelFormat.OPAQUE;
        }
        return false;
    }

    /**
     * 最上面的那个view
     */
    public View getmTopView() {
        return topView;
    }

    public void setShowToolView(boolean showToolView) {
        this.showToolView = showToolView;
    }

    /**
     * On the last page a PullListView is switched to its no-more-data state, with the adapter size
     * passed along.
     */
    public void setLastPage(boolean b, int mAdapterSize) {
        lastPage = b;
        if (lastPage && scrollableView instanceof PullListView) {
            Logger.debug(TAG, "这是请求数据的最后一页");
            PullListView p = (PullListView) scrollableView;
            p.setLoadingState(PullListView.LoadingState.LOADING_NO_MORE_DATA, mAdapterSize);
        } else {
            Logger.debug(TAG, "这不是请求数据的最后一页");
        }
    }

    public boolean isLastPage() {
        return lastPage;
    }

    public void setIsFirstPage(boolean b) {
        firstPage = b;
    }

    public void setCanMoveToBottom(boolean b) {
        canMoveToBottom = b;
    }

    /**
     * Resolves the XML-given ids to views once the children exist; the search container's
     * height-dependent translation is computed in a posted runnable so it runs after the container
     * has been laid out.
     */
    @Override
    protected void onFinishInflate() {
        Logger.debug(TAG, "-------------- onFinishInflate");
        super.onFinishInflate();
        if (dragViewId != -1) {
            setDragView(findViewById(dragViewId));
        }

        if (scrollableViewId != -1) {
            setScrollableView(findViewById(scrollableViewId));
        }

        if (searchContainerId != -1) {
            searchContainer = findViewById(searchContainerId);
            searchContainer.post(new Runnable() {
                @Override
                public void run() {
                    searchTranslation = PriceFormatter.dipToPxFloat(76f, displayMetrics);
                    Logger.debug(TAG, " =================xxxxxxxxxxxxxxxxxx " + searchTranslation +
                            "     " + searchContainer.findViewById(R.id.search_view).getHeight() +
                            "       " + searchContainer.findViewById(R.id.search_view).getBottom());
                }
            });
        }

        if (viewPagerId != -1) {
            viewPager = (ViewPager) findViewById(viewPagerId);
        }

        if (toolViewId != -1) {
            toolView = findViewById(toolViewId);
        }

        distanceControlView = findViewById(R.id.distance_control);

    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        Logger.debug(TAG, "-------------- onWindowFocusChanged");
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Only TOP and BOTTOM are accepted; any other value throws. A relayout is requested only when
     * the layout has already been laid out once.
     */
    public void setGravity(int gravity) {
        if (gravity != Gravity.BOTTOM && gravity != Gravity.TOP) {
            throw new IllegalArgumentException("gravity must be set to either top or bottom");
        }
        bottomGravity = gravity == Gravity.BOTTOM;
        if (!needsRelayout) {
            requestLayout();
        }
    }

    public int getCoveredFadeColor() {
        return coveredFadeColor;
    }

    public void setCoveredFadeColor(int color) {
        coveredFadeColor = color;
        requestLayout();
    }

    /**
     * Touch needs the flag, a panel view found by onMeasure and a panel that is not hidden; every
     * touch path checks this.
     */
    public boolean isTouchEnabled() {
        return touchEnabled && mainView != null && panelState != PanelState.HIDDEN;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    /**
     * Animates to offset 0; does nothing if the layout is disabled or has no panel yet.
     */
    protected void collapsePanel() {
        smoothSlideTo(0f, 0);
    }

    public int getShadowHeight() {
        return shadowHeight;
    }

    public void setShadowHeight(int val) {
        shadowHeight = val;
        if (!needsRelayout) {
            invalidate();
        }
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * Equal values return at once; when collapsed the panel is re-slid to offset 0 so it sits at
     * the new collapsed height.
     */
    public void setPanelHeight(int val) {
        if (getPanelHeight() == val) {
            return;
        }

        panelHeight = val;
        if (!needsRelayout) {
            requestLayout();
        }

        if (getPanelState() == PanelState.COLLAPSED) {
            collapsePanel();
            invalidate();
            return;
        }
    }

    /**
     * Scales the parallax distance by the offset, treating a negative (hidden) offset as 0. A
     * parallax of 100 at offset 0.3 gives 30, returned as -30 for bottom gravity.
     */
    public int getCurrentParallaxOffset() {
        // Clamp slide offset at zero for parallax computation;
        int offset = (int) (parallaxOffset * Math.max(slideOffset, 0));
        return bottomGravity ? -offset : offset;
    }

    public void setParallaxOffset(int val) {
        parallaxOffset = val;
        if (!needsRelayout) {
            requestLayout();
        }
    }

    public int getMinFlingVelocity() {
        return minFlingVelocity;
    }

    public void setMinFlingVelocity(int val) {
        minFlingVelocity = val;
    }

    public void addPanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.add(listener);
    }

    public void removePanelSlideListener(PanelSlideListener listener) {
        panelSlideListeners.remove(listener);
    }

    public void setFadeOnClickListener(View.OnClickListener listener) {
        fadeClickListener = listener;
    }

    /**
     * Clears the click listener of the previous drag view before wiring the new one, so only one
     * view cycles the panel state.
     */
    public void setDragView(View dragView) {
        if (this.dragView != null) {
            this.dragView.setOnClickListener(null);
        }

        this.dragView = dragView;
        if (this.dragView != null) {
            this.dragView.setClickable(true);
            this.dragView.setFocusable(false);
            this.dragView.setFocusableInTouchMode(false);
            this.dragView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    Logger.debug(TAG, "触发DragView的点击事件");
                    if (!isEnabled() || !isTouchEnabled()) {
                        return;
                    }
                    // Cycling order: collapsed or bottom-anchored go to the anchor (or to expanded
                    // when the anchor is 1.0); anchored goes to expanded; expanded goes back to
                    // the anchor, or collapses when the anchor is 1.0.
                    if (panelState != PanelState.EXPANDED && panelState != PanelState.ANCHORED) {
                        if (anchorPoint < 1.0f) {
                            setPanelState(PanelState.ANCHORED);
                        } else {
                            setPanelState(PanelState.EXPANDED);
                        }
                    } else {
                        if (panelState == PanelState.ANCHORED) {
                            setPanelState(PanelState.EXPANDED);
                        } else {
                            if (anchorPoint < 1.0f) {
                                setPanelState(PanelState.ANCHORED);
                            } else {
                                setPanelState(PanelState.COLLAPSED);
                            }
                        }
                    }
                }
            });
        }
    }

    public void setDragView(int dragViewResId) {
        dragViewId = dragViewResId;
        setDragView(findViewById(dragViewResId));
    }

    /**
     * Takes the parent at once, so the view must already be attached to a ViewGroup; a null view
     * throws here.
     */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
        scrollableParent = (ViewGroup) this.scrollableView.getParent();
    }

    public void setScrollableViewHelper(ScrollableViewHelper helper) {
        scrollableViewHelper = helper;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    /**
     * Only fractions in (0, 1] are accepted, unlike setAnchorPoints, which also accepts pixel
     * values.
     */
    public void setAnchorPoint(float anchorPoint) {
        if (anchorPoint > 0 && anchorPoint <= 1.0) {
            this.anchorPoint = anchorPoint;
            this.needsRelayout = true;
            requestLayout();
        }
    }

    public void setBottomAnchorPoint(float bottomAnchorPoint) {
        if (bottomAnchorPoint > 0 && bottomAnchorPoint <= 1.0) {
            this.bottomAnchorPoint = bottomAnchorPoint;
            this.needsRelayout = true;
            requestLayout();
        }
    }

    /**
     * Accepts fractions or pixel values. Pixel values are converted here only after a layout;
     * before that onMeasure converts them, since slideRange is not yet known. With slideRange 800
     * and a dipToPx(17f) result of 17, an anchor of 417 becomes 0.5.
     */
    public void setAnchorPoints(float anchorPoint, float bottomAnchorPoint) {

        this.anchorPoint = anchorPoint;
        this.rawBottomAnchorPoint = bottomAnchorPoint;
        this.bottomAnchorPoint = bottomAnchorPoint;

        if (!needsRelayout) {
            if (this.anchorPoint > 1.0) {
                this.anchorPoint = (anchorPoint - PriceFormatter.dipToPx(17f, displayMetrics)) / slideRange;
            }
            if (this.bottomAnchorPoint > 1.0) {
                this.bottomAnchorPoint = (bottomAnchorPoint - PriceFormatter.dipToPx(17f, displayMetrics)) / slideRange;
            }
        }
    }

    public boolean isOverlayed() {
        return overlayed;
    }

    public void setOverlayed(boolean overlayed) {
        this.overlayed = overlayed;
    }

    public boolean isClipPanel() {
        return clipPanel;
    }

    public void setClipPanel(boolean clipPanel) {
        this.clipPanel = clipPanel;
    }

    /**
     * Runs on every drag step, after slideOffset has been updated. It tells the listeners, then
     * adjusts drag view height, dividers, the distance control's alpha, search and view pager
     * visibility, and the scrollable parent's height according to where the offset sits relative
     * to the anchors.
     */
    void onSlide(View panel) {
        for (PanelSlideListener l : panelSlideListeners) {
            l.onPanelSlide(panel, slideOffset);
        }

        if (slideOffset > 0 && slideOffset < anchorPoint) {
            if (dragView.getHeight() != PriceFormatter.dipToPx(28f, displayMetrics)) {
                setDragViewHeight(PriceFormatter.dipToPx(28f, displayMetrics));
            }

            if (!dragView.findViewById(R.id.show_list_divider).isShown()) {
                dragView.findViewById(R.id.show_list_divider).setVisibility(VISIBLE);
            }

            if (dragView.findViewById(R.id.show_list).isShown()) {
                dragView.findViewById(R.id.show_list).setVisibility(GONE);
            }
        }

        // Grows the drag view from the 28 dp height toward 46 dp between the anchor and full
        // expansion; with anchor 0.5 and offset 0.75 the value passed is 28 + 18 × 0.5 = 37 dp.
        if (slideOffset > anchorPoint) {
            setDragViewHeight(PriceFormatter.dipToPx(28f + 18.f * (slideOffset - anchorPoint) / (1f - anchorPoint), displayMetrics));
        }

        // ScrollView向下划到anchor或者collapsed时，distance_control显示
        if (canMoveToBottom
                && (previousPanelState == PanelState.EXPANDED || previousPanelState == PanelState.ANCHORED || previousPanelState == PanelState.COLLAPSED)
                && slideOffset < (anchorPoint + bottomAnchorPoint) / 2f) {
            Logger.debug(TAG, "当前是Anchored 或 Collapsed 现在处理setAlpha的情况");
            setDistanceControlAlpha(1f - (slideOffset * 2) / (anchorPoint + bottomAnchorPoint));
        } else {
            Logger.debug(TAG, "当前是Anchored 或 Collapsed 没有处理setAlpha的情况");
        }

        // ScrollView向上划到bottomAnchor或者bottomAnchor时，distance_control显示
        if (((previousPanelState == PanelState.ANCHORED && !canMoveToBottom)
                || previousPanelState == PanelState.BOTTOMANCHORED)
                && slideOffset < (anchorPoint + bottomAnchorPoint) / 2f) {
            Logger.debug(TAG, "当前是BottomAnchored 现在处理setAlpha的情况");
            setDistanceControlAlpha(1f - ((slideOffset - bottomAnchorPoint) * 2) / (anchorPoint + bottomAnchorPoint));
        } else {
            Logger.debug(TAG, "当前是BottomAnchored 没有处理setAlpha的情况");
        }

        // Past the midpoint the control is forced fully transparent, which also sets it GONE
        // through setDistanceControlAlpha.
        if (slideOffset > (anchorPoint + bottomAnchorPoint) / 2f && distanceControlView.isShown()) {
            setDistanceControlAlpha(0);
        }

        // 处理dragview的标题和字母列表显示和隐藏
        if (slideOffset > (anchorPoint + 0.2)) {
            if (dragView.findViewById(R.id.show_list_content).isShown()) {
                dragView.findViewById(R.id.show_list_content).setVisibility(GONE);
            }
        } else {
            if (!dragView.findViewById(R.id.show_list_content).isShown()) {
                dragView.findViewById(R.id.show_list_content).setVisibility(VISIBLE);
            }
        }

        if (slideOffset < 1 && dragView.findViewById(R.id.toolbar_view).isShown()) {
            dragView.findViewById(R.id.toolbar_view).setVisibility(GONE);
        }

        // 处理ScrollableView的高度变化
        if (panelState != PanelState.ANCHORED && scrollableView.getMeasuredHeight() != getMeasuredHeight() - getPanelHeight()) {
            updateScrollableHeight(false);
        }

        // 处理搜索框的出现和消失
        if (slideOffset > anchorPoint) {
            if (searchContainer != null && searchContainer.isShown()) {
                searchContainer.setVisibility(GONE);
            }
        } else {
            if (searchContainer != null && !searchContainer.isShown()) {
                searchContainer.setVisibility(VISIBLE);
            }
        }

        // The view pager is shown only while the panel can stop at the bottom anchor and the
        // offset is at or below it; every other position hides it.
        if (!canMoveToBottom && slideOffset <= bottomAnchorPoint) {
            if (viewPager != null && viewPager.getVisibility() == View.GONE) {
                viewPager.setVisibility(View.VISIBLE);
            }
        } else {
            if (viewPager != null && viewPager.getVisibility() == View.VISIBLE) {
                viewPager.setVisibility(View.GONE);
            }
        }

    }

    private void setDragViewHeight(int height) {
        ViewGroup.LayoutParams params = dragView.getLayoutParams();
        params.height = height;
        dragView.setLayoutParams(params);
    }

    /**
     * Uses the view's own alpha on Honeycomb and later and the nineoldandroids proxy before that.
     * Below 0.05 the control is set GONE so it stops taking touches and space, and at 0.05 or more
     * it is made visible again.
     */
    private void setDistanceControlAlpha(float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            distanceControlView.setAlpha(alpha);
        } else {
            AnimatorProxy.wrap(distanceControlView).setAlpha(alpha);
        }
        if (alpha < 0.05f && distanceControlView.isShown()) {
            distanceControlView.setVisibility(GONE);
        } else if (alpha >= 0.05f && !distanceControlView.isShown()) {
            distanceControlView.setVisibility(VISIBLE);
        }

        Logger.debug("height", "=================xxxxxxxxxxxxxxxxxx=======xxxxxx= height: " + searchContainer.getHeight());
    }

    /**
     * Called only through setPanelStateInternal, after panelState holds the new state. Listeners
     * are told first, then the state-specific views change, and an accessibility event reports the
     * window state change.
     */
    void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        for (PanelSlideListener l : panelSlideListeners) {
            l.onPanelStateChanged(panel, previousState, newState);
        }

        // Anchored: the list's parent is sized to the space below the panel top. Collapsed: the
        // divider hides, the show-list row returns and the drag view goes back to panelHeight.
        // Expanded: the toolbar appears. Bottom-anchored: the tool view becomes opaque and the
        // view pager shows.
        if (newState == PanelState.ANCHORED) {
            updateScrollableHeight(true);
        } else if (newState == PanelState.COLLAPSED) {
            if (dragView.findViewById(R.id.show_list_divider).isShown()) {
                dragView.findViewById(R.id.show_list_divider).setVisibility(GONE);
            }

            if (!dragView.findViewById(R.id.show_list).isShown()) {
                dragView.findViewById(R.id.show_list).setVisibility(VISIBLE);
            }
            setDragViewHeight(getPanelHeight());
        } else if (newState == PanelState.EXPANDED) {

            if (!dragView.findViewById(R.id.toolbar_view).isShown()) {
                dragView.findViewById(R.id.toolbar_view).setVisibility(VISIBLE);
            }

        } else if (newState == PanelState.BOTTOMANCHORED) {
            toolView.setAlpha(1.0f);
            if (viewPager != null && viewPager.getVisibility() == View.GONE) {
                viewPager.setVisibility(View.VISIBLE);
            }
        }

        sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
    }

    /**
     * Anchored height is the layout height minus the 28 dp drag view height minus the panel's top;
     * with a layout of 1000, a top of 500 and a dipToPx(28f) result of 28 that is 472. Other
     * states use the layout height minus panelHeight.
     */
    private void updateScrollableHeight(boolean isAnchor) {
        ViewGroup.LayoutParams layoutParams = scrollableParent.getLayoutParams();
        if (isAnchor) {
            layoutParams.height = getMeasuredHeight() - PriceFormatter.dipToPx(28f, displayMetrics) - mainView.getTop();
        } else {
            layoutParams.height = getMeasuredHeight() - getPanelHeight();
        }
        Logger.info(TAG, " 更新mScrollableView 的高度");

        scrollableParent.setLayoutParams(layoutParams);
    }

    /**
     * Sets child 0 INVISIBLE when its padding-clipped bounds lie wholly inside an opaque panel, so
     * it is not drawn behind the panel. For a panel that is not opaque the comparison rectangle is
     * all zero, so a content child with any area stays visible.
     */
    void hideCoveredChild() {
        if (getChildCount() == 0) {
            return;
        }

        final int tl = getPaddingLeft();
        final int tr = getWidth() - getPaddingRight();
        final int tt = getPaddingTop();
        final int tb = getHeight() - getPaddingBottom();

        final int l, r, t, b;
        if (mainView != null && isViewOpaque(mainView)) {
            l = mainView.getLeft();
            r = mainView.getRight();
            t = mainView.getTop();
            b = mainView.getBottom();
        } else {
            l = r = t = b = 0;
        }

        View child = getChildAt(0);
        final int cl = Math.max(tl, child.getLeft());
        final int ct = Math.max(tt, child.getTop());
        final int cr = Math.min(tr, child.getRight());
        final int cb = Math.min(tb, child.getBottom());
        child.setVisibility(
                cl >= l &&
                        ct >= t &&
                        cr <= r &&
                        cb <= b ?
                        INVISIBLE : VISIBLE
        );
    }

    /**
     * Restores every INVISIBLE child before the panel moves; GONE children are left alone.
     */
    void showCoveredChild() {
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == INVISIBLE) {
                child.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Attaching or detaching resets the flag so the next onLayout derives slideOffset from
     * panelState again instead of keeping a stale offset.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        needsRelayout = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        needsRelayout = true;
    }

    /**
     * Requires exact width and height specs and at least two children, since child 1 becomes the
     * panel; topView and onLayout's updateTopViewHeight also expect a third child. slideRange is
     * set from the panel's measured height, and pixel anchor values are converted to fractions at
     * that point.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Logger.debug(TAG, " ============== onMeasure ============ " + needsFirstSizeUpdate);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Width must have an exact value or MATCH_PARENT");
        } else if (heightMode != MeasureSpec.EXACTLY) {
            throw new IllegalStateException("Height must have an exact value or MATCH_PARENT");
        }

        final int childCount = getChildCount();

        contentView = getChildAt(0);
        mainView = getChildAt(1);
        topView = getChildAt(2);

        if (dragView == null) {
            setDragView(mainView);
        }

        // If the sliding panel is not visible, then put the whole view in the hidden state
        if (mainView.getVisibility() != VISIBLE) {
            panelState = PanelState.HIDDEN;
        }

        int layoutHeight = heightSize - getPaddingTop() - getPaddingBottom();
        int layoutWidth = widthSize - getPaddingLeft() - getPaddingRight();

        // Measure based on child LayoutParams width/height.
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final SlidingLayoutParams lp = (SlidingLayoutParams) child.getLayoutParams();

            // We always measure the sliding panel in order to know it's height (needed for show panel)
            if (child.getVisibility() == GONE && i == 0) {
                continue;
            }

            int height = layoutHeight;
            int width = layoutWidth;
            // Without overlay the content is shortened by the collapsed panel height so it ends
            // where the panel begins.
            if (child == contentView) {
                if (!overlayed && panelState != PanelState.HIDDEN) {
                    height -= panelHeight;
                }

                width -= (lp.leftMargin + lp.rightMargin);
            } else if (child == mainView) {
                height -= lp.topMargin;
            } else if (child == topView) {


                // Top view height by state: hidden uses the full height minus margins, collapsed
                // also subtracts panelHeight, and other states subtract panelHeight plus the slid
                // distance. With height 1000, panelHeight 100, slideRange 800 and offset 0.5 the
                // default case gives 500.
                switch (panelState) {
                    case HIDDEN:
                        height -= (lp.topMargin + lp.bottomMargin);
                        Logger.debug(TAG, " =========== onMeasure HIDDEN ");
                        break;
                    case COLLAPSED:
                        Logger.debug(TAG, "========= onMeasure COLLAPSED");
                        height = height - (panelHeight + lp.topMargin + lp.bottomMargin);
                        break;
                    default:
                        height = (int) (height - (panelHeight + (slideRange * slideOffset)));
                        Logger.debug(TAG, " =========== onMeasure DEFAULT");
                        break;
                }
            }

            int childWidthSpec;
            if (lp.width == LayoutParams.WRAP_CONTENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            } else if (lp.width == LayoutParams.MATCH_PARENT) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }

            int childHeightSpec;

            if (lp.height == LayoutParams.WRAP_CONTENT) {
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
            } else {
                // A weight strictly between 0 and 1 scales the available height: 0.5 of 1000 gives
                // an exact 500. Other weights are ignored and a fixed height in the params wins
                // over MATCH_PARENT.
                if (lp.weight > 0 && lp.weight < 1) {
                    height = (int) (height * lp.weight);
                } else if (lp.height != LayoutParams.MATCH_PARENT) {
                    height = lp.height;
                }
                childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }

            child.measure(childWidthSpec, childHeightSpec);

            if (child == mainView) {
                slideRange = mainView.getMeasuredHeight() - panelHeight;

                if (anchorPoint > 1.0) {
                    anchorPoint = (anchorPoint - PriceFormatter.dipToPx(17f, displayMetrics)) / slideRange;
                }

                if (bottomAnchorPoint > 1.0) {
                    bottomAnchorPoint = (bottomAnchorPoint - PriceFormatter.dipToPx(17f, displayMetrics)) / slideRange;
                }
            }
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Positions every child at the top padding except the panel, placed at
     * computePanelTop(slideOffset), and, for top gravity without overlay, the content placed just
     * under the panel. When needsRelayout is set the offset is first rebuilt from panelState.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        Logger.debug(TAG, " ============= onLayout ============ ");
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();

        final int childCount = getChildCount();

        if (needsRelayout) {
            switch (panelState) {
                case EXPANDED:
                    slideOffset = 1.f;
                    break;
                case ANCHORED:
                    slideOffset = anchorPoint;
                    distanceControlView.setVisibility(GONE);
                    break;
                // Hidden means one panelHeight past the collapsed top, so the offset is negative:
                // -100 / 800 = -0.125 for a 100 px panel and an 800 px range.
                case HIDDEN:
                    int newTop = computePanelTop(0);
                    newTop += bottomGravity ? panelHeight : -panelHeight;
                    slideOffset = computeOffsetForTop(newTop);
                    break;
                default:
                    slideOffset = 0.f;
                    break;
            }
        }

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            final SlidingLayoutParams lp = (SlidingLayoutParams) child.getLayoutParams();

            // GONE children are skipped only for index 0 or during a relayout; at other times a
            // GONE child is still laid out with its last measured size.
            if (child.getVisibility() == GONE && (i == 0 || needsRelayout)) {
                continue;
            }

            final int childHeight = child.getMeasuredHeight();


            int childTop = paddingTop;


            if (child == mainView) {
                childTop = computePanelTop(slideOffset);
            }

            if (!bottomGravity && child == contentView && !overlayed) {
                childTop = computePanelTop(slideOffset) + mainView.getMeasuredHeight();
            }

            final int childBottom = childTop + childHeight;
            final int childLeft = paddingLeft + lp.leftMargin;
            final int childRight = childLeft + child.getMeasuredWidth();

            child.layout(childLeft, childTop, childRight, childBottom);
        }

        // After a relayout, the content hidden behind an opaque panel is hidden here; drags make
        // it visible again through showCoveredChild.
        if (needsRelayout) {
            hideCoveredChild();
        }

        updateTopViewHeight();

        needsRelayout = false;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.debug(TAG, "--------------------- onSizeChanged");
        super.onSizeChanged(w, h, oldw, oldh);
        if (h != oldh) {
            needsRelayout = true;
        }
    }

    /**
     * Intercepts only when the drag helper wants the gesture, and refuses entirely while a child
     * owns the touch, touch is disabled or a PullListView is pulling. An UP or CANCEL during
     * settling is fed to the helper and consumed.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        Logger.debug(TAG, "SlidingUpPanelLayout onInterceptTouchEvent ============= BEGIN");
        boolean wantTouchEvents;
        if (childHandlingTouch || !isTouchEnabled() || PullListView.isPulling) {

            dragHelper.cancel();
            wantTouchEvents = false;
        } else {
            final int action = MotionEventCompat.getActionMasked(event);

            final float x = event.getX();
            final float y = event.getY();
            final float adx = Math.abs(x - lastTouchX);
            final float ady = Math.abs(y - lastTouchY);
            final int slop = dragHelper.getTouchSlop();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    Logger.verbose(TAG, " onInterceptTouchEvent   Action_down");
                    ignoreTouch = false;
                    break;
                }

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // DEBUG
                    Logger.verbose(TAG, " onInterceptTouchEvent   Action_up  ||  Action_cancel");
                    if (dragHelper.isSettling()) {
                        dragHelper.processTouchEvent(event);
                        return true;
                    }

                    // A tap is an UP within touch slop of the DOWN, outside the panel, while the
                    // panel is open past collapsed; it goes to the fade click listener with a
                    // click sound and is consumed.
                    if (ady <= slop && adx <= slop && slideOffset > 0 && !isPointInView(mainView, (int) lastTouchX, (int) lastTouchY) && fadeClickListener != null) {
                        playSoundEffect(SoundEffectConstants.CLICK);
                        fadeClickListener.onClick(this);
                        return true;
                    }
                    break;
                }

                case MotionEvent.ACTION_MOVE: {
                    // DEBUG
                    Logger.verbose(TAG, " onInterceptTouchEvent   Action_Move");
                    break;
                }
            }

            interceptingTouch = dragHelper.shouldInterceptTouchEvent(event);
            Logger.info(DRAG_TAG, "ViewDragHelper onInterceptTouchEvent ============== END    " + interceptingTouch);
            // DEBUG
            Logger.debug(TAG, "SlidingUpPanelLayout onInterceptTouchEvent ============= END ");
            wantTouchEvents = interceptingTouch;
        }
        return wantTouchEvents;
    }

    /**
     * Feeds events to the drag helper whenever touch is enabled and no list is pulling, and claims
     * the whole gesture by returning true. An exception from the helper makes it return false
     * instead of propagating.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Logger.debug(TAG, "SlidingUpPanelLayout onTouchEvent ============== BEGIN");

        // DEBUG
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Logger.verbose(TAG, "onTouchEvent ---------- action_down");
                break;
            case MotionEvent.ACTION_UP:
                Logger.verbose(TAG, "onTouchEvent ---------- action_up");
                break;
            case MotionEvent.ACTION_MOVE:
                Logger.verbose(TAG, "onTouchEvent ---------- action_move");
                break;
            default:
                break;
        }

        boolean isScrollUp = isEnabled() && isTouchEnabled() && (!PullListView.isPulling);
        if (!isScrollUp) {
            return super.onTouchEvent(event);
        }

        try {
            Logger.info(DRAG_TAG, "ViewDragHelper onTouchEvent ============== BEGIN");
            dragHelper.processTouchEvent(event);
            // DEBUG
            Logger.debug(TAG, "SlidingUpPanelLayout onTouchEvent ============== END");
            return true;
        } catch (Exception ex) {
            // Exceptions from the drag helper are ignored
            return false;
        }

    }

    /**
     * Decides per event whether a MOVE goes to the children or to the panel drag. A move in the
     * collapsing direction reaches the panel only when the list is scrolled to its top and on the
     * first page. A move in the expanding direction goes to the list while it has distance left to
     * scroll. Children that lose the gesture get a CANCEL, and the event given to the drag helper
     * is turned into a DOWN so it starts a fresh drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        Logger.debug(TAG, " SlidingUpPanedLayout dispatchTouchEvent =========== BEGIN ");

        final int action = MotionEventCompat.getActionMasked(event);

        if (!isEnabled() || !isTouchEnabled() || (ignoreTouch && action != MotionEvent.ACTION_DOWN)) {

            dragHelper.cancel();
            return super.dispatchTouchEvent(event);
        }

        float x = event.getX();
        float y = event.getY();

        // The down position is recorded before the event reaches onInterceptTouchEvent, which
        // reads it for tap detection.
        if (action == MotionEvent.ACTION_DOWN) {
            lastTouchX = x;
            lastTouchY = y;
        }
        float dy = 0;
        float totalDy = 0;

        if (action == MotionEvent.ACTION_DOWN) {
            Logger.verbose(TAG, "dispatchTouchEvent ---------- action_down");
            pullListHandled = false;
            lastMotionY = y;
            // The touch-region flags are set only on DOWN and cleared only on UP or CANCEL. While any of
            // them is set, MOVE events go to the children unchanged.
            if (isPointInView(dragView, (int) lastTouchX, (int) lastTouchY)) {
                dragViewTouched = true;
                Logger.debug(TAG, "触发DragView点击或拖动事件");
            }
            if (viewPager != null && isPointInView(viewPager, (int) lastTouchX, (int) lastTouchY) && viewPager.getVisibility() == View.VISIBLE) {
                viewPagerTouched = true;
                Logger.debug(TAG, "viewpager处理里滑动事件 ");
            } else {
                Logger.debug(TAG, "viewpager没有处理里滑动事件");
            }
            // mainViewTouched is set when the down point lies outside the panel, so moves that
            // begin over the content go straight to the children.
            if (!isPointInView(mainView, (int) lastTouchX, (int) lastTouchY)) {
                mainViewTouched = true;
                Logger.debug(TAG, "触发MainView点击或拖动事件");
            }
        } else if (action == MotionEvent.ACTION_MOVE) {

            Logger.verbose(TAG, "dispatchTouchEvent ---------- action_move");
            dy = y - lastMotionY;
            lastMotionY = y;
            totalDy += dy;

            // DEBUG
            if (dragViewTouched) {
                Logger.verbose(TAG, " dispatchTouchEvent  Action_move 在      DragView中   dy : " + dy + "   totalY : " + totalDy);
                return super.dispatchTouchEvent(event);
            } else if (viewPagerTouched) {
                Logger.verbose(TAG, " dispatchTouchEvent  Action_move 在      viewPager中   dy : " + dy + "   totalY : " + totalDy);
                return super.dispatchTouchEvent(event);
            } else if (mainViewTouched) {
                Logger.verbose(TAG, " dispatchTouchEvent  Action_move 在      MainView中   dy : " + dy + "   totalY : " + totalDy);
                return super.dispatchTouchEvent(event);
            }
            // drag state 1: the panel is being dragged
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
                return onTouchEvent(event);
            }

            Logger.debug(TAG, "position :  " + scrollableViewHelper.getScrollDistance(scrollableView, false));

            // The sign is flipped for top gravity, so a positive product always means movement
            // toward the collapsed position.
            if (dy * (bottomGravity ? 1 : -1) > 0) {
                // 下拉事件

                Logger.debug(TAG, " this is Collapsing " + dy);
                if (canScrollUp(scrollableView)) {//兼容v4的canScrollUp用法
                    Logger.debug(TAG, "看看是不是可以下拉");
                    // 继续由scrollableView来滑动
                    childHandlingTouch = true;
                    return super.dispatchTouchEvent(event);
                } else if (PullListView.isPulling) {
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(event);
                    pullListHandled = true;
                    return true;
                } else if (firstPage) {
                    //确保SlidingLayout上滑动的同时，滑动列表不会滑动
                    Logger.debug(TAG, " 这是第一页");
                    // The child already received part of this gesture, so it gets a cancelled
                    // copy, and the original becomes a DOWN for the drag helper. The copy is
                    // recycled after dispatch.
                    if (childHandlingTouch) {
                        Logger.debug(TAG, "取消子view已传递的事件，统一由SlidingLayout来处理");
                        MotionEvent motionEvent = MotionEvent.obtain(event);
                        motionEvent.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(motionEvent);
                        motionEvent.recycle();
                        event.setAction(MotionEvent.ACTION_DOWN);

                    }
                    childHandlingTouch = false;
                    return onTouchEvent(event);
                } else {
                    Logger.debug(TAG, " 这不是第一页");
                    childHandlingTouch = true;
                    return super.dispatchTouchEvent(event);

                }
            } else if (dy * (bottomGravity ? 1 : -1) < 0) {
                // 上拉事件

                Logger.debug(TAG, " this is Expanding " + dy);

                if (scrollableViewHelper.getScrollDistance(scrollableView, true) > 0) {
                    Logger.debug(TAG, "xxxx看看是不是可以上拉");
                    // 继续由scrollableView来滑动
                    childHandlingTouch = true;
                    // When a pull was cancelled earlier in this gesture and the list is back at
                    // its top, the event becomes a DOWN so the list starts a new gesture.
                    if (PullListView.isPulling && !canScrollUp(scrollableView) && pullListHandled) {
                        event.setAction(MotionEvent.ACTION_DOWN);
                        pullListHandled = false;
                    }
                    return super.dispatchTouchEvent(event);
                } else if (lastPage) {
                    // 如果是最后一项的话，看slidingLayout是不是可以上拉
                    Logger.debug(TAG, "这是最后一页");
                    Logger.debug(TAG, "xxxx不能上拉");
                    // An upward move at the end of the last page stops any settle animation and
                    // restarts as a DOWN before going to the children, where interception can then
                    // start a drag.
                    if (!childHandlingTouch && dragHelper.isSettling()) {
                        dragHelper.abort();
                        event.setAction(MotionEvent.ACTION_DOWN);
                    }
                    childHandlingTouch = false;
                    return super.dispatchTouchEvent(event);

                } else {
                    Logger.debug(TAG, "这不是最后一页");
                    childHandlingTouch = true;
                    return super.dispatchTouchEvent(event);
                }
            }

        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            Logger.verbose(TAG, "dispatchTouchEvent ---------- action_up");
            // Resets the helper to idle when a child owned the gesture, so the next gesture starts
            // without a stale drag state.
            if (childHandlingTouch) {
                // drag state 0: idle
                dragHelper.setDragState(ViewDragHelper.STATE_IDLE);
            }

            if (viewPagerTouched) {
                viewPagerTouched = false;
            }

            if (dragViewTouched) {
                dragViewTouched = false;

            }

            if (mainViewTouched) {
                mainViewTouched = false;
            }
            if (childHandlingTouch) {
                childHandlingTouch = false;
            }

            if (interceptingTouch) {
                interceptingTouch = false;
            }

        }

        // DEBUG
        Logger.debug(TAG, "SlidingUpPanelLayout dispatchTouchEvent ============= END");
        return super.dispatchTouchEvent(event);

    }


    /**
     * x and y are in this layout's coordinates; adding this layout's screen origin puts them in
     * screen space, where they are checked against v's screen bounds, right and bottom edges
     * excluded. A null view never contains the point.
     */
    private boolean isPointInView(View v, int x, int y) {
        if (v == null) return false;

        int[] vloc = new int[2];
        v.getLocationOnScreen(vloc);

        int[] sloc = new int[2];
        getLocationOnScreen(sloc);

        x += sloc[0];
        y += sloc[1];

        return x >= vloc[0] && x < vloc[0] + v.getWidth() && y >= vloc[1] && y < vloc[1] + v.getHeight();
    }

    /**
     * Inverse of computeOffsetForTop. For bottom gravity with height 1000, no padding, panelHeight
     * 100 and slideRange 800, offset 0 gives 900, offset 1 gives 100 and 0.5 gives 500. For top
     * gravity the panel hangs above the layout and slides down as the offset grows.
     */
    private int computePanelTop(float slideOffset) {
        int mainViewHeight = mainView != null ? mainView.getMeasuredHeight() : 0;
        int slidePixelOffset = (int) (slideOffset * this.slideRange);
        return this.bottomGravity ? (getMeasuredHeight() - getPaddingBottom() - panelHeight - slidePixelOffset) : (getPaddingTop() - mainViewHeight + panelHeight + slidePixelOffset);
    }

    /**
     * Measures the distance from the collapsed top in units of slideRange; a top of 500 with a
     * collapsed top of 900 and range 800 gives 0.5. A slideRange of 0 makes the float division
     * give infinity or NaN.
     */
    private float computeOffsetForTop(int top) {
        int pt = computePanelTop(0);
        return this.bottomGravity ? (float) (pt - top) / this.slideRange : (float) (top - pt) / this.slideRange;
    }

    /**
     * Returns the current state of the panel as an enum.
     *
     * @return the current panel state
     */
    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * Sets the panel state of mainView object. The panel state can be one of the following:
     * <p><ul>
     * <li>{@link PanelState#EXPANDED}: The panel is fully expanded.</li>
     * <li>{@link PanelState#COLLAPSED}: The panel is fully collapsed.</li>
     * <li>{@link PanelState#ANCHORED}: The panel is anchored.</li>
     * <li>{@link PanelState#BOTTOMANCHORED}: The panel is anchored at the bottom anchor point.</li>
     * <li>{@link PanelState#HIDDEN}: The panel is hidden.</li>
     * </ul></p>
     * Panels cannot be expanded or collapsed if the UI is not laid out yet e.g. if the panel is
     * hidden. In those cases, the panel state will change immediately but the actual expansion or
     * collapse of the panel will occur once its UI is laid out.
     * <p>
     * An {@link IllegalArgumentException} is thrown if the panel state is set to {@link PanelState#DRAGGING}
     * or null.
     *
     * @param state new panel state
     */
    public void setPanelState(PanelState state) {
        // Ignored while disabled, when the state is unchanged, mid-drag, or after a layout has run
        // but no panel has been measured. Before the first layout the state is stored, and
        // onLayout converts it into an offset.
        if (state == null || state == PanelState.DRAGGING) {
            throw new IllegalArgumentException("Panel state cannot be null or DRAGGING.");
        }
        if (!isEnabled() || (!needsRelayout && mainView == null) || state == panelState || panelState == PanelState.DRAGGING) {
            return;
        }

        Logger.debug("yby", "" + needsRelayout);
        if (needsRelayout) {
            setPanelStateInternal(state);
        } else {
            // A hidden panel is made visible and re-laid out first, so it can be animated from its
            // hidden position.
            if (panelState == PanelState.HIDDEN) {
                mainView.setVisibility(VISIBLE);
                requestLayout();
            }


            switch (state) {
                case EXPANDED:
                    smoothSlideTo(1.0f, 0);
                    break;
                case COLLAPSED: {
                    smoothSlideTo(0, 0);
                    showSearchView();
                    break;
                }
                case ANCHORED:
                    smoothSlideTo(anchorPoint, 0);
                    showSearchView();
                    break;
                case BOTTOMANCHORED:
                    smoothSlideTo(bottomAnchorPoint, 0);
                    showSearchView();

                    break;
                case HIDDEN:
                    int newTop = computePanelTop(0);
                    newTop += bottomGravity ? panelHeight : -panelHeight;
                    smoothSlideTo(computeOffsetForTop(newTop), 0);
                    hideSearchView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Slides the search container down from -searchTranslation to 0, but only when it is currently
     * translated.
     */
    private void showSearchView() {
        if (searchContainer.getTranslationY() != 0) {
            ObjectAnimator anim = ObjectAnimator
                    .ofFloat(searchContainer, View.TRANSLATION_Y, -searchTranslation, 0f).setDuration(animationDuration);

            anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Logger.debug(TAG, "-----------------" + searchContainer.getTranslationY() + "        duration : " + animationDuration);
                }
            });

            anim.start();
        }

    }

    /**
     * Always animates from 0 to -searchTranslation, whatever the current translation.
     */
    private void hideSearchView() {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(searchContainer, View.TRANSLATION_Y, 0f, -searchTranslation).setDuration(animationDuration);
        anim.start();
    }

    /**
     * The single place where panelState changes with notification; repeated states return early,
     * so listeners never see a state change to the same state.
     */
    private void setPanelStateInternal(PanelState state) {
        if (panelState == state) {
            return;
        }

        PanelState oldState = panelState;
        panelState = state;
        onPanelStateChanged(this, oldState, state);
    }

    /**
     * Keeps the top view's height equal to the unslid part of the range: with a range of 800 and
     * offset 0.75 that is 200. The new params default to MATCH_PARENT width and carry no margins
     * from earlier params.
     */
    @SuppressLint("NewApi")
    private void updateTopViewHeight() {
        if (topView.getHeight() != Math.round(slideRange * (1 - slideOffset))) {
            SlidingLayoutParams params = new SlidingLayoutParams();
            params.height = Math.round(slideRange * (1 - slideOffset));
            topView.setLayoutParams(params);
        }
    }

    /**
     * Handles each drag step. The state before the drag is saved only on the first step, because
     * later steps already see DRAGGING. Then offset, top view height and onSlide are updated.
     * Without overlay, the content height tracks the panel while it is at or below collapsed, and
     * the content returns to MATCH_PARENT once the panel is above that point.
     */
    private void onPanelDragged(int newTop) {
        if (panelState != PanelState.DRAGGING) {
            previousPanelState = panelState;
        }
        setPanelStateInternal(PanelState.DRAGGING);
        // Recompute the slide offset based on the new top position
        slideOffset = computeOffsetForTop(newTop);
        updateTopViewHeight();
        onSlide(mainView);

        SlidingLayoutParams lp = (SlidingLayoutParams) contentView.getLayoutParams();
        int mContentTopClearance = getHeight() - getPaddingBottom() - getPaddingTop() - panelHeight;

        if (slideOffset <= 0 && !overlayed) {
            lp.height = bottomGravity ? (newTop - getPaddingBottom())
                    : (getHeight() - getPaddingBottom() - mainView.getMeasuredHeight() - newTop);

            // if the height equals mContentTopClearance, reset it to MATCH_PARENT
            if (lp.height == mContentTopClearance) {
                lp.height = LayoutParams.MATCH_PARENT;
            }
            contentView.requestLayout();
        } else if (lp.height != LayoutParams.MATCH_PARENT && !overlayed) {
            lp.height = LayoutParams.MATCH_PARENT;
            contentView.requestLayout();
        }
    }


    public void setReFirstSize(boolean b) {
        needsFirstSizeUpdate = b;
    }

    /**
     * Clips non-panel children to the area the panel does not cover unless overlay is on, then
     * paints the fade colour over them in proportion to the offset. The first draw after
     * needsFirstSizeUpdate also sets the one-time sizes, because measured sizes are known by then.
     */
    @Override
    protected boolean drawChild(final Canvas canvas, final View child, final long drawingTime) {
        final int sc = canvas.save(Canvas.CLIP_SAVE_FLAG);
        boolean result;
        if (mainView != child) {
            canvas.getClipBounds(clipRect);
            // support overlay panel on top of mContentView
            if (!overlayed) {
                if (bottomGravity) {
                    clipRect.bottom = Math.min(clipRect.bottom, mainView.getTop());
                } else {
                    clipRect.top = Math.max(clipRect.top, mainView.getBottom());
                }
            }

            if (clipPanel) {
                canvas.clipRect(clipRect);
            }

            result = super.drawChild(canvas, child, drawingTime);

            if (coveredFadeColor != 0 && slideOffset > 0) {
                // Alpha scales with the offset: a base alpha of 200 at offset 0.5 gives 100, and
                // the RGB part of the colour is kept.
                final int baseAlpha = (coveredFadeColor & 0xff000000) >>> 24;
                final int imag = (int) (baseAlpha * slideOffset);
                final int color = imag << 24 | (coveredFadeColor & 0xffffff);
                fadePaint.setColor(color);
                canvas.drawRect(clipRect, fadePaint);
            }
        } else {
            result = super.drawChild(canvas, child, drawingTime);
        }

        canvas.restoreToCount(sc);

        if (needsFirstSizeUpdate) {
            updateScrollableHeight(true);

            setDragViewHeight(PriceFormatter.dipToPx(28f, displayMetrics));
            if (panelState != PanelState.HIDDEN) {
                setDistanceControlAlpha(0f);
            }

            //动态修改viewpager的布局文件
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) rawBottomAnchorPoint);
            viewPager.setLayoutParams(params);

            needsFirstSizeUpdate = false;
        }
        return result;
    }

    /**
     * Turns the offset into a target top and lets the drag helper animate the panel there; covered
     * children are made visible first so they show while it moves. computeScroll drives each
     * frame. Returns false when disabled, without a panel, or when the helper reports there is
     * nothing to animate.
     */
    boolean smoothSlideTo(float slideOffset, int velocity) {
        if (!isEnabled() || mainView == null) {
            // Nothing to do.
            return false;
        }
        int panelTop = computePanelTop(slideOffset);
        Logger.debug("yby", "panelTop : " + panelTop + " ,  slideOffset " + slideOffset);

        if (dragHelper.smoothSlideViewTo(mainView, mainView.getLeft(), panelTop)) {
            showCoveredChild();
            ViewCompat.postInvalidateOnAnimation(this);
            return true;
        }
        return false;
    }

    /**
     * Called on every frame while an animation runs; each call advances the settle by one step and
     * posts the next frame. A disabled layout cancels the remaining animation.
     */
    @Override
    public void computeScroll() {
        if (dragHelper != null && dragHelper.continueSettling(true)) {
            if (!isEnabled()) {
                dragHelper.cancel();
                return;
            }

            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    /**
     * Paints the shadow after the children so it lies on top: a strip of shadowHeight above the
     * panel for bottom gravity, below it for top gravity.
     */
    @Override
    public void draw(Canvas canvas) {
        Logger.debug(TAG, " ========== draw ============= ");
        super.draw(canvas);

        if (shadowDrawable == null || mainView == null) {
            return;
        }

        final int right = mainView.getRight();

        final int top;
        final int bottom;

        if (bottomGravity) {
            top = mainView.getTop() - shadowHeight;
            bottom = mainView.getTop();
        } else {
            top = mainView.getBottom();
            bottom = mainView.getBottom() + shadowHeight;
        }

        final int left = mainView.getLeft();
        shadowDrawable.setBounds(left, top, right, bottom);
        shadowDrawable.draw(canvas);
    }

    /**
     * Walks down the touched descendants, topmost first, with the point moved into each child's
     * scrolled coordinates, and asks whether any of them, or v itself when checkV is set, can
     * scroll horizontally against dx.
     */
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof ViewGroup) {
            final ViewGroup group = (ViewGroup) v;
            final int scrollX = v.getScrollX();
            final int scrollY = v.getScrollY();
            final int count = group.getChildCount();
            // Count backwards - let topmost views consume scroll distance first.
            for (int i = count - 1; i >= 0; i--) {
                final View child = group.getChildAt(i);
                if (x + scrollX >= child.getLeft() && x + scrollX < child.getRight()
                        && y + scrollY >= child.getTop() && y + scrollY < child.getBottom()
                        && canScroll(child, true, dx, x + scrollX - child.getLeft(),
                        y + scrollY - child.getTop())) {
                    return true;
                }
            }
        }

        return checkV && ViewCompat.canScrollHorizontally(v, -dx);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new SlidingLayoutParams();
    }

    /**
     * Margin params keep their margins when converted; plain params get only width and height.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams
                ? new SlidingLayoutParams((MarginLayoutParams) p)
                : new SlidingLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof SlidingLayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new SlidingLayoutParams(getContext(), attrs);
    }

    /**
     * A drag in progress is saved as the state it started from, because DRAGGING cannot be
     * restored through setPanelState.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);

        ss.panelState = (panelState != PanelState.DRAGGING) ? panelState : previousPanelState;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        // The state is written directly, without callbacks; since the view has just been created,
        // needsRelayout still makes the next layout place the panel from it.
        panelState = ss.panelState != null ? ss.panelState : DEFAULT_PANEL_STATE;
    }

    /**
     * Before Ice Cream Sandwich a list counts as scrollable upward when its first visible row is
     * past position 0 or that row is pushed above the top padding; other views use scrollY. Later
     * versions ask the view directly.
     */
    public boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0
                        || absListView.getChildAt(0).getTop() < absListView.getPaddingTop());
            }
            return view.getScrollY() > 0;
        }
        return view.canScrollVertically(-1);
    }

    /**
     * DRAGGING is set only by onPanelDragged; setPanelState rejects it, and the saved state never
     * holds it.
     */
    public static enum PanelState {
        EXPANDED,  //正常情况下的展开状态  slideOffset = 1
        COLLAPSED,  //收起的状态    slideOffset = 0
        ANCHORED,   //ScrollView向上拉
        BOTTOMANCHORED,   // ScrollView 向下拉
        HIDDEN,    //隐藏
        DRAGGING   //拖动的状态
    }

    public static interface PanelSlideListener {
        /**
         * Called when a sliding panel's position changes.
         *
         * @param panel       The child view that was moved
         * @param slideOffset The new offset of this sliding panel within its range, from 0-1
         */
        public void onPanelSlide(View panel, float slideOffset);

        /**
         * Called when a sliding panel's state changes.
         *
         * @param panel         The sliding child view
         * @param previousState The state before the change
         * @param newState      The state after the change
         */
        public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState);


    }

    /**
     * No-op implementation, so a subclass can override only the callback it needs.
     */
    public static class SimplePanelSlideListener implements PanelSlideListener {
        @Override
        public void onPanelSlide(View panel, float slideOffset) {
        }

        @Override
        public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {

        }
    }

    /**
     * Keeps the panel state as the enum's name string; a missing or unknown name restores as
     * COLLAPSED.
     */
    static class SavedState extends BaseSavedState {
        PanelState panelState;


        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            String panelStateStr = in.readString();
            try {
                panelState = panelStateStr != null ? PanelState.valueOf(panelStateStr) : PanelState.COLLAPSED;
            } catch (IllegalArgumentException e) {
                panelState = PanelState.COLLAPSED;
            }

        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(panelState == null ? null : panelState.toString());

        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

    /**
     * Computes how far a scrollable {@link View} can still scroll towards its top or its bottom.
     */
    class ScrollableViewHelper {
        /**
         * With isExpand false it returns how far the view has scrolled from its top; with true,
         * how much content is left below the visible area. For lists it assumes equal row heights:
         * first visible position 3, rows of 100 and a top row at -40 give 3 × 100 + 40 = 340. An
         * empty list, a list without adapter, null and unknown view types return 0.
         */
        public int getScrollDistance(View scrollableView, boolean isExpand) {
            int position;
            if (scrollableView == null) {
                position = 0;
            } else if (scrollableView instanceof ScrollView) {

                if (!isExpand) {
                    position = scrollableView.getScrollY();
                } else {
                    ScrollView scrollView = (ScrollView) scrollableView;
                    View child = scrollView.getChildAt(0);
                    position = (child.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));
                }

            } else if (scrollableView instanceof ListView && ((ListView) scrollableView).getChildCount() > 0) {

                ListView listView = (ListView) scrollableView;
                if (listView.getAdapter() == null) {
                    position = 0;
                } else {
                    if (!isExpand) {
                        View topChild = listView.getChildAt(0);
                        position = listView.getFirstVisiblePosition() * topChild.getHeight() - topChild.getTop();
                    } else {
                        View lastChild = listView.getChildAt(listView.getChildCount() - 1);
                        // Rows not yet shown after the last visible one times the row height, plus
                        // the last row's bottom, minus the list's bottom: 20 rows with row 9 last
                        // visible at bottom 1050, 100 high, and a list bottom of 1000 give 10 ×
                        // 100 + 1050 − 1000 = 1050.
                        position = ((listView.getAdapter().getCount() - listView.getLastVisiblePosition() - 1) * lastChild.getHeight() + lastChild.getBottom()) - listView.getBottom();
                    }
                }
            } else if (scrollableView instanceof RecyclerView && ((RecyclerView) scrollableView).getChildCount() > 0) {

                RecyclerView recyclerView = (RecyclerView) scrollableView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (recyclerView.getAdapter() == null) {
                    position = 0;
                } else {
                    if (!isExpand) {
                        View topChild = recyclerView.getChildAt(0);
                        // Same estimate as for ListView, using the layout manager's decorated
                        // sizes so item decorations count toward the row height.
                        position = recyclerView.getChildLayoutPosition(topChild) * layoutManager.getDecoratedMeasuredHeight(topChild) - layoutManager.getDecoratedTop(topChild);
                    } else {
                        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
                        position = ((recyclerView.getAdapter().getItemCount() - recyclerView.getChildLayoutPosition(lastChild) - 1) * layoutManager.getDecoratedMeasuredHeight(lastChild) + layoutManager.getDecoratedBottom(lastChild)) - recyclerView.getBottom();
                    }
                }
            } else {
                position = 0;
            }
            return position;
        }

    }


    /**
     * Margin layout params with an extra weight read from android:layout_weight; onMeasure uses a
     * weight only when it is strictly between 0 and 1.
     */
    public static class SlidingLayoutParams extends ViewGroup.MarginLayoutParams {
        private static final int[] ATTRS = new int[]{
                android.R.attr.layout_weight
        };

        public float weight = 0;

        public SlidingLayoutParams() {
            super(MATCH_PARENT, MATCH_PARENT);
        }

        public SlidingLayoutParams(int width, int height) {
            super(width, height);
        }

        public SlidingLayoutParams(int width, int height, float weight) {
            super(width, height);
            this.weight = weight;
        }

        public SlidingLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            final TypedArray a = c.obtainStyledAttributes(attrs, ATTRS);
            if (a != null) {
                this.weight = a.getFloat(0, 0);
                a.recycle();
            }
        }

        public SlidingLayoutParams(LayoutParams source) {
            super(source);
        }

        public SlidingLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public SlidingLayoutParams(SlidingLayoutParams source) {
            super(source);
        }
    }


    /**
     * Connects the drag helper to the panel: it decides capture, keeps drags inside the allowed
     * range, feeds each position change to onPanelDragged, picks a snap target on release and
     * turns the settled offset into a PanelState.
     */
    private class PanelDragCallback extends DragHelper.DragHelperCallback {
        @Override
        public boolean tryCaptureView(View child, int pointerId) {
            Logger.info(DRAG_TAG, "tryCaptureView --------------- ");

            // Only the panel can be captured, and while the view pager is visible only a gesture
            // that began on the drag view can move it.
            return !ignoreTouch && (viewPager.getVisibility() != View.VISIBLE || dragViewTouched) && child == mainView;
        }

        @Override
        public void setAnimationDuration(int duration) {
            animationDuration = duration;
        }

        @Override
        public void onViewDragStateChanged(int state) {

            Logger.info(TAG, "onViewDragStateChanged ---------------- ViewDragHelper state : " +
                    ((dragHelper != null) ? dragHelper.getViewDragState() : 0));
            // 关键代码 (drag state 0: idle)
            if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {

                slideOffset = computeOffsetForTop(mainView.getTop());
                updateTopViewHeight();

                Logger.info(TAG, "onViewDragStateChanged ===============   mSlideOffset : " + slideOffset);
                if (slideOffset == 1) {
                    hideCoveredChild();
                    setPanelStateInternal(PanelState.EXPANDED);
                } else if (!canMoveToBottom && slideOffset <= bottomAnchorPoint && slideOffset > 0) {
                    Logger.debug(TAG, " state ==============>>>>>>>>>>>>>>>>> BOTTOMANCHORED ");
                    hideCoveredChild();
                    setPanelStateInternal(PanelState.BOTTOMANCHORED);
                } else if (slideOffset == 0) {
                    setPanelStateInternal(PanelState.COLLAPSED);
                } else if (slideOffset < 0) {
                    Logger.debug(TAG, "state ====================    HIDDEN");
                    setPanelStateInternal(PanelState.HIDDEN);
                    // A hidden panel is also made INVISIBLE; setPanelState makes it visible again
                    // before sliding it back.
                    mainView.setVisibility(View.INVISIBLE);
                } else {
                    Logger.debug(TAG, " state ==================================>>>>>>>>>>>>>>>>> ANCHORED ");
                    hideCoveredChild();
                    setPanelStateInternal(PanelState.ANCHORED);
                }
            }

        }

        @Override
        public void onViewCaptured(View capturedChild, int activePointerId) {
            Logger.info(DRAG_TAG, "onViewCaptured ----------------");

            // Make all child views visible in preparation for sliding the panel
            showCoveredChild();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            Logger.info(DRAG_TAG, " onViewPositionChanged -------------  top : " + top + " mSlideOffset : " + slideOffset);
            onPanelDragged(top);
            invalidate();
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            Logger.info(DRAG_TAG, " onViewReleased ============== " + xvel + "       " + yvel);
            // After the flip a positive velocity always points toward expansion, so the rules
            // below hold for both gravities.
            if (bottomGravity) yvel = -yvel;

            int top = 0;
            // Rules in order: a fling toward expansion goes to the anchor from at or below it and
            // to full expansion from above it; a fling back from at or above the anchor returns to
            // the anchor; below the anchor, without canMoveToBottom, the panel stops at the bottom
            // anchor, otherwise a backward fling collapses. With no fling and anchor 0.5, offsets
            // from 0.75 expand, from 0.25 anchor, and lower ones collapse.
            if (yvel > 0 && slideOffset <= anchorPoint) {
                top = computePanelTop(anchorPoint);
            } else if (yvel > 0 && slideOffset > anchorPoint) {
                top = computePanelTop(1);
            } else if (yvel < 0 && slideOffset >= anchorPoint) {
                top = computePanelTop(anchorPoint);
            } else if (!canMoveToBottom && slideOffset < anchorPoint && slideOffset > 0) {
                top = computePanelTop(bottomAnchorPoint);
            } else if (yvel < 0 && slideOffset < anchorPoint) {
                top = computePanelTop(0);
            } else if (slideOffset >= (1f + anchorPoint) / 2) {
                top = computePanelTop(1);
            } else if (slideOffset >= (anchorPoint / 2)) {
                top = computePanelTop(anchorPoint);
            } else {
                top = computePanelTop(0);
            }
            assert dragHelper != null;
            dragHelper.settleCapturedViewAt(releasedChild.getLeft(), top);
            invalidate();
        }

        @Override
        public int getViewVerticalDragRange(View child) {
            Logger.info(DRAG_TAG, "getViewVerticalDragRange --------------- " + child.toString());
            // Without canMoveToBottom the range shrinks to the part above the bottom anchor: 800 ×
            // (1 − 0.25) = 600.
            return canMoveToBottom ? slideRange : Math.round(slideRange * (1 - bottomAnchorPoint));
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            Logger.info(DRAG_TAG, "getViewHorizontalDragRange -------------- " + child.toString());
            return super.getViewHorizontalDragRange(child);
        }

        /**
         * Bottom gravity keeps the top between the expanded top and either the collapsed top or,
         * when canMoveToBottom is false, the bottom-anchor top. Top gravity clamps between
         * collapsed and expanded tops, whose order is reversed there.
         */
        @Override
        public int clampViewPositionVertical(View child, int top, int dy) {
            Logger.info(DRAG_TAG, "clampViewPositionVertical -------------");
            int collapsedTop = computePanelTop(0.f);
            int expandedTop = computePanelTop(1.f);
            int bottomTop = computePanelTop(bottomAnchorPoint);
            if (bottomGravity) {
                return canMoveToBottom ? Math.min(Math.max(top, expandedTop), collapsedTop) : Math.min(Math.max(top, expandedTop), bottomTop);
            } else {
                return Math.min(Math.max(top, collapsedTop), expandedTop);
            }
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            Logger.info(DRAG_TAG, "clampViewPositionHorizontal -------------");
            return super.clampViewPositionHorizontal(child, left, dx);
        }

        @Override
        public int getOrderedChildIndex(int index) {
            Logger.info(DRAG_TAG, " getOrderedChildIndex ------------ " + index);
            return super.getOrderedChildIndex(index);
        }

        @Override
        public void onEdgeDragStarted(int edgeFlags, int pointerId) {
            Logger.info(DRAG_TAG, "onEdgeDragStarted ----------------- ");
            super.onEdgeDragStarted(edgeFlags, pointerId);
        }

        @Override
        public boolean onEdgeLock(int edgeFlags) {
            Logger.info(DRAG_TAG, " onEdgeLock -------------");
            return super.onEdgeLock(edgeFlags);
        }

        @Override
        public void onEdgeTouched(int edgeFlags, int pointerId) {
            Logger.info(DRAG_TAG, "onEdgeTouched --------------");
            super.onEdgeTouched(edgeFlags, pointerId);
        }
    }


}
