/*
 * Holds a response with a status string, a description and a list of UsersDTO records. Each record
 * keeps an app id, auth type, df, contact fields, a per-user status and a user id, all as strings.
 * Both classes are plain accessors with no logic or validation. BanBean does not extend
 * BaseResult, even though it declares the same status and descinfo fields itself.
 */
package com.mg.pptzj.network.bean;

import java.util.List;

public class BanBean {
    /**
     * This top-level status is separate from each user's own status field, so the two are read
     * through different getters.
     */
    private String status;
    private String descinfo;
    private List<UsersDTO> users;

    /**
     * Every field is a String, including ids and status, so any numeric comparison must parse the
     * value first.
     */
    public static class UsersDTO {
        private String appid;
        private String authType;
        private String df;
        private String email;
        private String name;
        private String qq;
        /**
         * A status held per user, distinct from the response status on the outer object.
         */
        private String status;
        private String telephone;
        private String userid;
        private String weixin;

        public String getAppid() {
            return this.appid;
        }

        public String getAuthType() {
            return this.authType;
        }

        public String getDf() {
            return this.df;
        }

        public String getEmail() {
            return this.email;
        }

        public String getName() {
            return this.name;
        }

        public String getQq() {
            return this.qq;
        }

        public String getStatus() {
            return this.status;
        }

        public String getTelephone() {
            return this.telephone;
        }

        public String getUserid() {
            return this.userid;
        }

        public String getWeixin() {
            return this.weixin;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }
    }

    public String getDescinfo() {
        return this.descinfo;
    }

    public String getStatus() {
        return this.status;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen through this
     * object.
     */
    public List<UsersDTO> getUsers() {
        return this.users;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsers(List<UsersDTO> users) {
        this.users = users;
    }
}
