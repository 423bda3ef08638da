/*
 * Holds a user response as status, msg and an ObjBean of values, in a form Java serialization can
 * write out and read back. Both classes implement Serializable and hold only Strings, primitives
 * and the Serializable ObjBean, so the whole graph serializes without custom handling. UserEntity
 * carries the same field names without serialization support.
 */
package com.jalnevio.lighten.bean;

import java.io.Serializable;

/**
 * Serializable, nested ObjBean included, so it can be put in an Intent or Bundle.
 */
public class UserBean implements Serializable{

    /**
     * Neither class declares a serialVersionUID, so the runtime computes one from the class's
     * shape. Adding, removing or retyping a field changes it, and data written before the change
     * then fails to read back with InvalidClassException.
     */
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

    /**
     * Prints obj through ObjBean's own toString, and a null obj as obj=null.
     */
    @Override
    public String toString() {
        return "UserBean{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", obj=" + obj +
                '}';
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    /**
     * Has to stay Serializable because the outer bean's obj field is written along with it. A
     * field of a non-serializable type added here would make writing the UserBean throw
     * NotSerializableException.
     */
    public static class ObjBean implements Serializable {

        private int id;
        private String phone;
        /**
         * The only field with an initializer, so a freshly constructed ObjBean returns a non-null
         * file_url until setFile_url replaces it, possibly with null.
         */
        private String file_url="";
        private String cm_Name;
        private int messageNum;
        private String dic_Name;
        private int ckqp_acreage;
        /**
         * An int here but a String in UserEntity.ObjBean, so copying a value between the two
         * classes needs a conversion in one direction or the other.
         */
        private int ckd_id;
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

        public int getCkd_id() {
            return ckd_id;
        }

        public void setCkd_id(int ckd_id) {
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

        /**
         * Strings are quoted and ints are not. An id of 7 prints as id=7, and a null phone as
         * phone='null'.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "id=" + id +
                    ", phone='" + phone + '\'' +
                    ", file_url='" + file_url + '\'' +
                    ", cm_Name='" + cm_Name + '\'' +
                    ", messageNum=" + messageNum +
                    ", dic_Name='" + dic_Name + '\'' +
                    ", ckqp_acreage=" + ckqp_acreage +
                    ", ckd_id=" + ckd_id +
                    ", cku_userGender=" + cku_userGender +
                    ", cku_city='" + cku_city + '\'' +
                    ", cku_shops_name='" + cku_shops_name + '\'' +
                    ", cku_open_months='" + cku_open_months + '\'' +
                    '}';
        }
    }
}
