/*
 * Holds the numeric code and message of a failed API response.
 */
package com.ixroro.mall.core.model;

/**
 * 接口失败时的响应体 {"code":..,"message":".."}
 */
public class Error {
    public int code;
    public String message;
}
