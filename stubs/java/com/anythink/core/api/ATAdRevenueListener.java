/*
 * Stands in for the AnyThink SDK interface com.anythink.core.api.ATAdRevenueListener: told the
 * revenue of each shown ad.
 */
package com.anythink.core.api;

public interface ATAdRevenueListener {

    void onAdRevenuePaid(ATAdInfo atAdInfo);
}
