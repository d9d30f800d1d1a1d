/*
 * Declares a checked exception type that adds no fields or constructors.
 */
package com.seldenia.layou.exception;

public final class FatalException extends Exception {
}
