package com.ixroro.mall.core.location;

public class ToastUtil {
}
