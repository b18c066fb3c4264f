// Stand-in for the maker's rvadapterniubility BaseViewHolder: a holder that finds and fills views by id.
package com.cy.rvadapterniubility.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setVisible(int id) {
        getView(id).setVisibility(View.VISIBLE);
    }

    public void setGone(int id) {
        getView(id).setVisibility(View.GONE);
    }

    public void setText(int id, CharSequence text) {
        this.<TextView>getView(id).setText(text);
    }

    public void setImageResource(int id, int resId) {
        this.<ImageView>getView(id).setImageResource(resId);
    }

    public void setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
    }

    public void setHeight(int id, int height) {
        View view = getView(id);
        view.getLayoutParams().height = height;
        view.setLayoutParams(view.getLayoutParams());
    }

    /** The path (or id) a view was last bound to by loadImage/bindImagePath. */
    public Object getTag(int id) {
        return getView(id).getTag();
    }

    public void loadImage(int id, int placeholderResId, String path) {
        bindImagePath(id, placeholderResId, path);
    }

    public void setImageBitmap(int id, String path, Bitmap bitmap) {
        setImageBitmapForPath(id, path, bitmap);
    }

    public void save(int id, String path, Bitmap bitmap) {
        setImageBitmapForPath(id, path, bitmap);
    }

    /** Shows the placeholder and marks the image view with the path whose picture is to come. */
    public void bindImagePath(int id, int placeholderResId, String path) {
        ImageView imageView = getView(id);
        imageView.setTag(path);
        imageView.setImageResource(placeholderResId);
    }

    /** Shows a picture that arrived later, unless the holder has been bound to another path since. */
    public void setImageBitmapForPath(int id, String path, Bitmap bitmap) {
        ImageView imageView = getView(id);
        if (path != null && path.equals(imageView.getTag())) imageView.setImageBitmap(bitmap);
    }
}
