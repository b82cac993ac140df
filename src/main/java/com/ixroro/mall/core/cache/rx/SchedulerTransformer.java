package com.ixroro.mall.core.cache.rx;

public class SchedulerTransformer {
}
