/*
 * Holds the summary of one past diagnosis: its ID, date, score and fault code count.
 */
package com.ixroro.mall.obd.model;

public class HistoricalReportModel {
    public String diagnosisID;
    public String diagnosisDate;
    public String diagnosisScore;

    public int diagnosisCodesCount;
}
