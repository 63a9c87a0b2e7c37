/*
 * Holds two doubles, ad and adSecondary, both starting at 0 and changed only through their setters
 * or by direct writes from the same package, since the fields are package-private.
 */
package com.fm.base.request.resultbean;

/**
 * 广告金币分成
 */
public class AdGoldCoin {

    double ad = 0;//广告收益

    double adSecondary = 0;//次日留存


    public double getAd() {
        return ad;
    }

    public void setAd(double ad) {
        this.ad = ad;
    }

    public double getAdSecondary() {
        return adSecondary;
    }

    public void setAdSecondary(double adSecondary) {
        this.adSecondary = adSecondary;
    }

}
