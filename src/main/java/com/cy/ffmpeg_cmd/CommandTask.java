/*
 * Runs one ffmpeg command as a background task and turns the native exit code into a callback:
 * zero reports success and any other value reports failure.
 */
package com.cy.ffmpeg_cmd;

import com.cy.ffmpeg_cmd.utils.ThreadUtils;

public final class CommandTask extends ThreadUtils.BackgroundTask {

        CommandTask(String[] commands, FFCMDUtils.CommandCallback callback) {
            super();
            this.commands = commands;
            this.callback = callback;
        }

        @Override
        public Object doInBackground() {
            return FFCMDUtils.runFfmpeg(this.commands);
        }

        @Override
        public void onPostExecute(Object result) {
            Integer number;
            // The cast expects the Integer that runFfmpeg returns from doInBackground. This task
            // never calls onProgress; progress reaches the callback through FFCMDUtils.listener.
            number = ((Integer) result);
                if (number != 0) {
                    this.callback.onFailure();
                        return;
                } else {
                    this.callback.onSuccess();
                    return;
                }

        }

        private final FFCMDUtils.CommandCallback callback;
        private final String[] commands;
    }
