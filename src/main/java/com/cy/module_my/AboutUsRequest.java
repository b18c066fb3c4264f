/*
 * Fixes BaseCallback to the ResponseData type for the about-screen request, adding nothing else.
 */
package com.cy.module_my;

import api.ResponseData;

import com.cy.router.sdk.request.BaseCallback;

public final class AboutUsRequest extends BaseCallback<ResponseData> {
}
