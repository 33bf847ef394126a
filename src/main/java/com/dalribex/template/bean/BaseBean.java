package com.dalribex.template.bean;

import java.io.Serializable;

/**
 * What every server reply carries: code ("10000" is success) and message.
 */
public class BaseBean implements Serializable {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
