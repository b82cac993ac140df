/*
 * Carries only an integer code; whoever posts and handles the event must agree on what each value
 * means.
 */
package com.ixroro.autonews.model;

/**
 * 资讯页 EventBus 事件
 */
public class AutoEvent {
    public int eventCode;

    public AutoEvent(int eventCode) {
        this.eventCode = eventCode;
    }
}
