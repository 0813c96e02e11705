/*
 * Empty marker interface; Sorting implements it without adding members.
 */
package com.telmerex.jni.dcp.filters.sorting;

public interface ISorting {
}
