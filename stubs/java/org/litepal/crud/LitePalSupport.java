/*
 * Replacement for LitePal's org.litepal.crud.LitePalSupport (not served): own code written from
 * the project's callers.
 */
package org.litepal.crud;

/**
 * Base class of the table classes: each non-static field of a simple type (String, numbers,
 * booleans) is a column of the class's table.
 */
public class LitePalSupport {

    /** Row id of this object once saved or read back; 0 while unsaved. */
    transient long baseObjId;

    /**
     * Inserts this object as a new row, or updates its row when it was saved or read before.
     * Returns false when the database refuses it.
     */
    public boolean save() {
        try {
            LitePalStore.save(this);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
