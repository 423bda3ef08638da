package com.jalnevio.lighten.bean;

/**
 * EventBus event that hands one named value to another screen, such as a changed name.
 */
public class DataTransferEvent {

    public String key;
    public String value;

    public DataTransferEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
