/*
 * Replacement for SuspensionIndexBar (com.mcxtzhang.indexlib, not served): own code written from
 * the project's callers.
 */
package com.mcxtzhang.indexlib.suspension;

/**
 * An item of a list with letter headers: its header text and whether it takes part in them.
 */
public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
