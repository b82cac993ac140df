/*
 * Keeps one static integer status for vehicle data, and set is its only writer.
 */
package com.ixroro.mall.auto.data;

/**
 * 车辆数据状态（0 = 未加载）
 */
public class AutoState {
    private static int state;

    public static void set(int value) {
        state = value;
    }
}
