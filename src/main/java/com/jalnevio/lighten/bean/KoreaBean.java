/*
 * Holds one reply with a CommonBean, msg and status text and a list of ObjBean entries, and gives
 * all three types a toString that lists their fields. ObjBean implements BodyType, so entries can
 * go straight into collections typed on that interface, while CommonBean does not. The two nested
 * beans share ckf_url, ckc_name, ckc_collect, id and typeName. ObjBean holds ckc_collect and id as
 * int and adds an int ckc_type.
 */
package com.jalnevio.lighten.bean;

import com.jalnevio.lighten.inteface.BodyType;

import java.util.List;

/*
* 教育学院的实体bean
* status 为 "1" 表示成功, "0" 表示失败
*/
public class KoreaBean {

    private CommonBean common;
    private String msg;
    private String status;
    /**
     * The status string travels next to this list, and nothing in the class checks it before obj
     * is read.
     */
    private List<ObjBean> obj;

    /**
     * Builds the text by string concatenation, so a null field prints as null, and common and obj
     * are rendered through their own toString. For example, a java.util.ArrayList with one entry
     * prints as obj=[ObjBean{...}].
     */
    @Override
    public String toString() {
        return "KoreaBean{" +
                "common=" + common +
                ", msg='" + msg + '\'' +
                ", status='" + status + '\'' +
                ", obj=" + obj +
                '}';
    }

    public CommonBean getCommon() {
        return common;
    }

    public void setCommon(CommonBean common) {
        this.common = common;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<ObjBean> getObj() {
        return obj;
    }

    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class CommonBean {

        private String ckf_url;
        private String ckc_name;
        private String ckc_collect;
        /**
         * String here but int in ObjBean, so the two ids cannot be compared with equals without
         * converting one side.
         */
        private String id;
        private String typeName;

        /**
         * Prints fields in alphabetical order rather than declaration order, with String values
         * wrapped in single quotes.
         */
        @Override
        public String toString() {
            return "CommonBean{" +
                    "ckc_collect='" + ckc_collect + '\'' +
                    ", ckc_name='" + ckc_name + '\'' +
                    ", ckf_url='" + ckf_url + '\'' +
                    ", id='" + id + '\'' +
                    ", typeName='" + typeName + '\'' +
                    '}';
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public String getCkc_collect() {
            return ckc_collect;
        }

        public void setCkc_collect(String ckc_collect) {
            this.ckc_collect = ckc_collect;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }

    /**
     * Unset int fields read 0, so a collect count or type of 0 cannot be told apart from a missing
     * value.
     */
    public static class ObjBean implements BodyType {

        private String ckf_url;
        private String ckc_name;
        private int ckc_collect;
        private int id;
        private int ckc_type;
        private String typeName;

        /**
         * Numbers print bare and strings in single quotes, e.g. ObjBean{ckc_collect=3,
         * ckc_name='x', ...}.
         */
        @Override
        public String toString() {
            return "ObjBean{" +
                    "ckc_collect=" + ckc_collect +
                    ", ckc_name='" + ckc_name + '\'' +
                    ", ckc_type=" + ckc_type +
                    ", ckf_url='" + ckf_url + '\'' +
                    ", id=" + id +
                    ", typeName='" + typeName + '\'' +
                    '}';
        }

        public String getCkf_url() {
            return ckf_url;
        }

        public void setCkf_url(String ckf_url) {
            this.ckf_url = ckf_url;
        }

        public String getCkc_name() {
            return ckc_name;
        }

        public void setCkc_name(String ckc_name) {
            this.ckc_name = ckc_name;
        }

        public int getCkc_collect() {
            return ckc_collect;
        }

        public void setCkc_collect(int ckc_collect) {
            this.ckc_collect = ckc_collect;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getCkc_type() {
            return ckc_type;
        }

        public void setCkc_type(int ckc_type) {
            this.ckc_type = ckc_type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
