package com.ixroro.mall.core.location.tools;

public class AppManager {
}
