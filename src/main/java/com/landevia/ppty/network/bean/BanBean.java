/*
 * Holds a status, a description text and a list of user records, each a nested UsersDTO with
 * identifiers, contact fields and its own status. Data moves only through paired getters and
 * setters with no checks, so every field, the list included, stays null until its setter runs.
 */
package com.landevia.ppty.network.bean;

import java.util.List;

public class BanBean {

    private String status;
    private String descinfo;
    /**
     * Null until setUsers is called; nothing here swaps in an empty list, so callers that loop
     * over it must check for null themselves.
     */
    private List<UsersDTO> users;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDescinfo() {
        return descinfo;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public List<UsersDTO> getUsers() {
        return users;
    }

    public void setUsers(List<UsersDTO> users) {
        this.users = users;
    }

    /**
     * Static nested class, so it is built and filled without any outer BanBean instance and keeps
     * no link back to the list that holds it.
     */
    public static class UsersDTO {
        private String appid;
        private String userid;
        private String authType;
        private String df;
        /**
         * Separate from the outer BanBean status; each user carries its own value, and neither is
         * compared with the other anywhere in this class.
         */
        private String status;
        private String email;
        private String telephone;
        private String qq;
        private String weixin;
        /**
         * All ten user fields are plain strings with no format checks; a record that lacks a value
         * simply leaves that field null.
         */
        private String name;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getDf() {
            return df;
        }

        public void setDf(String df) {
            this.df = df;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getQq() {
            return qq;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }

        public String getWeixin() {
            return weixin;
        }

        public void setWeixin(String weixin) {
            this.weixin = weixin;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
