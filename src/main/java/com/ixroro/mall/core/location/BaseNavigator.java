package com.ixroro.mall.core.location;

public class BaseNavigator {
}
