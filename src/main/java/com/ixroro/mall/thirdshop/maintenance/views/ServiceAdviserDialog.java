package com.ixroro.mall.thirdshop.maintenance.views;

public class ServiceAdviserDialog extends android.app.Dialog {
}
