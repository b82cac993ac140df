/*
 * Groups three integer HTTP status constants as public static fields for shared use.
 */
package com.ixroro.mall.launch.status;

public class HttpStatusCodes {
	public static final int CREATED = 201;
    public static final int BAD_REQUEST = 400;
    public static final int MULTIPLE_CHOICES = 300;
}
