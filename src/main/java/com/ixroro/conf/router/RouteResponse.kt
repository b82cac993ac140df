package com.ixroro.conf.router

/**
 * 路由更新接口的返回（解密后）
 */
class RouteResponse(val lastTime: String? = null, val data: List<RouteModule>? = null)
