package drag;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.cy.rvadapterniubility.adapter.SimpleAdapter;

/**
 * Lets the rows of a list be dragged up and down to reorder them and swiped sideways to remove
 * them; the adapter's items follow. onItemSelected hears of the row a drag picks up.
 */
public class DragSortCallback extends ItemTouchHelper.Callback {
    public final SimpleAdapter adapter;

    public DragSortCallback(SimpleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, ItemTouchHelper.START | ItemTouchHelper.END);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        return true;
    }

    /** Moves the dragged item in the adapter, e.g. from 2 to 0 puts the third item first. */
    @Override
    public void onMoved(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, int fromPos, @NonNull RecyclerView.ViewHolder target, int toPos, int x, int y) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y);
        adapter.dataList.add(toPos, adapter.dataList.remove(fromPos));
        adapter.notifyItemMoved(fromPos, toPos);
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.remove(viewHolder.getBindingAdapterPosition());
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            onItemSelected(viewHolder);
            onSelectedChanged(viewHolder);
        }
    }

    /** The row a drag picked up. */
    public void onItemSelected(@Nullable RecyclerView.ViewHolder viewHolder) {
    }

    /** The same hook under the name the editor's text-sticker list overrides. */
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder) {
    }
}
