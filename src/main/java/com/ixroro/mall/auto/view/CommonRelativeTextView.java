package com.ixroro.mall.auto.view;

public class CommonRelativeTextView extends android.widget.RelativeLayout {
}
