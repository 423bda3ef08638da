/*
 * Holds the JSON reply of the saved call-back request, with field names matching the reply's keys;
 * only obj is exposed, and it is null when the reply has none.
 */
package com.jalnevio.lighten.bean;

/*
* 预约回电: 保存过的预约 (getxxddUserRvInfo.do)
*/
public class CallBackBean {

    private String status;
    private String msg;
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String ckr_phone;
        private String ckr_user_name;
        private String ckr_sex;

        public String getCkr_phone() {
            return ckr_phone;
        }

        public String getCkr_user_name() {
            return ckr_user_name;
        }

        public String getCkr_sex() {
            return ckr_sex;
        }
    }
}
