/*
 * Declares an empty package-private interface with no members.
 */
package com.seldenia.layou.ui.component;

interface Marker { }
