/*
 * Pairs a list of Directory entries with a dataDirectoryType string.
 */
package com.ixroro.mall.thirdshop.model;

import java.util.ArrayList;

/**
 * Function: 分期流程中计算到最终价格
 */
public class DataDirectory {
    public ArrayList<Directory> directory;
    public String dataDirectoryType;
}
