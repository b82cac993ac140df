/*
 * Event payload pairing a what tag that identifies it with any object.
 */
package com.ixroro.mall.core.model;

/**
 * EventBus 事件：what 区分事件，obj 为携带的数据
 */
public class Event {
    public Object obj;
    public String what;

    public Event(Object obj, String what) {
        this.obj = obj;
        this.what = what;
    }
}
