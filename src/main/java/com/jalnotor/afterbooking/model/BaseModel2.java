/*
 * Model class with no fields or methods.
 */
package com.jalnotor.afterbooking.model;

public class BaseModel2 {
}
