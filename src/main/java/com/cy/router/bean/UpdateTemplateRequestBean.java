package com.cy.router.bean;

/**
 * Body of update_template: one use of a template (its objectId) in a category.
 */
public class UpdateTemplateRequestBean {
    private final String objectId;
    private final String category;
    private final int count;

    public UpdateTemplateRequestBean(String objectId, String category, int count) {
        this.objectId = objectId;
        this.category = category;
        this.count = count;
    }
}
