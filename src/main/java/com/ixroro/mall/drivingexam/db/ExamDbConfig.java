/*
 * Holds the exam database's name and schema version constants.
 */
package com.ixroro.mall.drivingexam.db;

public class ExamDbConfig {
    public static final String DATABASE_NAME = "ExamDateBase"; // 数据库名字

    public static final int DATABASE_VERSION = 3; // 数据库版本

}
