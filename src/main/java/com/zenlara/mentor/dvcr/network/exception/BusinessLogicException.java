/*
 * Unchecked exception carrying only a message; callers need not declare it.
 */
package com.zenlara.mentor.dvcr.network.exception;

public class BusinessLogicException extends RuntimeException {
    public BusinessLogicException(String message) {
        super(message);
    }
}
