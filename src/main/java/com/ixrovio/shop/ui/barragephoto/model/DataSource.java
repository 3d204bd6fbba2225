/*
 * Contract for barrage items that report an integer type through getType.
 */
package com.ixrovio.shop.ui.barragephoto.model;

public interface DataSource {
    int getType();
}
