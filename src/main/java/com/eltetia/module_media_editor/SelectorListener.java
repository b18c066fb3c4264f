/*
 * Receives the ImageViewSelector's checked-state changes; onCheckedChanged's body is empty.
 */
package com.eltetia.module_media_editor;

import com.cy.androidview.selectorview.ImageViewSelector;

public final class SelectorListener implements ImageViewSelector.ImageViewCheckedListener {
    @Override
    public void onCheckedChanged(boolean isChecked) {
    }
}
