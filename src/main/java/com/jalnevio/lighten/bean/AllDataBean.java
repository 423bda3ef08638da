/*
 * Holds a list of ObjBean entries and nothing else. Unlike the other wrappers in this package, it
 * has no status or msg field. Each ObjBean extends BodyBean, so every entry is also a BodyType and
 * can sit in any collection typed on that interface. All members are plain fields with getters and
 * setters. Nothing is validated, and values stay null, or 0 for ckk_id, until a setter runs.
 */
package com.jalnevio.lighten.bean;

import java.util.List;

/*
* 全部数据的实体
* */
public class AllDataBean {
    private List<ObjBean> obj;

    public List<ObjBean> getObj() {
        return obj;
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through getObj.
     */
    public void setObj(List<ObjBean> obj) {
        this.obj = obj;
    }

    public static class ObjBean extends BodyBean{
        private int ckk_id;
        private String ckk_title;
        private String ckk_name;
        private String ckk_pic_path;
        private String ckk_create_time;
        private String newsDetailUrl;

        public String getNewsDetailUrl() {
            return newsDetailUrl;
        }

        public void setNewsDetailUrl(String newsDetailUrl) {
            this.newsDetailUrl = newsDetailUrl;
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

        public String getCkk_create_time() {
            return ckk_create_time;
        }

        public void setCkk_create_time(String ckk_create_time) {
            this.ckk_create_time = ckk_create_time;
        }
    }
}
