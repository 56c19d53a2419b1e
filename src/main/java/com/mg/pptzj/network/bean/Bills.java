/*
 * Holds a bill listing as a status string, a description string and a list of history entries.
 * Each entry is a flat set of string fields plus one local boolean flag. The class does no parsing
 * or checking, so amounts, times and ids reach callers exactly as they were set, and any numeric
 * use needs the caller to convert them.
 */
package com.mg.pptzj.network.bean;

import com.mg.pptzj.utils.StringUtil;

import java.util.List;

/**
 * Top-level container; every field starts null until a setter or reflective filler assigns it, so
 * callers must null-check history before iterating.
 */
public class Bills {

    private String descinfo;
    private String status;
    /**
     * Returned and stored by reference, so changes made through the getter's list show up in this
     * object.
     */
    private List<HistoryBean> history;

    public String getDescinfo() {
        return descinfo;
    }

    public List<HistoryBean> getHistory() {
        return history;
    }

    public String getStatus() {
        return status;
    }

    public void setDescinfo(String descinfo) {
        this.descinfo = descinfo;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * One history entry; nearly every field is a String, so values such as fee, aiimg_num or
     * video_duration keep whatever text form they arrived in.
     */
    public static class HistoryBean {

        private String type;
        private String from_desc;
        private String fee;
        private String state;
        private String id;
        private String desc;
        private String userid;
        private String bill_id;
        private String phone;
        private String email;
        private String id_card;
        private String tax_id;
        private String bank_account;
        private String enterprise_phone;
        private String enterprise_address;
        private String open_bank;
        private String header_type;
        private String name;
        private String header_title;
        private String state_msg;
        private String aiimg_num;
        private String video_duration;
        private String lvl;
        private String tradeno;
        private String description;
        private String time;

        /**
         * Only field here with a default; it starts false and changes only through setExpanded,
         * and no other member of this class reads it.
         */
        private boolean isExpanded = false;

        public String getAiimg_num() {
            return aiimg_num;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getBill_id() {
            return bill_id;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Prefers description but falls back to desc when StringUtil.isEmpty reports description
         * empty; for example description "" and desc "paid" gives "paid", while description
         * "refund" gives "refund" whatever desc holds.
         */
        public String getDescription() {
            // Because of this fallback the getter can return a value that was never passed to
            // setDescription, so code that must tell the two fields apart should call getDesc
            // directly.
            if (StringUtil.isEmpty(description)){
                return desc;
            }
            return description;
        }

        public String getEmail() {
            return email;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public String getEnterprise_phone() {
            return enterprise_phone;
        }

        public String getFee() {
            return fee;
        }

        public String getFrom_desc() {
            return from_desc;
        }

        public String getHeader_title() {
            return header_title;
        }

        public String getHeader_type() {
            return header_type;
        }

        public String getId() {
            return id;
        }

        public String getId_card() {
            return id_card;
        }

        public String getLvl() {
            return lvl;
        }

        public String getName() {
            return name;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public String getPhone() {
            return phone;
        }

        public String getState() {
            return state;
        }

        public String getState_msg() {
            return state_msg;
        }

        public String getTax_id() {
            return tax_id;
        }

        public String getTime() {
            return time;
        }

        public String getTradeno() {
            return tradeno;
        }

        public String getType() {
            return type;
        }

        public String getUserid() {
            return userid;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        /**
         * Reports the flag last set by setExpanded, or false for a freshly built entry.
         */
        public boolean isExpanded() {
            return isExpanded;
        }

        public void setAiimg_num(String aiimg_num) {
            this.aiimg_num = aiimg_num;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Stores the raw value, including an empty one; the fallback to desc happens only at read
         * time in getDescription.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        public void setEnterprise_phone(String enterprise_phone) {
            this.enterprise_phone = enterprise_phone;
        }

        /**
         * Writes the isExpanded field; the getter and setter names drop the "is" prefix, so keep
         * both in step if the field is renamed.
         */
        public void setExpanded(boolean expanded) {
            this.isExpanded = expanded;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public void setFrom_desc(String from_desc) {
            this.from_desc = from_desc;
        }

        public void setHeader_title(String header_title) {
            this.header_title = header_title;
        }

        public void setHeader_type(String header_type) {
            this.header_type = header_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public void setLvl(String lvl) {
            this.lvl = lvl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public void setTax_id(String tax_id) {
            this.tax_id = tax_id;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }
    }
}
