/*
 * Opens the parent goods introduction dialog with 0 and an empty string as its extra arguments, so
 * it shows no title.
 */
package com.ixroro.mall.thirdshop.maintenance.views;

import android.content.Context;

import com.ixroro.mall.thirdshop.maintenance.model.maintenance.GoodsIntroduce;

/**
 * 商品介绍弹窗（无标题）
 */
public class GoodsIntroduceDialog extends GoodsIntroduceDialog2 {
    public GoodsIntroduceDialog(Context context, GoodsIntroduce introduce) {
        super(context, 0, introduce, "");
    }
}
