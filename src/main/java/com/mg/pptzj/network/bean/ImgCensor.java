/*
 * Holds one public conclusion string for an image check.
 */
package com.mg.pptzj.network.bean;

import java.io.Serializable;

public class ImgCensor implements Serializable {
    public String conclusion;
}
