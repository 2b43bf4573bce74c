/*
 * Holds the list of screens where a prompt applies; with no annotation, Gson reads it from the
 * JSON key "app".
 */
package com.zalsavel.mangarock.android.service.subscription.model;

import java.io.Serializable;
import java.util.List;

public class PromptLocation implements Serializable {
    private List<PromotionLocation> app;

    public List<PromotionLocation> getApp() {
        return app;
    }

    public void setApp(List<PromotionLocation> app) {
        this.app = app;
    }
}
