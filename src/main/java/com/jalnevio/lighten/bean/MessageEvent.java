package com.jalnevio.lighten.bean;

/**
 * EventBus event that carries one command word, such as LOGIN_SUCCESS or LOGIN_OUT.
 */
public class MessageEvent {

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
