/*
 * Unchecked exception that only carries a message and adds no fields.
 */
package com.ixrovio.shop.utils;

/**
 * 自定义的运行时异常
 */
final class QuitCockroachException extends RuntimeException {

    public QuitCockroachException(String detailMessage) {
        super(detailMessage);
    }
}
