package com.ixroro.mall.core.location;

public class SharedPrefsHelper {
}
