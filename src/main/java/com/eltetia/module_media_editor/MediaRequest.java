/*
 * A BaseCallback typed to ResponseData that adds no members.
 */
package com.eltetia.module_media_editor;

import com.cy.router.sdk.request.BaseCallback;

import api.ResponseData;

public final class MediaRequest extends BaseCallback<ResponseData> {
}
