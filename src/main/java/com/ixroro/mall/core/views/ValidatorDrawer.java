/*
 * Drawer layout that remembers which input field opened the end-side drawer and checks that
 * field's input once the drawer closes.
 */
package com.ixroro.mall.core.views;

import android.content.Context;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.AttributeSet;
import android.view.View;

import com.ixroro.mall.core.views.vedit.EditTextValidatorView;

/**
 * 侧边选择抽屉：为某个输入框打开，抽屉关闭后校验该输入框
 */
public class ValidatorDrawer extends DrawerLayout {

    private EditTextValidatorView target;

    public ValidatorDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                if (target != null) {
                    // The target is cleared after the check, so a later close that openDrawerFor
                    // did not start checks nothing.
                    target.checkInput();
                    target = null;
                }
            }
        });
    }

    public void openDrawerFor(EditTextValidatorView field) {
        // The field must be set before opening, since the close listener reads it.
        target = field;
        openDrawer(GravityCompat.END);
    }
}
