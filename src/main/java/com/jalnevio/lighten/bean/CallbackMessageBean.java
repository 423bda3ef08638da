/*
 * Holds the JSON reply that returns a saved message; the fields take the values of the keys with
 * the same names, and only obj, with the message text, name, phone and sex, is exposed.
 */
package com.jalnevio.lighten.bean;

/*
* 留言: 保存过的留言 (getxxddUserMessage.do)
*/
public class CallbackMessageBean {

    private String status;
    private String msg;
    private ObjBean obj;

    public ObjBean getObj() {
        return obj;
    }

    public static class ObjBean {
        private String cka_content;
        private String cka_username;
        private String cka_phone;
        private String cka_sex;

        public String getCka_content() {
            return cka_content;
        }

        public String getCka_username() {
            return cka_username;
        }

        public String getCka_phone() {
            return cka_phone;
        }

        public String getCka_sex() {
            return cka_sex;
        }
    }
}
