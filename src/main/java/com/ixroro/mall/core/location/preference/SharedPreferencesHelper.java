package com.ixroro.mall.core.location.preference;

public class SharedPreferencesHelper {
}
