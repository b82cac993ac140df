/*
 * Adds a stretch effect to a ScrollView: when the content is at the top and the finger drags down,
 * the first child and a separately supplied header view are laid out lower by hand, then slid back
 * with a short animation on release. Touch events reach onTouchEvent from both the intercept path
 * and the normal path, so one set of fields drives every gesture: the down point, the header's
 * original bounds, the cached content rectangle, pulling and pullState. setHeader must be called
 * before the first touch. A turn listener is told when a released pull moved the header far
 * enough.
 */
package com.ixroro.mall.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ScrollView;

import hxqc.mall.R;

/**
 * Description :可下拉动画效果的ScrollView
 * 目前的实现思路是监听Touch事件，然后手动重新布局
 */
public class PullScrollView extends ScrollView {

    private static final String TAG = "PullScrollView";
    //拉伸系数（0~1）
    private static final float DRAG_RATIO = 0.5f;
    //Header的初始位置
    private int originTop, originBottom;
    //对应的Header的新位置
    private int headerTop, headerBottom;
    //下拉的最大距离
    private int maxPull;
    //Content顶部与Header底部之间需保持的最小距离
    private int minPull;
    //ScrollView包含的内容
    private View content;
    //需要下拉的Header
    private View header;
    //初始ScrollView包含的内容的位置，用于下拉后重新布局
    private Rect contentRect = new Rect();
    //触摸时的初始点
    private PointF downPoint = new PointF();
    //记录拉升状态
    private boolean pulling = false;
    //判断是否到顶部
    private boolean topReached = false;
    //拉动状态对应的标识（上拉 > 归位 > 下拉）
    private PullState pullState = PullState.NORMAL;

    public PullScrollView(Context context) {
        super(context);
        init(context, null);
    }

    public PullScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PullScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * 初始化参数
     */
    private void init(Context context, AttributeSet attrs) {
        // The built-in overscroll glow is switched off so only the custom stretch shows.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PullScrollView);
            if (ta != null) {
                // Both limits are in pixels; when an attribute is absent the value stays -1.
                maxPull = (int) ta.getDimension(R.styleable.PullScrollView_pull_max, -1);
                minPull = (int) ta.getDimension(R.styleable.PullScrollView_pull_min, -1);
                ta.recycle();
            }
        }
    }

    public void setHeader(View header) {
        this.header = header;
    }

    private OnTurnListener turnListener;

    /**
     * 只有回弹之后，监听Listener才会回调
     */
    public void setOnTurnListener(OnTurnListener turnListener) {
        this.turnListener = turnListener;
    }

    @Override
    protected void onFinishInflate() {
        //取第一个View为主要显示的View
        if (getChildCount() > 0) {
            content = getChildAt(0);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (getScrollY() == 0) topReached = true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // onTouchEvent runs first so the pull is tracked even while a child would otherwise get
        // the events; returning true takes the gesture away from the child.
        return onTouchEvent(ev) || super.onInterceptTouchEvent(ev);
    }

    /**
     * 因为直接分发到内部，consumed会为false，无法执行自定义的回弹动画
     * 不让内容分发到ScrollView中,需要合理实现Intercept
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // The down point and the header's bounds are the baseline that every later
                    // move is measured against.
                    downPoint.set(ev.getX(), ev.getY());
                    //获取Header初始位置
                    headerTop = originTop = header.getTop();
                    headerBottom = originBottom = header.getBottom();
                    return super.onTouchEvent(ev);
                case MotionEvent.ACTION_MOVE:
                    // Here downX holds the vertical distance and downY the horizontal one; a move
                    // counts only when it is over 10 px and more vertical than horizontal.
                    float downX = Math.abs(ev.getY() - downPoint.y);
                    float downY = Math.abs(ev.getX() - downPoint.x);
                    //只有上下滑动能超过X轴，才是有效滑动
                    if (downX > 10 && downX > downY) {
                        //停止Header与Content的动画
                        header.clearAnimation();
                        // Any return animation still running is cleared before the views are laid
                        // out again.
                        content.clearAnimation();
                        //进行拉升操作
                        pull(ev);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (isPulling()) {
                        //归位
                        releasePull();
                    }
                    // The direction is reset only at scroll position 0, so after scrolling the
                    // content up the gesture stays in UP until the top is reached again.
                    if (getScrollY() == 0) pullState = PullState.NORMAL;
                    pulling = false;
                    break;
            }
        }
        // While pulling, the event is consumed here and the ScrollView does not scroll; otherwise
        // it is handed to ScrollView's own handling.
        boolean consumed = pulling;
        if (!pulling) {
            try {
                consumed = super.onTouchEvent(ev);
            } catch (Exception e) {

            }
        }
        return consumed;
    }

    /**
     * 拉升
     */
    private void pull(MotionEvent ev) {
        int topMax = 0;
        // Reaching the top during a drag moves the start point to the current finger position, so
        // the stretch starts from zero rather than jumping by the distance already scrolled.
        if (getScrollY() == 0) {
            pullState = PullState.NORMAL;
            if (topReached) {
                topReached = false;
                downPoint.y = ev.getY();
            }
        }
        float translationY = ev.getY() - downPoint.y;
        // The direction is fixed by the first non-zero move out of NORMAL and kept until reset.
        if (translationY < 0 && pullState == PullState.NORMAL) {
            pullState = PullState.UP;
        } else if (translationY > 0 && pullState == PullState.NORMAL) {
            pullState = PullState.DOWN;
        }
        if (pullState == PullState.UP) {
            translationY = translationY < 0 ? translationY : 0;
            // An upward drag never pulls and is left to normal scrolling.
            pulling = false;
        } else if (pullState == PullState.DOWN) {
            // Pulling starts only once the drag exceeds the current scroll offset; the distance is
            // then clamped between 0 and maxPull.
            if (getScrollY() <= translationY) pulling = true;
            translationY = translationY < 0 ? topMax : translationY > maxPull ? maxPull : translationY;
        }
        if (pulling) {
            //缓存初始位置
            if (contentRect.isEmpty()) {
                contentRect.set(content.getLeft(), content.getTop(), content.getRight(), content.getBottom());
            }
            //向下拉伸Header，拉动Content
            headerTop = (int) (originTop + translationY * DRAG_RATIO * DRAG_RATIO);
            headerBottom = (int) (originBottom + translationY * DRAG_RATIO * DRAG_RATIO);

            int contentTop = (int) (contentRect.top + translationY * DRAG_RATIO);
            int contentBottom = (int) (contentRect.bottom + translationY * DRAG_RATIO);

            // Both views move only while the content's top stays at or above the header's new
            // bottom minus minPull; once the faster content would go lower, they keep the last
            // allowed positions.
            int limitTop = headerBottom - minPull;
            if (contentTop <= limitTop) {
                content.layout(contentRect.left, contentTop, contentRect.right, contentBottom);
                //没有滑动到Content覆盖Header的位置，则要同时移动Header
                header.layout(header.getLeft(), headerTop, header.getRight(), headerBottom);
            }
        }
    }

    /**
     * 归位
     */
    private void releasePull() {
        // Each view is laid out back at its resting bounds at once while a 200 ms translate
        // animation starts from its pulled offset, so it appears to slide back.
        TranslateAnimation turnAni = new TranslateAnimation(0, 0, Math.abs(originTop - headerTop), 0);
        turnAni.setDuration(200);
        header.startAnimation(turnAni);
        header.layout(header.getLeft(), originTop, header.getRight(), originBottom);
        // The content offset is read before the layout below resets it.
        TranslateAnimation contentAni = new TranslateAnimation(0, 0, content.getTop() - contentRect.top, 0);
        contentAni.setDuration(200);
        content.startAnimation(contentAni);
        content.layout(contentRect.left, contentRect.top, contentRect.right, contentRect.bottom);
        contentRect.setEmpty();
        // headerTop keeps the last value computed in pull. Since the header moves a quarter of the
        // finger distance, more than 400 px of drag is needed to pass the 100 px threshold, and
        // maxPull must allow that much.
        if (headerTop > originTop + TURN_THRESHOLD && turnListener != null) {
            turnListener.onTurn();
        }
    }

    private boolean isPulling() {
        // True only after a pull has cached the content bounds and before release clears them.
        return !contentRect.isEmpty() && pulling;
    }

    private static final int TURN_THRESHOLD = 100;

    /**
     * 触发“反转”事件的监听器
     */
    public interface OnTurnListener {
        void onTurn();
    }

    private enum PullState {
        UP, DOWN, NORMAL
    }
}
