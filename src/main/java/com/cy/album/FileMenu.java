package com.cy.album;

/** What the document row menu acts on: the row's menu click, with its adapter, item and position. */
public final class FileMenu {
    public static final class FileMenuCallback {
        public final FileMenuClickListener listener;

        public FileMenuCallback(FileMenuClickListener listener) {
            this.listener = listener;
        }
    }
}
