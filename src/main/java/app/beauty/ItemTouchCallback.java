/*
 * Connects drag and swipe gestures on the sticker list to the sticker view. A selected row's shape
 * background is tinted gray_252525, and clearView sets it back to transparent. Each move reorders
 * the stickers with the list's from and to positions. A swipe removes the sticker and then the
 * list row at the same adapter position, so row i and sticker i stay paired.
 */
package app.beauty;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidview.shapeview.LinearLayoutShape;

import app.filesync.ColorRes;
import drag.DragSortCallback;
import com.cy.androidview.shapeview.ShapeBackground;

public final class ItemTouchCallback extends DragSortCallback {

	public final FilterTabAdapter controller;
	
	public ItemTouchCallback(FilterTabAdapter controller, TextStickerAdapter adapter) {
		super(adapter);
		this.controller = controller;
	}
	
	@Override
	public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder) {
		// Highlight the dragged row
		LinearLayoutShape cl= (LinearLayoutShape) viewHolder.itemView;
		ShapeBackground background=cl.getShapeBackground();
		background.setColor(controller.activity.getResources().getColor(ColorRes.gray_252525));
		background.apply();
	}
	
	@Override
	public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView,viewHolder);
		LinearLayoutShape cl= (LinearLayoutShape) viewHolder.itemView;
		ShapeBackground background=cl.getShapeBackground();
		background.setColor(Color.TRANSPARENT);
		background.apply();
	}
	
	@Override
	public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
		// The sticker view is moved with the list's own indices, so the pairing holds; for
		// example, dragging row 2 to 0 moves sticker 2 to 0.
		super.onMoved(recyclerView,viewHolder,fromPos,target,toPos,x,y);
		
		controller.controller.stickerView.moveSticker(fromPos,toPos);
	}
	
	@Override
	public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
		controller.controller.stickerView.removeSticker(viewHolder.getBindingAdapterPosition());
		// The sticker is removed before the row, and both removals use the position read from the
		// same holder.
		adapter.removeItem(viewHolder.getBindingAdapterPosition());
	}
	
}
