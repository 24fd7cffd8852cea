/*
 * Minimal serializable reply carrying only a code and a message, which can be lifted into the
 * generic envelope.
 */
package com.fenvilin.hld.common.libs.okgo.model;

import java.io.Serializable;

// 服务端返回的基础响应体,就是只包含基本信息的json串
public class SimpleResponse implements Serializable {

    private static final long serialVersionUID = -1477609349345966116L;

    public String code;
    public String msg;

    //将该SimpleResponse转换成LzyResponse,方便外部统一调用
    public LzyResponse toLzyResponse() {
        // Only code and msg are copied, so status stays false and data stays null on the returned
        // raw envelope.
        LzyResponse lzyResponse = new LzyResponse();
        lzyResponse.code = code;
        lzyResponse.msg = msg;
        return lzyResponse;
    }
}
