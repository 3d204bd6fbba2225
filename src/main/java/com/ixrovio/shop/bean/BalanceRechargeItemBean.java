/*
 * Holds one recharge amount as text, read and written through its single getter and setter.
 */
package com.ixrovio.shop.bean;

/**
 * One preset recharge amount.
 */
public class BalanceRechargeItemBean {

    private String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
