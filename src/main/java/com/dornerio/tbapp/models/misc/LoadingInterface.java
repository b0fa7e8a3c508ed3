package com.dornerio.tbapp.models.misc;

/**
 * Told when a request starts and ends, so a screen can show that it is loading.
 */
public interface LoadingInterface {
    void showLoading();

    void hideLoading();

    /** Does nothing. */
    LoadingInterface DUMMY = new LoadingInterface() {
        @Override
        public void showLoading() {
        }

        @Override
        public void hideLoading() {
        }
    };
}
