/*
 * Holds a name with a main and an alternate phone number, each exposed to Gson.
 */
package com.ixroro.emergencyhelper.model;

import com.google.gson.annotations.Expose;

public class EmergencyLocalModel {
    @Expose
    public String name;
    @Expose
    public String phone;
    @Expose
    public String otherPhone;
}
