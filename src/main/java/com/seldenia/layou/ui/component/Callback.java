/*
 * Declares an empty package-private interface with no methods or constants.
 */
package com.seldenia.layou.ui.component;

interface Callback { }
