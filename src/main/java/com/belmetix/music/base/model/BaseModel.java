/*
 * An empty class with no fields or methods.
 */
package com.belmetix.music.base.model;

public class BaseModel {
}
