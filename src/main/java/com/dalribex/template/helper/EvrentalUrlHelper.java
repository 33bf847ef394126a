package com.dalribex.template.helper;

/**
 * Values the server hands out at run time.
 */
public class EvrentalUrlHelper {
    /** The deposit amount, from the version info "deposit" once the server says it is unpaid. */
    public static String DEFAULT_PAY = "";
}
