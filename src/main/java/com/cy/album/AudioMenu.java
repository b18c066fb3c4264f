package com.cy.album;

/** What the audio row menu acts on: the row's menu click, with its adapter, item and position. */
public final class AudioMenu {
    public static final class AudioMenuCallback {
        public final AudioMenuClickListener listener;

        public AudioMenuCallback(AudioMenuClickListener listener) {
            this.listener = listener;
        }
    }
}
