// Stand-in for Amazon In-App Purchasing (com.amazon.device.iap.model.Receipt): a verified purchase; none is
// made on this machine.
package com.amazon.device.iap.model;

public final class Receipt {
    private final String receiptId;
    private final ProductType productType;

    Receipt(String receiptId, ProductType productType) {
        this.receiptId = receiptId;
        this.productType = productType;
    }

    public String getReceiptId() {
        return receiptId;
    }

    public ProductType getProductType() {
        return productType;
    }
}
