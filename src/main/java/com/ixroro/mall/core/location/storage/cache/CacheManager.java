package com.ixroro.mall.core.location.storage.cache;

public class CacheManager {
}
