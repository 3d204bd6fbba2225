/*
 * Gives one base address as a compile-time constant that is inlined into callers.
 */
package com.ixrovio.shop.base.url;

/**
 * 说明：测试环境
 */
public class TestHttpAddress {
    public static final String BaseUrl = "";
}
