/*
 * Holds one reply with status and msg text and a single ObjBean of profile fields. ObjBean keeps
 * id as an int and every other field, counts such as messageNum included, as a String. Numeric
 * values therefore arrive as text and need parsing before arithmetic. Getters and setters only
 * store and return references; nothing is checked or converted.
 */
package com.jalnevio.lighten.bean;

/*
* 此实体是编辑个人资料返回的数据
*/

public class EditMyDataBean {

    private String status;
    private String msg;
    /**
     * Null until setObj runs, so getObj().getPhone() throws NullPointerException before that.
     */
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
     * Stores the reference as given; the bean keeps no copy.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public static class ObjBean {

        /**
         * The only int field in ObjBean: it reads 0 when unset, while every String field reads
         * null.
         */
        private int id;
        private String phone;
        private String cm_Name;
        private String file_url;
        private String cku_open_months;
        private String officeName;
        /**
         * Held as a String even though it ends in _id, unlike the int id above.
         */
        private String ckd_id;
        private String dic_Name;
        private String cku_province;
        private String cku_shops_name;
        /**
         * Text here, whereas DatailBeans.ObjBean holds its ckc_acreage as int, so comparing the
         * two needs a parse step.
         */
        private String ckqp_acreage;
        private String cku_udget;
        private String cku_userGender;
        /**
         * A String, so a count must be parsed before use as a number. Integer.parseInt("5") gives
         * 5, while null or non-digit text makes it throw NumberFormatException.
         */
        private String messageNum;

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

        public String getCm_Name() {
            return cm_Name;
        }

        public void setCm_Name(String cm_Name) {
            this.cm_Name = cm_Name;
        }

        public String getFile_url() {
            return file_url;
        }

        public void setFile_url(String file_url) {
            this.file_url = file_url;
        }

        public String getCku_open_months() {
            return cku_open_months;
        }

        public void setCku_open_months(String cku_open_months) {
            this.cku_open_months = cku_open_months;
        }

        public String getOfficeName() {
            return officeName;
        }

        public void setOfficeName(String officeName) {
            this.officeName = officeName;
        }

        public String getCku_udget() {
            return cku_udget;
        }

        public void setCku_udget(String cku_udget) {
            this.cku_udget = cku_udget;
        }

        public String getDic_Name() {
            return dic_Name;
        }

        public void setDic_Name(String dic_Name) {
            this.dic_Name = dic_Name;
        }

        public String getCku_province() {
            return cku_province;
        }

        public void setCku_province(String cku_province) {
            this.cku_province = cku_province;
        }

        public String getCku_shops_name() {
            return cku_shops_name;
        }

        public void setCku_shops_name(String cku_shops_name) {
            this.cku_shops_name = cku_shops_name;
        }

        public String getCkqp_acreage() {
            return ckqp_acreage;
        }

        public void setCkqp_acreage(String ckqp_acreage) {
            this.ckqp_acreage = ckqp_acreage;
        }

        public String getCku_userGender() {
            return cku_userGender;
        }

        public void setCku_userGender(String cku_userGender) {
            this.cku_userGender = cku_userGender;
        }

        public String getMessageNum() {
            return messageNum;
        }

        public void setMessageNum(String messageNum) {
            this.messageNum = messageNum;
        }

        public String getCkd_id() {
            return ckd_id;
        }

        public void setCkd_id(String ckd_id) {
            this.ckd_id = ckd_id;
        }
    }
}
