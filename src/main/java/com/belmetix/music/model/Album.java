/*
 * Serializable album record with id, title, image and banner strings, passed to AlbumFragment as
 * an argument.
 */
package com.belmetix.music.model;

import com.belmetix.music.base.model.BaseModel;

import java.io.Serializable;

public class Album extends BaseModel implements Serializable {
    public String id, title, image, banner;
}
