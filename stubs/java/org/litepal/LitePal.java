/*
 * Replacement for the LitePal ORM (org.litepal, not served): own code written from the project's
 * callers. Rows live in SQLite through Android's SQLiteDatabase.
 */
package org.litepal;

import android.content.Context;

import org.litepal.crud.LitePalStore;

/**
 * Entry point of the ORM: set up once with the application context, then reads and deletes rows
 * of the table classes.
 */
public class LitePal {

    private LitePal() {
    }

    /**
     * Keeps the application context; the database (name and version from assets/litepal.xml) is
     * opened on first use.
     */
    public static void initialize(Context context) {
        LitePalStore.init(context);
    }

    /**
     * The row with the lowest id of the table of modelClass, or null when the table is empty.
     */
    public static <T> T findFirst(Class<T> modelClass) {
        return LitePalStore.findFirst(modelClass);
    }

    /**
     * Deletes every row of the table of modelClass and returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass) {
        // This deleteAll takes no conditions. LitePal's deleteAll also accepts a where clause.
        return LitePalStore.deleteAll(modelClass);
    }
}
