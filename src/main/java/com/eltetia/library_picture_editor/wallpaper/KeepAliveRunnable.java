package com.eltetia.library_picture_editor.wallpaper;

/**
 * Loops without sleeping, checking whichever thread VideoWallpaperService.renderThread currently
 * holds.
 */
public final class KeepAliveRunnable implements Runnable {
    // Busy-waits until the wallpaper engine interrupts the thread.
    @Override
    public void run() {
        while (!VideoWallpaperService.renderThread.isInterrupted()) {

        }
    }
}
