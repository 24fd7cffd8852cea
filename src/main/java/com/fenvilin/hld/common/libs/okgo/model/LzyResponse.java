/*
 * Generic outer envelope for a server reply, holding a code string, a message, a status flag and a
 * typed payload, with toString printing all four for logging.
 */
package com.fenvilin.hld.common.libs.okgo.model;

import java.io.Serializable;

// 服务端返回的外层结构体
public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;
    public String code;
    public String msg;
    public boolean status;
    public T data;                    // 实际业务数据

    @Override
    public String toString() {
        return "LzyResponse{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", status=" + status +
                ", data=" + data +
                '}';
    }
}
