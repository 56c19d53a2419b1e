/*
 * Minimal serializable result made of a status and a description.
 */
package com.landevia.ppty.network.bean;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public String status;
    public String descinfo;
}
