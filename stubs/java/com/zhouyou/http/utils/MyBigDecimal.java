/*
 * Stand-in for com.zhouyou.http.utils.MyBigDecimal, a local addition the project made inside its
 * copy of RxEasyHttp (not in the published library; not served). Own code, written from the
 * project's callers only.
 */
package com.zhouyou.http.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number helpers for amounts shown on screen. What each caller implies:
 * <ul>
 * <li>BigDecimal(double|String): money and percentages for display. Two fixed decimal places,
 * rounded half up ("0.35" gives "0.35", 12.5 gives "12.50"). AddCarActivity2 passes amounts the
 * server may leave out, so a missing or blank string gives "0.00". BalanceRechargeAdapter formats only
 * strings that already hold a decimal point and shows "100" as given, which fits a helper that
 * would turn 100 into "100.00". ExitExerciseDialog formats 0.0/0.0, so NaN and infinities are
 * returned as Double.toString gives them ("NaN") instead of throwing.</li>
 * <li>BigDecimal1(double): counts in units of ten thousand shown with a "w+" suffix (25300 passed
 * as 2.53). One decimal place, rounded down, so the figure before "+" never exceeds the count
 * (2.53 and 2.56 both give "2.5").</li>
 * <li>BigDecima2(double|String): charged energy ("度") and per-kWh prices. At most two decimal
 * places, rounded half up, trailing zeros dropped (12.50 gives "12.5", 3.00 gives "3").</li>
 * <li>BigDecimal4(String): amounts compared with &gt;= or subtracted as double. The value rounded
 * half up to four decimal places, as a double.</li>
 * <li>genAddNum, genSubtractNum, genMultiplyNum: exact BigDecimal arithmetic, no rounding; the
 * scale follows the operands ("10.00" + "2.00" gives 12.00, 12.50 x 3 gives 37.50).</li>
 * <li>genIntToBigDecimalNum(int, int): the first count as a percentage of the second, two decimal
 * places, rounded half up (1 of 3 gives 33.33); a total of 0 gives 0.00.</li>
 * </ul>
 */
public class MyBigDecimal {

    public static String BigDecimal(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecimal(Double.toString(value));
    }

    public static String BigDecimal(String value) {
        if (value == null || value.trim().isEmpty()) {
            return "0.00";
        }
        return new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String BigDecimal1(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.DOWN).toPlainString();
    }

    public static String BigDecima2(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            return Double.toString(value);
        }
        return BigDecima2(Double.toString(value));
    }

    public static String BigDecima2(String value) {
        BigDecimal rounded = new BigDecimal(value.trim()).setScale(2, RoundingMode.HALF_UP);
        if (rounded.signum() == 0) {
            return "0";
        }
        return rounded.stripTrailingZeros().toPlainString();
    }

    public static double BigDecimal4(String value) {
        return new BigDecimal(value.trim()).setScale(4, RoundingMode.HALF_UP).doubleValue();
    }

    public static BigDecimal genAddNum(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal genSubtractNum(BigDecimal a, BigDecimal b) {
        return a.subtract(b);
    }

    public static BigDecimal genMultiplyNum(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }

    public static BigDecimal genIntToBigDecimalNum(int part, int total) {
        if (total == 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return new BigDecimal(part).multiply(new BigDecimal(100))
                .divide(new BigDecimal(total), 2, RoundingMode.HALF_UP);
    }
}
