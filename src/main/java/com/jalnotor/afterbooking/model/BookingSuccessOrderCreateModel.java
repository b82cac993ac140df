/*
 * Response of an order creation that carries the new order ID and an optional gift whose text is
 * kept in content.
 */
package com.jalnotor.afterbooking.model;

import java.io.Serializable;

public class BookingSuccessOrderCreateModel implements Serializable {

    public String orderID = "";

    public BookingGiftModel gift;

    public class BookingGiftModel implements Serializable {
        public String content = "";
    }
}
