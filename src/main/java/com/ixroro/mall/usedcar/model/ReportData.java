/*
 * Holds a report reason's id and content as plain strings.
 */
package com.ixroro.mall.usedcar.model;

/**
 * 举报原因
 */
public class ReportData {
    public String id;
    public String content;
}
