/*
 * Holds one fault code, its explanation text and the score it contributes.
 */
package com.ixroro.mall.obd.model;

public class DiagnosisCode {
    public String faultCode;
    public String explaint;
    public int subScore;
}
