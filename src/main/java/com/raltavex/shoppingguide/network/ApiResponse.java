/*
 * Only data and total are mapped; Gson skips the envelope's other fields when parsing.
 */
package com.raltavex.shoppingguide.network;

/**
 * The envelope of every answer: status, msg and data, and for lists page, size and total (the
 * number of rows of the whole list).
 */
public class ApiResponse<T> {

    private T data;
    private int total;

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
