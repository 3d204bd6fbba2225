/*
 * Holds the store and key names that SPUtils is called with.
 */
package com.ixrovio.publictool.utils;

/**
 * Names of the SharedPreferences stores (…_SP_NAME, SEQUENTIAL_QUESTION, PLACE_SEQUENTIAL_QUESTION,
 * PERMISSION_APPLICATION) and of the keys inside them.
 */
public class SPKey {
    // stores
    public static final String USER_INFO_SP_NAME = "user_info_sp_name";
    /**
     * Each text is the name saved on the device; changing one leaves values written under the old
     * name unread.
     */
    public static final String SEQUENTIAL_QUESTION = "sequential_question";
    public static final String PLACE_SEQUENTIAL_QUESTION = "place_sequential_question";
    public static final String PERMISSION_APPLICATION = "permission_application";

    // keys
    public static final String isLogin = "is_login";
    /**
     * A key names a value only inside its store; the same key in two stores gives two separate
     * values.
     */
    public static final String TOKEN = "token";
    public static final String REFRESH_TOKEN = "refresh_token";
    public static final String user_info = "user_info";
    public static final String NUMBER_OF_ERRORS = "number_of_errors";
    public static final String SEQUENTIAL_QUESTION_INFO = "sequential_question_info";
    public static final String PLACE_SEQUENTIAL_QUESTION_INFO = "place_sequential_question_info";
    public static final String PERMISSION_APPLICATION_NAME = "permission_application_name";
}
