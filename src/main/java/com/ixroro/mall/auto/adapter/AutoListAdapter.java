package com.ixroro.mall.auto.adapter;

public class AutoListAdapter {
}
