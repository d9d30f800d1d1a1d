/*
 * A final class with no members; it holds nothing and does nothing.
 */
package com.seldenia.layou.base;

public final class Reserved {
}
