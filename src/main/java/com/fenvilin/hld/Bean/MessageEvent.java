package com.fenvilin.hld.Bean;

/**
 * EventBus event: a message text and, for "跳转分类", the index of the tab to show.
 */
public class MessageEvent {

    private String message;
    private int code;

    public MessageEvent(String message) {
        this.message = message;
    }

    public MessageEvent(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
