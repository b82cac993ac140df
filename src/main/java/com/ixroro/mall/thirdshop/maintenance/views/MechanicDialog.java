package com.ixroro.mall.thirdshop.maintenance.views;

public class MechanicDialog extends android.app.Dialog {
}
