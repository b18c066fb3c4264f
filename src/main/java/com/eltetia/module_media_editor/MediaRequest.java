package com.eltetia.module_media_editor;

import com.cy.router.sdk.request.BaseCallback;

import response.ResponseData;

/**
 * A BaseCallback parameterised with ResponseData.
 */
public final class MediaRequest extends BaseCallback<ResponseData> {
}
