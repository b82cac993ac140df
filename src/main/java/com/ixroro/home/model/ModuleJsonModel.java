/*
 * Target type that AllProjectActivity parses the module JSON into: six group lists plus a Default
 * list used as the signed-out selection.
 */
package com.ixroro.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ModuleJsonModel implements Serializable {

    public ArrayList<HxModuleMeta> AfterSale;
    public ArrayList<HxModuleMeta> NewSale;
    public ArrayList<HxModuleMeta> Vip;
    public ArrayList<HxModuleMeta> UsedCar;
    public ArrayList<HxModuleMeta> Maintenance;
    public ArrayList<HxModuleMeta> AutoService;
    public ArrayList<HxModuleMeta> Default;

}
