/*
 * Gives one base address as a compile-time constant that is inlined into callers.
 */
package com.ixrovio.shop.base.url;

/**
 * 说明：本地测试地址
 */
public class LocalTestHttpAddress {
    public static final String BaseUrl = "";
}
