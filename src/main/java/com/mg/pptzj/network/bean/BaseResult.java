/*
 * Common response pair of status and description, serializable.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;

public class BaseResult implements Serializable {
    public String status;
    public String descinfo;

    private static final long serialVersionUID = 1L;
}
