/*
 * Read-only purchase details for event reporting, from entry source and order id to dollar price
 * and extra properties.
 */
package com.renmeto.videochat.app.helper.billing;

import java.util.Map;

public interface PurchaseEventInfo {

    String getEnterSource();

    String getConvId();

    String getProductId();

    String getOrderId();

    String getStoreType();

    String getItemCategory();

    double getDollarPrice();

    Map<String, String> getEventProperties();

}
