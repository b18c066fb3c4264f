/*
 * Resets the compress panel to its defaults when clicked. The shared CompressBean gets default
 * quality and full scale, the WebP radio button is checked, the quality seek bar is moved to match
 * the new quality, and the panel is asked for a fresh preview. The bean is reset before the seek
 * bar and the preview read it.
 */
package com.eltetia.library_picture_editor;

import android.view.View;
import android.widget.RadioGroup;

import com.cy.seekbarniubility.SeekBarSimple;
import com.eltetia.library_picture_editor.bean.CompressBean;

import app.beauty.ViewIds;

public final class WebpDefaultClickListener extends click.ClickListenerBase {
    public final TransFormatActivity.CompressPanel activity;
    public final CompressBean compressBean;
    public final RadioGroup formatGroup;
    public final SeekBarSimple qualitySeekBar;
    public final com.cy.rvadapterniubility.adapter.BaseViewHolder callback;

    public WebpDefaultClickListener(TransFormatActivity.CompressPanel activity,
                                    TransFormatActivity.CompressPanel activity2,
                                    CompressBean compressBean,
                                    RadioGroup formatGroup,
                                    SeekBarSimple qualitySeekBar,
                                    com.cy.rvadapterniubility.adapter.BaseViewHolder callback) {
        // activity2 goes to ClickListenerBase, while activity is the panel that later receives
        // compressPreview.
        super(activity2);
        this.activity = activity;
        this.compressBean = compressBean;
        this.formatGroup = formatGroup;
        this.qualitySeekBar = qualitySeekBar;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        // reset quality and scale to their defaults
        compressBean.setQuality(compressBean.QUALITY_DEFAULT);
        compressBean.setScale(compressBean.scale_max);
        formatGroup.check(ViewIds.rb_webp);
        // Dividing by QUALITY_MAX and multiplying back returns the quality as a float, so the
        // default 95 yields progress 95.
        final int seekBarProgress = (int) (compressBean.getQuality()
                * 1.f / compressBean.QUALITY_MAX * compressBean.QUALITY_MAX);
        qualitySeekBar.setProgress(seekBarProgress);
        // This method sets no compress format or pic type itself; it only checks rb_webp before
        // previewing.
        activity.compressPreview(compressBean, callback);
    }
}
