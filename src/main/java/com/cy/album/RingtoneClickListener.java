/*
 * Click handler that starts the ringtone flow for one pager item: it builds a RingtoneSetter from
 * the adapter's activity and the item's path and runs it at once.
 */
package com.cy.album;

import android.view.View;

import bean.AudioItem;
import app.ringtone.RingtoneSetter;

public final class RingtoneClickListener implements View.OnClickListener {

    public final AudioPlayerActivity.AudioPagerAdapter adapter;
    public final AudioItem item;

    public RingtoneClickListener(AudioPlayerActivity.AudioPagerAdapter adap, AudioItem item_argument) {
        adapter = adap;
        item = item_argument;
    }

    @Override
    public final void onClick(View v) {
        new RingtoneSetter(adapter.activity, item.path, adapter.activity).run();
    }

}
