/*
 * Ties drag and swipe gestures on the sticker text list to the stickers on the watermark view. A
 * held row is tinted dark and cleared when released. A move reorders the view's stickers after the
 * base onMoved call, and a swipe removes the sticker from both the view and the adapter.
 */
package app.watermark.listener;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.androidview.shapeview.LinearLayoutShape;
import com.cy.module_camera.ColorResources;
import com.cy.module_camera.dialog.FilterEditTabAdapter;

import drag.DragSortCallback;
import com.cy.androidview.shapeview.ShapeBackground;

public final class StickerDragCallback extends DragSortCallback {
    public final FilterEditTabAdapter dialog;

    public StickerDragCallback(FilterEditTabAdapter dialog, TextItemAdapter adapter) {
        super(adapter);
        this.dialog = dialog;
    }

    @Override
    public void onItemSelected(@Nullable RecyclerView.ViewHolder viewHolder) {
        // Each row's root view must be a LinearLayoutShape for this cast to work.
        LinearLayoutShape holder = (LinearLayoutShape) viewHolder.itemView;
        ShapeBackground shapeBuilder = holder.getShapeBackground();
        shapeBuilder.setColor(dialog.editDialog.getContext().getResources().getColor(ColorResources.gray_252525));
        shapeBuilder.apply();
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        LinearLayoutShape holder = (LinearLayoutShape) viewHolder.itemView;
        ShapeBackground shapeBuilder = holder.getShapeBackground();
        // Colour 0 is fully transparent, which drops the tint set in onItemSelected.
        shapeBuilder.setColor(0);
        shapeBuilder.apply();
    }

    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        // The same positions index the view's sticker list and the adapter, so both keep one
        // order, and moving row 0 to 1 moves sticker 0 to 1.
        dialog.watermarkView.moveSticker(fromPos, toPos);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int dir) {
        // The position is read before adapter.remove, since after the row is removed the holder's
        // binding position may no longer be valid for the second call.
        dialog.watermarkView.removeSticker(viewHolder.getBindingAdapterPosition());
        adapter.remove(viewHolder.getBindingAdapterPosition());
    }
}
