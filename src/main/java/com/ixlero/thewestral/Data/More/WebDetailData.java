/*
 * Plain holder of one tab entry: its id, name, type, content or URL, and any social links.
 */
package com.ixlero.thewestral.Data.More;

import java.util.ArrayList;

/**
 * One entry of the More tab or a product detail tab: a page, a content block or links.
 */
public class WebDetailData {
    private String tab_id = "";
    private String tab_name = "";
    /**
     * Free text; the code showing the entry decides from it which of the fields below to use.
     */
    private String tab_type = "";
    /**
     * content_tab and url_tab are both kept; nothing here requires that only one is filled.
     */
    private String content_tab = "";
    private String url_tab = "";
    /**
     * Public, and the getter returns this same instance; it starts empty for entries that have no
     * links.
     */
    public ArrayList<SocialMedia> socialMediaListArrayList = new ArrayList<>();

    public String getTab_id() {
        return tab_id;
    }

    public void setTab_id(String tab_id) {
        this.tab_id = tab_id;
    }

    public String getTab_name() {
        return tab_name;
    }

    public void setTab_name(String tab_name) {
        this.tab_name = tab_name;
    }

    public String getTab_type() {
        return tab_type;
    }

    public void setTab_type(String tab_type) {
        this.tab_type = tab_type;
    }

    public String getContent_tab() {
        return content_tab;
    }

    public void setContent_tab(String content_tab) {
        this.content_tab = content_tab;
    }

    public String getUrl_tab() {
        return url_tab;
    }

    public void setUrl_tab(String url_tab) {
        this.url_tab = url_tab;
    }

    public ArrayList<SocialMedia> getSocialMediaListArrayList() {
        return socialMediaListArrayList;
    }
}
