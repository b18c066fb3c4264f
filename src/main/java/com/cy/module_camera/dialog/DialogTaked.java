/*
 * Builds the dialog shown after a capture. It inflates its layout and wires the edit and share
 * buttons to a caller-supplied TakedActionListener through EditClickListener and
 * ShareClickListener. Its preview views (image, video, GIF, progress and rounded frame) are public
 * fields for the caller to fill. On dismiss it hides the menu, stops video playback and drops the
 * GIF drawable.
 */
package com.cy.module_camera.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import com.cy.androidview.progress.VCutProgressView;
import com.cy.androidview.roundview.FrameLayoutRound;
import com.cy.dialog.BaseDialog;
import com.cy.module_camera.IdResources;
import com.cy.module_camera.LayoutResources;

import pl.droidsonroids.gif.GifImageView;

public class DialogTaked extends BaseDialog {
    public interface TakedActionListener {
        void onEdit();

        void onShare();
    }

    public final View menuLayout;
    public final ImageView editButton;
    public final VCutProgressView progressView;
    public final ImageView imageView;
    public final FrameLayoutRound frameLayout;
    public final VideoView videoView;
    public final GifImageView gifView;

    public DialogTaked(Context context, TakedActionListener listener) {
        super(context);
        setContentLayout(LayoutResources.dialog_taked);
        setWindowAnimation(1);
        setWindowLayout(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        editButton = findViewById(IdResources.iv_edit);
        editButton.setOnClickListener(new EditClickListener(listener));
        findViewById(IdResources.iv_share).setOnClickListener(new ShareClickListener(listener));
        menuLayout = findViewById(IdResources.layout_menu);
        // The dismiss listener reads videoView and gifView, which are assigned further down. This
        // works because the lambda runs only when the dialog is dismissed, after the constructor
        // has finished.
        setOnDismissListener(d -> {
            DialogTaked.this.menuLayout.setVisibility(View.GONE);
            DialogTaked.this.videoView.stopPlayback();
            DialogTaked.this.gifView.setImageDrawable(null);
        });

        progressView = findViewById(IdResources.VCutProgressView);
        imageView = findViewById(IdResources.iv);
        frameLayout = findViewById(IdResources.FrameLayoutRound);
        videoView = findViewById(IdResources.VideoView);
        gifView = findViewById(IdResources.GifImageView);
    }
}
