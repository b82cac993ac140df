package com.ixroro.mall.thirdshop.maintenance.views;

public class GoodsIntroduceDialog extends android.app.Dialog {
}
