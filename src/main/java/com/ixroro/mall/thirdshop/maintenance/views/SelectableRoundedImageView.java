package com.ixroro.mall.thirdshop.maintenance.views;

public class SelectableRoundedImageView extends android.widget.ImageView {
}
