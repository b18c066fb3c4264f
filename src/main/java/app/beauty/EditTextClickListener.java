/*
 * Opens the text sticker editor on click: builds a StickerTextRenderer seeded with the shuru_wenzi
 * string and passes true, the current sticker count and that renderer to textDialog.showEditor.
 */
package app.beauty;

import android.view.View;

import app.sticker.text.StickerTextRenderer;
import click.ClickListenerBase;

public final class EditTextClickListener extends ClickListenerBase {

	public final FilterTabAdapter editor;
	
	public EditTextClickListener(FilterTabAdapter editor, FilterTabAdapter context) {
		super(context);
		this.editor = editor;
	}
	
	@Override
	public void onClick(View v) {
        StickerTextRenderer textRenderer= new StickerTextRenderer(editor.activity,
                editor.activity.getResources().getString(StringIds.shuru_wenzi));
		editor.controller.textDialog.showEditor(true,editor.controller.stickerView.getListSticker().size(),textRenderer);
	}
	
}
