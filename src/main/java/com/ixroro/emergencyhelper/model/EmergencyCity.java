/*
 * Plain holder of one city's names, codes and integer and boolean settings; it declares no
 * accessors.
 */
package com.ixroro.emergencyhelper.model;

public class EmergencyCity {
    private String City_Name;
    private String City_Code;
    private String Abbr;
    private int ClassNo;
    private int Classa;
    private int Regist;
    private int EngineNo;
    private int Engine;
    private int RegistNo;
    private boolean IsSupport;
}
