/*
 * Holds a status, a description text and a list of history entries, each a nested HistoryBean
 * describing one record with trade, fee, state, contact and bank fields. Every received value is a
 * String, so amounts, times and counts must be parsed by the caller. HistoryBean adds two
 * behaviours beyond plain accessors: getDescription falls back from description to desc, and a
 * boolean isExpanded flag that defaults to false sits alongside the data.
 */
package com.landevia.ppty.network.bean;

import com.landevia.ppty.utils.StringUtil;

import java.util.List;

public class Bills {

    private String status;
    private String descinfo;
    /**
     * Null until setHistory runs; nothing here replaces it with an empty list, so callers must
     * check before iterating.
     */
    private List<HistoryBean> history;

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

    public List<HistoryBean> getHistory() {
        return history;
    }

    public void setHistory(List<HistoryBean> history) {
        this.history = history;
    }

    /**
     * Static nested type, created and filled on its own; it holds no reference back to the Bills
     * that lists it.
     */
    public static class HistoryBean {
        private String tradeno;
        private String from_desc;
        /**
         * Kept as text, so no rounding or currency handling happens here; a null or non-numeric
         * value is left for the caller to handle when parsing.
         */
        private String fee;
        private String state;
        private String lvl;
        private String id;
        private String bill_id;
        /**
         * Stored exactly as received; no date parsing or time zone conversion takes place in this
         * class.
         */
        private String time;
        private String type;
        private String name;
        private String phone;
        private String email;
        private String userid;
        /**
         * desc is independent of description, but it doubles as the fallback that getDescription
         * returns when description is empty.
         */
        private String desc;
        private String video_duration;
        private String aiimg_num;
        /**
         * The fields from header_type through enterprise_phone are plain strings with no format
         * checks; an entry that lacks them leaves them null.
         */
        private String header_type;
        private String header_title;
        private String tax_id;
        /**
         * A separate text from state; neither is checked against the other.
         */
        private String state_msg;
        private String id_card;
        private String open_bank;
        private String bank_account;
        private String enterprise_address;
        private String enterprise_phone;
        private String description;

        /**
         * Starts false for every new entry; only setExpanded changes it.
         */
        private boolean isExpanded = false;

        public String getTradeno() {
            return tradeno;
        }

        public void setTradeno(String tradeno) {
            this.tradeno = tradeno;
        }

        public String getFrom_desc() {
            return from_desc;
        }

        public void setFrom_desc(String from_desc) {
            this.from_desc = from_desc;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getLvl() {
            return lvl;
        }

        public void setLvl(String lvl) {
            this.lvl = lvl;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBill_id() {
            return bill_id;
        }

        public void setBill_id(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getVideo_duration() {
            return video_duration;
        }

        public void setVideo_duration(String video_duration) {
            this.video_duration = video_duration;
        }

        public String getAiimg_num() {
            return aiimg_num;
        }

        public void setAiimg_num(String aiimg_num) {
            this.aiimg_num = aiimg_num;
        }

        public String getHeader_type() {
            return header_type;
        }

        public void setHeader_type(String header_type) {
            this.header_type = header_type;
        }

        public String getHeader_title() {
            return header_title;
        }

        public void setHeader_title(String header_title) {
            this.header_title = header_title;
        }

        public String getTax_id() {
            return tax_id;
        }

        public void setTax_id(String tax_id) {
            this.tax_id = tax_id;
        }

        public String getState_msg() {
            return state_msg;
        }

        public void setState_msg(String state_msg) {
            this.state_msg = state_msg;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }

        public String getOpen_bank() {
            return open_bank;
        }

        public void setOpen_bank(String open_bank) {
            this.open_bank = open_bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getEnterprise_address() {
            return enterprise_address;
        }

        public void setEnterprise_address(String enterprise_address) {
            this.enterprise_address = enterprise_address;
        }

        public String getEnterprise_phone() {
            return enterprise_phone;
        }

        public void setEnterprise_phone(String enterprise_phone) {
            this.enterprise_phone = enterprise_phone;
        }

        /**
         * Prefers description but returns desc whenever StringUtil.isEmpty reports description
         * empty. For example, description null and desc "Top-up" gives "Top-up", while description
         * "Refund" gives "Refund" whatever desc holds. If both are empty, desc comes back as it
         * is, which may be null.
         */
        public String getDescription() {
            if (StringUtil.isEmpty(description)) {
                return desc;
            }
            return description;
        }

        /**
         * Storing a value that StringUtil.isEmpty treats as empty makes getDescription fall back
         * to desc rather than return that value.
         */
        public void setDescription(String description) {
            this.description = description;
        }

        public boolean isExpanded() {
            return isExpanded;
        }

        /**
         * The parameter is named expanded, so the unqualified isExpanded on the left is the field;
         * no other state changes.
         */
        public void setExpanded(boolean expanded) {
            isExpanded = expanded;
        }
    }
}
