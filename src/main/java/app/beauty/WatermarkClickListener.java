/*
 * On click, builds a DialogShuiyin over the activity and the controller's sticker view and shows
 * it; a new dialog is created on every click.
 */
package app.beauty;

import android.view.View;

import com.eltetia.library_picture_editor.dialog.DialogShuiyin;

import click.ClickListenerBase;

public final class WatermarkClickListener extends ClickListenerBase {

	public final FilterTabAdapter editor;
	
	public WatermarkClickListener(FilterTabAdapter editor, FilterTabAdapter context) {
		super(context);
		this.editor = editor;
	}
	
	@Override
	public void onClick(View v) {
		DialogShuiyin dialogShuiyin=new DialogShuiyin(editor.activity,editor.controller.stickerView);
		dialogShuiyin.show();
	}
	
}
