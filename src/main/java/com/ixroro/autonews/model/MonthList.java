/*
 * Groups the calendar entries of one month under that month's number.
 */
package com.ixroro.autonews.model;

import com.ixroro.autonews.model.pojos.AutoCalendar;

import java.util.ArrayList;

/**
 * 某月上市的车型
 */
public class MonthList {
    public int month;
    public ArrayList<AutoCalendar> autoCalendars;
}
