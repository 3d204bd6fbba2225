/*
 * Holds two static int values, 1 and 2, shared without an instance.
 */
package com.ixrovio.shop.base;

public class Config {
    
    public static int NO_REAL_NAME = 1;
    public static int REAL_NAME = 2;
}
