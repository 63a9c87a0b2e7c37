/*
 * Carries one pg record as twelve String fields with getters and setters and no logic. Setters
 * store whatever they receive, including null, and no field is derived from another.
 */
package com.fm.base.model;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and any field
 * change breaks reading instances serialized before it.
 */
public class Good implements Serializable {

    private String id;

    /**
     * userIds, userIdLikes and userIdOrders are single Strings, not lists; if one holds several
     * ids, splitting them is left to the caller.
     */
    private String userIds;

    private String userIdLikes;

    private String userIdOrders;

    /**
     * pgCount and pgCountLike are kept as text and compare as strings, where "10" sorts before "9"
     * unless the caller parses them first.
     */
    private String pgCount;

    private String pgCountLike;

    private String pcId;

    private String pgMoney;

    private String pgTitle;

    private String pgContent;

    private String pgUrl;

    private String pgWx;

    public String getUserIdOrders() {
        return userIdOrders;
    }

    public void setUserIdOrders(String userIdOrders) {
        this.userIdOrders = userIdOrders;
    }

    public String getPgWx() {
        return pgWx;
    }

    public void setPgWx(String pgWx) {
        this.pgWx = pgWx;
    }

    public String getPgMoney() {
        return pgMoney;
    }

    public void setPgMoney(String pgMoney) {
        this.pgMoney = pgMoney;
    }

    public String getPgTitle() {
        return pgTitle;
    }

    public void setPgTitle(String pgTitle) {
        this.pgTitle = pgTitle;
    }

    public String getPgUrl() {
        return pgUrl;
    }

    public void setPgUrl(String pgUrl) {
        this.pgUrl = pgUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPgContent() {
        return pgContent;
    }

    public void setPgContent(String pgContent) {
        this.pgContent = pgContent;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public String getUserIdLikes() {
        return userIdLikes;
    }

    public void setUserIdLikes(String userIdLikes) {
        this.userIdLikes = userIdLikes;
    }

    public String getPgCount() {
        return pgCount;
    }

    public void setPgCount(String pgCount) {
        this.pgCount = pgCount;
    }

    public String getPgCountLike() {
        return pgCountLike;
    }

    public void setPgCountLike(String pgCountLike) {
        this.pgCountLike = pgCountLike;
    }

    public String getPcId() {
        return pcId;
    }

    public void setPcId(String pcId) {
        this.pcId = pcId;
    }
}
