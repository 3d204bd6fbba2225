package com.ixrovio.shop.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Checks a mainland Chinese resident ID number (GB 11643, 18 characters).
 */
public class IdCardUtil {
    /**
     * Province-level region codes: the first two digits.
     */
    private static final Set<String> PROVINCE_CODES = new HashSet<>(Arrays.asList(
            "11", "12", "13", "14", "15",
            "21", "22", "23",
            "31", "32", "33", "34", "35", "36", "37",
            "41", "42", "43", "44", "45", "46",
            "50", "51", "52", "53", "54",
            "61", "62", "63", "64", "65",
            "71", "81", "82", "83"));
    /**
     * These are 2^(17-i) mod 11 for positions 0 to 16; for example, 2^17 mod 11 = 7.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Indexed by sum % 11; a remainder of 2 gives 'X'.
     */
    private static final String CHECK_CHARS = "10X98765432";

    /**
     * True if the number has 17 digits and a check character (digit or X, either case), a valid
     * province code, a real birth date (yyyyMMdd at digits 7-14) from 1900 up to today, and the
     * ISO 7064 MOD 11-2 check character.
     */
    public static boolean isRealIDCard(String idCard) {
        // The pattern guarantees that characters 0 to 16 are digits, so charAt(i) - '0' below is
        // always 0 to 9.
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        if (!PROVINCE_CODES.contains(idCard.substring(0, 2))) {
            return false;
        }
        String birth = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        // Strict parsing rejects a 30th of February instead of rolling it into March.
        format.setLenient(false);
        try {
            Date date = format.parse(birth);
            // The year is checked on the text itself. date.after(now) rejects birth dates in the
            // future.
            if (date == null || Integer.parseInt(birth.substring(0, 4)) < 1900 || date.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a sum of 100 gives 100 % 11 = 1, so the check character must be '0'. A
        // lower-case 'x' matches 'X'.
        return CHECK_CHARS.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
