/*
 * Hosts the selection screen, with a pictures-and-videos tab and an audio tab over a ViewPager.
 * Chosen items live in the FileCache2 singleton, whose entries drive both the confirm label and
 * the final hand-off. The screen listens on EventBus: KEY_SELECT refreshes the count and
 * KEY_SELECT_PREVIEW_BACK, posted by the preview screen, confirms. Confirming passes the cached
 * list to the media adapter reached through the AlbumController's AddMediaRequestCallback, then
 * finishes. onDestroy clears the cache so the next session starts empty.
 */
package com.cy.androidalbumniubility.selector;

import app.filesync.ColorRes;
import app.filesync.StringRes2;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.album.loader.AlbumController;
import app.album.loader.ColorIds;
import app.album.loader.FileCache2;
import app.album.loader.LayoutIds;
import app.album.loader.StringIds;
import app.album.loader.ViewIds;

import app.album.selector.HttpUtils;

import com.cy.router.base.BaseActivity;
import androidx.fragment.app.Fragment;
import app.album.selector.AudioSelectorFragment;
import app.album.selector.ImageVideoFragment;
import com.cy.tablayoutniubility.FragmentTabAdapter;
import com.cy.tablayoutniubility.TabMediator;
import com.cy.tablayoutniubility.TabAdapter;
import com.cy.tablayoutniubility.TabViewHolder;
import com.cy.tablayoutniubility.TabLayoutNoScroll;
import com.eltetia.module_media_editor.AddMediaRequestCallback;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.MessageEvent;

public class SelectorActivity extends BaseActivity {

  public TextView completeButton;
  public ViewPager viewPager;
  public FragmentTabAdapter tabAdapter;
  public TabLayoutNoScroll tabLayout;
  public boolean confirmed = false;

  @Override public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(LayoutIds.activity_selector);

    // Registered before any early finish, so the unregister in onDestroy always has a matching
    // registration.
    EventBus.getDefault().register(this);
    findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        finish();
      }
    });

    findViewById(ViewIds.tv_complete).setOnClickListener(new View.OnClickListener() {

      @Override public void onClick(View v) {
        FileCache2 mCache = FileCache2.SingletonHolder.instance;
        // With nothing selected the screen only shows a toast and stays open.
        if (mCache.entries.size() == 0) {
          showToast(
              SelectorActivity.this.getResources().getString(StringIds.not_selected_any_pictures));
          return;
        }
        AlbumController albumController = AlbumController.Holder.instance;
        AddMediaRequestCallback addMediaRequestCallback = (AddMediaRequestCallback) albumController.mediaSelectCallback;
        // Without a media callback the confirm tap neither hands anything off nor closes the
        // screen.
        if (addMediaRequestCallback != null) {
          confirmed = true;
          // listEntries gives the current selection, which is passed whole to the editor's media
          // adapter before this screen finishes.
          ArrayList list = mCache.listEntries();
          list.size();
          addMediaRequestCallback.clickListener.activity.mediaAdapter.addMediaList(list);
          finish();
        }
      }
    });

    findViewById(ViewIds.iv_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    this.completeButton = (TextView) this.findViewById(ViewIds.tv_complete);
    this.viewPager = (ViewPager) this.findViewById(ViewIds.ViewPager);
    this.tabLayout = (TabLayoutNoScroll) this.findViewById(ViewIds.TabLayoutNoScroll);

    this.tabAdapter = new FragmentTabAdapter(this.getSupportFragmentManager()) {
      // Tab 0 picks pictures and videos, tab 1 audio.
      @Override public Fragment createFragment(int position, Object outterItem) {
        // Any position other than 0 gets the audio fragment.
        return position == 0 ? new ImageVideoFragment() : new AudioSelectorFragment();
      }

      @Override public int getTabLayoutId(Object outterItem) {
        String model = (String) outterItem;
        // Every tab uses the same layout; the tab's string is only used to set its label.
        return LayoutIds.item_tab_selector;
      }

      @Override public void bindTab(TabViewHolder innerHolder, int position, Object outterItem,
          boolean isChecked) {
        TabViewHolder holder = innerHolder;
        String model = (String) outterItem;

        TextView tv = (TextView) holder.getView(ViewIds.tv);

        // The checked tab is styled with the blue colour and the others with the black font
        // colour.
        if (isChecked) {
          HttpUtils.applyTextStyle(
              SelectorActivity.this.getResources(), ColorIds.blue_0090FF, tv, 1);
        } else {
          HttpUtils.applyTextStyle(
              SelectorActivity.this.getResources(), ColorRes.font_black, tv, 0);
        }

        tv.setText(model);
      }
    };

    ArrayList<String> tabs = new ArrayList<>();
    AlbumController c = AlbumController.Holder.instance;
    AddMediaRequestCallback mediaSelectCallback = (AddMediaRequestCallback) c.mediaSelectCallback;
    // Without a media callback there is no one to hand results to, so the screen closes before any
    // tab is built.
    if (mediaSelectCallback == null) {
      this.finish();
      return;
    }

    tabs.add(this.getResources().getString(StringIds.pic_video));
    tabs.add(this.getResources().getString(StringIds.audio));

    // The mediator links the tab layout with the pager before the same two-entry list is given to
    // the adapter and to the tabs, so tab index and page index match.
    TabAdapter tabController =
        new TabMediator<String>(this.tabLayout, this.viewPager).bind(this.tabAdapter);
    this.tabAdapter.setData(tabs);
    tabController.setTabs(tabs);
  }

  @Override public final void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    FileCache2 cache = FileCache2.SingletonHolder.instance;
    // All three cache structures are cleared together, dropping both the selection and the folder
    // lists built for this session.
    cache.keyIndex.clear();
    cache.nameIndex.clear();
    cache.entries.clear();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @Override public void onMessageEvent(MessageEvent msgEvent) {
    String key = msgEvent.key;

    // Any other key is ignored; KEY_SELECT sets the label to the confirm text plus the count, e.g.
    // three selected items show "(3)" after it.
    if (key.equals("KEY_SELECT")) {
      String confirm = this.getResources().getString(StringRes2.confirm);
      int size = FileCache2.SingletonHolder.instance.entries.size();
      completeButton.setText(confirm + "(" + size + ")");
    } else if (key.equals("KEY_SELECT_PREVIEW_BACK")) {
      AlbumController albumController = AlbumController.Holder.instance;
      AddMediaRequestCallback addMediaRequestCallback = (AddMediaRequestCallback) albumController.mediaSelectCallback;
      // Same hand-off as the complete button, minus the empty check, since the preview screen
      // posts this only when its selection is non-empty.
      if (addMediaRequestCallback != null) {
        confirmed = true;

        ArrayList list = FileCache2.SingletonHolder.instance.listEntries();
        list.size();
        addMediaRequestCallback.clickListener.activity.mediaAdapter.addMediaList(list);

        finish();
      }
    }
  }
}
