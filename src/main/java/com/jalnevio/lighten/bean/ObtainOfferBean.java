/*
 * Holds the reply that returns a saved quote request, field names matching the reply's keys;
 * status and msg have no getters, so callers read only obj.
 */
package com.jalnevio.lighten.bean;

/*
* 获取报价: 保存过的需求 (getxxddUserDemand.do)
*/
public class ObtainOfferBean {

    private String status;
    private String msg;
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String ckd_province;
        /**
         * Unlike its neighbours this key has no ckd_ prefix, so the JSON key must be officeName
         * exactly.
         */
        private String officeName;
        private String ckd_phone;
        private String ckd_acreage;
        private String ckd_name;
        private String ckd_sex;

        public String getCkd_province() {
            return ckd_province;
        }

        public String getOfficeName() {
            return officeName;
        }

        public String getCkd_phone() {
            return ckd_phone;
        }

        public String getCkd_acreage() {
            return ckd_acreage;
        }

        public String getCkd_name() {
            return ckd_name;
        }

        public String getCkd_sex() {
            return ckd_sex;
        }
    }
}
