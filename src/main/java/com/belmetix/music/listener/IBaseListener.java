package com.belmetix.music.listener;

/**
 * Marker interface for listeners that can be attached to list items.
 * */
public interface IBaseListener {
}
