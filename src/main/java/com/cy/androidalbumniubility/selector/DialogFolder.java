/*
 * Shows the album's folder list as a dialog anchored to the bottom of the screen. It takes the
 * full display width and 60 percent of the display height. A FolderAdapter bound to this dialog
 * fills a vertical list with one-dp gaps between rows.
 */
package com.cy.androidalbumniubility.selector;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import app.album.loader.LayoutIds;
import app.album.loader.ViewIds;
import app.album.selector.FolderAdapter;
import app.album.selector.FolderSelectListener;

import com.cy.dialog.BaseDialog;
import com.cy.router.utils.DimensionUtils;
import com.cy.rvadapterniubility.recyclerview.VerticalRecyclerView;

import decoration.SpaceItemDecoration;

public class DialogFolder extends BaseDialog {

  public final FolderAdapter adapter;
  /**
   * Not assigned anywhere in this class.
   */
  public FolderSelectListener selectedFolder;

  public DialogFolder(ComponentActivity activity) {
    super(activity);

    setContentLayout(LayoutIds.dialog_folder);
    setWindowGravity(Gravity.BOTTOM);
    setWindowAnimation(5);
    // Height is 60 percent of the display height truncated to int, e.g. 2000 px tall gives 1200
    // px.
    setWindowLayout (
        new ViewGroup.LayoutParams(
            DimensionUtils.getDisplayMetrics(this.getContext()).widthPixels,
            (int) (DimensionUtils.getDisplayMetrics(this.getContext()).heightPixels * 0.6)
        )
    );

    // The adapter receives this dialog and the host activity.
    adapter = new FolderAdapter(DialogFolder.this, activity);

    VerticalRecyclerView vrv = (VerticalRecyclerView) findViewById(ViewIds.vrv);
    SpaceItemDecoration ssnIndicator = new SpaceItemDecoration();
    // One dp converted to pixels for the current density separates each row.
    ssnIndicator.verticalSpace = DimensionUtils.dpToPx(getContext(), 1);
    vrv.addItemDecoration(ssnIndicator);
    vrv.setAdapter(adapter);
  }
}
