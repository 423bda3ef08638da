/*
 * Carries the same status, msg and obj layout as UserBean, with an ObjBean of the same twelve
 * field names, but it is not Serializable and has no toString. Two differences matter when moving
 * data between them: ckd_id is a String here and an int in UserBean, and file_url starts as null
 * here because it has no initializer.
 */
package com.jalnevio.lighten.bean;

/**
 * With no toString override, printing this object or its ObjBean gives Object's default class name
 * and hash code rather than field values.
 */
public class UserEntity {

    private String status;
    private String msg;
    private ObjBean obj;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        private int id;
        private String phone;
        /**
         * No initializer, so unlike UserBean.ObjBean this field reads null until setFile_url is
         * called.
         */
        private String file_url;
        private String cm_Name;
        /**
         * A primitive int that defaults to 0, so a count that was never set reads the same as
         * zero.
         */
        private int messageNum;
        private String dic_Name;
        private int ckqp_acreage;
        /**
         * Held as a String, so a value such as "12" has to be parsed before it can go into
         * UserBean.ObjBean.setCkd_id, which takes an int. Integer.parseInt throws
         * NumberFormatException on non-numeric text or null.
         */
        private String ckd_id;
        private int cku_userGender;
        private String cku_city;
        private String cku_shops_name;
        private String cku_open_months;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public int getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(int messageNum) {
            this.messageNum = messageNum;
        }

        public String getDic_Name() {
            return dic_Name;
        }

        public void setDic_Name(String dic_Name) {
            this.dic_Name = dic_Name;
        }

        public int getCkqp_acreage() {
            return ckqp_acreage;
        }

        public void setCkqp_acreage(int ckqp_acreage) {
            this.ckqp_acreage = ckqp_acreage;
        }

        public String getCkd_id() {
            return ckd_id;
        }

        public void setCkd_id(String ckd_id) {
            this.ckd_id = ckd_id;
        }

        public int getCku_userGender() {
            return cku_userGender;
        }

        public void setCku_userGender(int cku_userGender) {
            this.cku_userGender = cku_userGender;
        }

        public String getCku_city() {
            return cku_city;
        }

        public void setCku_city(String cku_city) {
            this.cku_city = cku_city;
        }

        public String getCku_shops_name() {
            return cku_shops_name;
        }

        public void setCku_shops_name(String cku_shops_name) {
            this.cku_shops_name = cku_shops_name;
        }

        public String getCku_open_months() {
            return cku_open_months;
        }

        public void setCku_open_months(String cku_open_months) {
            this.cku_open_months = cku_open_months;
        }
    }
}
