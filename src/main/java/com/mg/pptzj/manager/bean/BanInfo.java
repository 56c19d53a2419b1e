/*
 * Plain holder for a user id, a number and a state.
 */
package com.mg.pptzj.manager.bean;

public class BanInfo {
    public String userid;
    public String number;
    public String state;
}
