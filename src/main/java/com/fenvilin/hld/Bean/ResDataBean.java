package com.fenvilin.hld.Bean;

/**
 * The common reply envelope {success, msg} without its body, so every reply parses into it.
 */
public class ResDataBean {

    private boolean success;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }
}
