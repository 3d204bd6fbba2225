/*
 * Gives one base address as a compile-time constant that is inlined into callers.
 */
package com.ixrovio.shop.base.url;

/**
 * 说明：正式环境
 */
public class FormalHttpAddress {
    public static final String BaseUrl = "";
}
