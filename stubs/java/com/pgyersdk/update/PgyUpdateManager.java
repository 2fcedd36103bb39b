// Stand-in for the app-update service's SDK (com.pgyersdk), which is not rebuilt here: its check
// always finds no update, and there is nothing to download.
package com.pgyersdk.update;

public class PgyUpdateManager {

    private final UpdateManagerListener listener;

    private PgyUpdateManager(Builder builder) {
        listener = builder.listener;
    }

    /** There is never an update to fetch. */
    public static void downLoadApk(String url) {
    }

    private void checkForUpdate() {
        if (listener != null) {
            listener.onNoUpdateAvailable();
        }
    }

    public static class Builder {

        private UpdateManagerListener listener;

        public Builder setForced(boolean forced) {
            return this;
        }

        public Builder setUserCanRetry(boolean canRetry) {
            return this;
        }

        public Builder setUpdateManagerListener(UpdateManagerListener listener) {
            this.listener = listener;
            return this;
        }

        public void register() {
            new PgyUpdateManager(this).checkForUpdate();
        }
    }
}
