/*
 * Declares an empty public class with no fields or methods.
 */
package com.ixroro.mall.config.misc;

public class PlaceholderConfig {
}
