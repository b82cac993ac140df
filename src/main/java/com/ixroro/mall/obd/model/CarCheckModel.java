/*
 * Holds one car diagnosis result: the car, its plate, the date, the score and its fault codes
 * grouped by category.
 */
package com.ixroro.mall.obd.model;

import java.util.ArrayList;

public class CarCheckModel {
    public String carName;
    public String plateNumber;
    public String diagnosisDate;
    public int diagnosisScore;
    public ArrayList<Category> json;

    /**
     * Counts faults by adding up the code list size of every category, so json and each category's
     * list must be non-null.
     */
    public int getFaultCount() {
        int result = 0;
        for (int i = 0; i < json.size(); i++) {
            result += json.get(i).diagnosisCodes.size();
        }
        return result;
    }
}
