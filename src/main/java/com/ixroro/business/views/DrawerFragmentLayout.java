/*
 * Hosts one fragment in a drawer panel that slides in from the start or end edge and can only be
 * opened from code. attachFragment moves one shared RelativeLayout to the top of the child stack,
 * gives it a side-specific id and width, and commits the fragment into it through the host's
 * fragment manager. The drawer stays locked closed until opened; an internal listener unlocks it
 * while open, relocks it on close, and passes each event on to the listener set by
 * setOnSlideMenuListener. After a delayed open the container takes focus, so releasing back closes
 * the drawer.
 */
package com.ixroro.business.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ixroro.business.widget.R;

/**
 * 通过drawer实现的fragment
 * 只能单向拖拽
 */
public class DrawerFragmentLayout extends DrawerLayout {

    /**
     * Context given to the constructor; it is also the host the two-argument attachFragment uses.
     */
    private Context context;

    /**
     * The single panel every attachFragment call reuses; initDrawer creates it in the constructor,
     * so it exists before any other method runs.
     */
    private RelativeLayout fragmentContainer;

    private DrawerListener drawerListener;

    private View.OnKeyListener keyBackListener;//手动监听返回键事件

    /**
     * Gravity passed to isDrawerOpen and closeDrawer when back is released; it stays 0 until an
     * openDrawerDelayed call sets it.
     */
    private int drawerGravity;//可以根据这个来判断是左边还是右边

    public DrawerFragmentLayout(Context context) {
        this(context, null);
    }

    public DrawerFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDrawer();
    }

    /**
     * defStyleAttr is not passed on, since this delegates to the two-argument constructor.
     */
    public DrawerFragmentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Same as the two-argument form, but the fragment is committed through the given fragment's
     * child fragment manager.
     */
    public RelativeLayout attachFragment(Fragment xml, Fragment fragment, int gravity) {
        return attachFragmentToHost(xml, fragment, gravity);
    }

    public RelativeLayout attachFragment(Fragment fragment, int gravity) {
        return attachFragmentToHost(context, fragment, gravity);
    }

    /**
     * Gravity.END maps to the right wrapper id and Gravity.START to the left one; any other value,
     * Gravity.LEFT and Gravity.RIGHT included, leaves the id at 0.
     */
    private RelativeLayout attachFragmentToHost(Object host, Fragment fragment, final int gravity) {
        int id = 0;
        if (gravity == Gravity.END) {
            id = R.id.right_fragment_wrapper_layout;
        } else if (gravity == Gravity.START) {
            id = R.id.left_fragment_wrapper_layout;
        }

        // Removing and re-adding puts the container last among the children, so it is drawn above
        // the main content, and a container left from an earlier call is not added twice.
        fragmentContainer.removeAllViews();
        removeView(fragmentContainer);
        addView(fragmentContainer, getChildCount());

        // The id must be set before the transaction, because replace finds its container by this
        // id.
        fragmentContainer.setId(id);

        // A host that is neither an AppCompatActivity nor a Fragment commits nothing, yet the
        // container is still sized and returned.
        if (host instanceof AppCompatActivity) {
            AppCompatActivity appActivity = (AppCompatActivity) host;
            FragmentManager fragmentManager = appActivity.getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(id, fragment);
            fragmentTransaction.commit();
        } else if (host instanceof Fragment) {
            Fragment fragmentHost = (Fragment) host;
            FragmentManager fragmentManager = fragmentHost.getChildFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(id, fragment);
            fragmentTransaction.commit();
        }
        // Three quarters of the screen width, with the gravity as layout gravity, which marks the
        // view as the drawer on that edge; a 1080-pixel-wide screen gives 810 pixels.
        fragmentContainer.setLayoutParams(new LayoutParams((int) (getScreenWidth(context) * 3.0f / 4.0f), ViewGroup.LayoutParams.MATCH_PARENT, gravity));
        return fragmentContainer;
    }

    /**
     * 延时获取焦点
     */
    private void requestFocusDelayed() {
        // Runs 200 ms after the open, which openDrawerDelayed itself posts 200 ms late, so focus
        // arrives about 400 ms after the call.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                getFocus();
            }
        }, 200);
    }

    /**
     * 手动调用 为了监听keyBack
     */
    private void getFocus() {
        // Being focusable in touch mode lets the container keep focus after touch input, which it
        // needs to receive key events.
        fragmentContainer.setFocusableInTouchMode(true);
        fragmentContainer.requestFocus();
        fragmentContainer.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View androidView, int keyCode, KeyEvent event) {
                boolean consumed = false;
                // Only the release of back acts, so one press is handled once rather than on both
                // down and up.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.d("onKey", "KEYCODE_BACK");
                    if (keyBackListener != null) {
                        keyBackListener.onKey(androidView, keyCode, event);
                    }
                    // drawerGravity is set by openDrawerDelayed(int), or from the drawer view's
                    // layout gravity when opening by view.
                    if (isDrawerOpen(drawerGravity)) {
                        // The event is consumed only when a drawer was closed here; otherwise
                        // false lets the back press go on to the activity.
                        closeDrawer(drawerGravity);
                        consumed = true;
                    } else {
                        consumed = false;
                    }
                }
                return consumed;
            }
        });
    }

    /**
     * @param drawerListener
     */
    public void setOnSlideMenuListener(@NonNull DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
    }

    /**
     * @param keyBackListener 返回键抬起时回调，之后若抽屉已打开则关闭抽屉
     */
    public void setOnKeyBackListener(View.OnKeyListener keyBackListener) {
        this.keyBackListener = keyBackListener;
    }

    public void openDrawerDelayed(final int gravity) {
        // Stored at once, so the back handler targets this side even before the delayed open runs.
        this.drawerGravity = gravity;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                openDrawer(gravity);
                requestFocusDelayed();
            }
        }, 200);
    }

    public void openDrawerDelayed(@NonNull final View view) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                openDrawer(view);
                // Reads the gravity from the view's DrawerLayout.LayoutParams, so the view must be
                // a child of this layout for the cast to succeed.
                drawerGravity = ((LayoutParams) view.getLayoutParams()).gravity;
                requestFocusDelayed();
            }
        }, 200);
    }

    public void hideDrawer(@NonNull View drawerView) {
        closeDrawer(drawerView);
    }

    public void hideDrawer(int gravity) {
        closeDrawer(gravity);
    }

    /**
     * @return 获取设置的 layout
     */
    public RelativeLayout getLay() {
        return fragmentContainer;
    }

    /**
     * 初始化左右拖拽
     */
    private void initDrawer() {
        fragmentContainer = new RelativeLayout(context);
        fragmentContainer.setClickable(true);
        // While locked closed the drawer cannot be swiped open; only openDrawer calls show it.
        setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
        this.addDrawerListener(new DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                if (drawerListener != null) {
                    drawerListener.onDrawerSlide(drawerView, slideOffset);
                }
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Unlocking while open lets the user drag it shut; onDrawerClosed locks it again,
                // which gives the one-way dragging.
                setDrawerLockMode(LOCK_MODE_UNDEFINED);
                if (drawerListener != null) {
                    drawerListener.onDrawerOpened(drawerView);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                setDrawerLockMode(LOCK_MODE_LOCKED_CLOSED);
                if (drawerListener != null) {
                    drawerListener.onDrawerClosed(drawerView);
                }
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                if (drawerListener != null) {
                    drawerListener.onDrawerStateChanged(newState);
                }
            }
        });
    }

    /**
     *
     * @param context
     * @return 获取屏幕宽度
     */
    public static int getScreenWidth(Context context) {

        // Uses the default display's metrics, so the width is in pixels for the current
        // orientation.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.heightPixels;
    }
}
