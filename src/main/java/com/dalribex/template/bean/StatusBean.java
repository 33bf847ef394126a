package com.dalribex.template.bean;

/**
 * A reply that carries only code and message.
 */
public class StatusBean extends BaseBean {
}
