/*
 * Serializable category record with id, name and image, handed to MusicByCategoryFragment as an
 * argument.
 */
package com.belmetix.music.model;

import com.belmetix.music.base.model.BaseModel;

import java.io.Serializable;

public class Category extends BaseModel implements Serializable {
    public String id, name, image;
}
