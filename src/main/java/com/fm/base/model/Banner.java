/*
 * Serializable pair of strings, pbUrl and pbLink, with plain accessors; neither is checked, so
 * either may be null or empty.
 */
package com.fm.base.model;

import java.io.Serializable;

/**
 * Banner
 */

public class Banner implements Serializable {

    private String pbUrl;

    private String pbLink;

    public String getPbUrl() {
        return pbUrl;
    }

    public void setPbUrl(String pbUrl) {
        this.pbUrl = pbUrl;
    }

    public String getPbLink() {
        return pbLink;
    }

    public void setPbLink(String pbLink) {
        this.pbLink = pbLink;
    }
}
