/*
 * Groups diagnosis codes under one category and builds a text summary and a score from them.
 */
package com.ixroro.mall.obd.model;

import java.util.ArrayList;

public class Category {
    public String category;
    public ArrayList<DiagnosisCode> diagnosisCodes;

    /**
     * Joins each code's explanation with newlines and adds none after the last one. Two codes give
     * "a", a newline and "b"; an empty list gives an empty string.
     */
    public String getDescription() {
        String result = "";
        for (int k = 0; k < diagnosisCodes.size(); k++) {
            if (k != diagnosisCodes.size() - 1) {
                result += (diagnosisCodes.get(k).explaint + "\n");
            } else {
                result += diagnosisCodes.get(k).explaint;
            }
        }
        return result;
    }

    /**
     * Adds up subScore over all codes, so an empty list gives zero.
     */
    public int getScore() {
        int result = 0;
        for (int k = 0; k < diagnosisCodes.size(); k++) {
            result += diagnosisCodes.get(k).subScore;
        }
        return result;
    }
}
