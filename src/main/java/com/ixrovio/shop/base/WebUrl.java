/*
 * Declares the WebUrl class, which has no fields or methods.
 */
package com.ixrovio.shop.base;

public class WebUrl {
}
