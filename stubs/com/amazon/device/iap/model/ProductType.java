// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model.ProductType): the kinds of products.
package com.amazon.device.iap.model;

public enum ProductType {
    CONSUMABLE, ENTITLED, SUBSCRIPTION
}
