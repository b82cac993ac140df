/*
 * Holds an off-sale reason's id and content, plus a mutable selection flag.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 下架原因
 */
public class OffsaleReason {
    public String id;
    public String content;
    public boolean isSelect;
}
