/*
 * Holds a response made of a status string, a message and two nested records, obj and common, that
 * share the same six fields. Every member is a plain getter or setter with no checks, so each
 * field stays null, or 0 for ObjBean's int id, until it is set. The nested classes are static, so
 * they can be created without a WebViewBean instance. The toString methods build readable dumps,
 * and the outer one embeds the nested ones.
 */
package com.jalnevio.lighten.bean;

public class WebViewBean {

    /**
     * Nested record whose id is an int; it prints through ObjBean's own toString.
     */
    private ObjBean obj;
    private String status;
    private String msg;
    /**
     * Carries the same six fields as obj, but here the id is a String.
     */
    private CommonBean common;

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, while obj and common are not because they
        // print their own braces; a null field prints as null through string concatenation, and a
        // null nested bean prints as common=null.
        return "WebViewBean{" +
                "obj=" + obj +
                ", status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                ", common=" + common +
                '}';
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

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

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public static class ObjBean {

        /**
         * Starts at 0, so an id that was never set reads the same as an explicit 0.
         */
        private int ckk_id;
        private String ckk_title;
        private String ckk_name;
        private String ckk_pic_path;
        private String ckk_news;
        private String ckk_create_time;

        @Override
        public String toString() {
            // The int id is printed without quotes, for example ckk_id=7, while the String fields
            // are quoted.
            return "ObjBean{" +
                    "ckk_id=" + ckk_id +
                    ", ckk_title='" + ckk_title + '\'' +
                    ", ckk_name='" + ckk_name + '\'' +
                    ", ckk_pic_path='" + ckk_pic_path + '\'' +
                    ", ckk_news='" + ckk_news + '\'' +
                    ", ckk_create_time='" + ckk_create_time + '\'' +
                    '}';
        }

        public int getCkk_id() {
            return ckk_id;
        }

        public void setCkk_id(int ckk_id) {
            this.ckk_id = ckk_id;
        }

        public String getCkk_title() {
            return ckk_title;
        }

        public void setCkk_title(String ckk_title) {
            this.ckk_title = ckk_title;
        }

        public String getCkk_name() {
            return ckk_name;
        }

        public void setCkk_name(String ckk_name) {
            this.ckk_name = ckk_name;
        }

        public String getCkk_pic_path() {
            return ckk_pic_path;
        }

        public void setCkk_pic_path(String ckk_pic_path) {
            this.ckk_pic_path = ckk_pic_path;
        }

        public String getCkk_news() {
            return ckk_news;
        }

        public void setCkk_news(String ckk_news) {
            this.ckk_news = ckk_news;
        }

        public String getCkk_create_time() {
            return ckk_create_time;
        }

        public void setCkk_create_time(String ckk_create_time) {
            this.ckk_create_time = ckk_create_time;
        }
    }

    public static class CommonBean {

        /**
         * Held as a String, unlike ObjBean's int, so copying ids between the two records needs a
         * conversion.
         */
        private String ckk_id;
        private String ckk_title;
        private String ckk_name;
        private String ckk_pic_path;
        private String ckk_news;
        private String ckk_create_time;

        @Override
        public String toString() {
            // The String id is quoted, so an id of "7" prints as ckk_id='7', and a null id prints
            // as ckk_id='null'.
            return "CommonBean{" +
                    "ckk_id='" + ckk_id + '\'' +
                    ", ckk_title='" + ckk_title + '\'' +
                    ", ckk_name='" + ckk_name + '\'' +
                    ", ckk_pic_path='" + ckk_pic_path + '\'' +
                    ", ckk_news='" + ckk_news + '\'' +
                    ", ckk_create_time='" + ckk_create_time + '\'' +
                    '}';
        }

        public String getCkk_id() {
            return ckk_id;
        }

        public void setCkk_id(String ckk_id) {
            this.ckk_id = ckk_id;
        }

        public String getCkk_title() {
            return ckk_title;
        }

        public void setCkk_title(String ckk_title) {
            this.ckk_title = ckk_title;
        }

        public String getCkk_name() {
            return ckk_name;
        }

        public void setCkk_name(String ckk_name) {
            this.ckk_name = ckk_name;
        }

        public String getCkk_pic_path() {
            return ckk_pic_path;
        }

        public void setCkk_pic_path(String ckk_pic_path) {
            this.ckk_pic_path = ckk_pic_path;
        }

        public String getCkk_news() {
            return ckk_news;
        }

        public void setCkk_news(String ckk_news) {
            this.ckk_news = ckk_news;
        }

        public String getCkk_create_time() {
            return ckk_create_time;
        }

        public void setCkk_create_time(String ckk_create_time) {
            this.ckk_create_time = ckk_create_time;
        }
    }
}
