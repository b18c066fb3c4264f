/*
 * MediaPannelCallback given to the clip layout's panel; declares no members.
 */
package com.eltetia.module_media_editor;

import com.eltetia.module_media_editor.view.MediaPannelLayout;

public final class PannelCallback implements MediaPannelLayout.MediaPannelCallback {

}
