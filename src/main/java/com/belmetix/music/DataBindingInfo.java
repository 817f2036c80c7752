/*
 * Declares an empty public class with no fields or methods.
 */
package com.belmetix.music;

public class DataBindingInfo {
}
