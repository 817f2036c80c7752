/*
 * Artist record with id, name, thumbnail and a song count. It is not Serializable, and
 * LocalMusicFragment passes only its id and name onward.
 */
package com.belmetix.music.model;

import com.belmetix.music.base.model.BaseModel;

public class Artist extends BaseModel {
    public String id, name, thumbnail;
    public int songs_count;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSongs_count(int songs_count) {
        this.songs_count = songs_count;
    }
}
