package com.telriren;

/**
 * Loads one piece of device data.
 */
public interface DataSource {
    Object load();
}
