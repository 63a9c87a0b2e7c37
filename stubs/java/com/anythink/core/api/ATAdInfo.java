/*
 * Stands in for the AnyThink SDK class com.anythink.core.api.ATAdInfo: the facts of one shown ad,
 * made by StandIn.adInfo from the placement the ad was made with.
 */
package com.anythink.core.api;

public class ATAdInfo {

    private final String placementId;
    private final String networkPlacementId;
    private final int networkFirmId;
    private final String showId;
    private final double publisherRevenue;

    ATAdInfo(String placementId, String networkPlacementId, int networkFirmId, String showId, double publisherRevenue) {
        this.placementId = placementId;
        this.networkPlacementId = networkPlacementId;
        this.networkFirmId = networkFirmId;
        this.showId = showId;
        this.publisherRevenue = publisherRevenue;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getNetworkPlacementId() {
        return networkPlacementId;
    }

    public int getNetworkFirmId() {
        return networkFirmId;
    }

    public String getShowId() {
        return showId;
    }

    public Double getPublisherRevenue() {
        return publisherRevenue;
    }

    /** Kind of ad source: always a network here. */
    public String getAdNetworkType() {
        return "Network";
    }

    public String getAdsourceId() {
        return networkPlacementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo{placementId=" + placementId + ", networkPlacementId=" + networkPlacementId
                + ", networkFirmId=" + networkFirmId + ", showId=" + showId
                + ", publisherRevenue=" + publisherRevenue + "}";
    }
}
