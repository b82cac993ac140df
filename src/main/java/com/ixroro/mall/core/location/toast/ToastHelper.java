package com.ixroro.mall.core.location.toast;

public class ToastHelper {
}
