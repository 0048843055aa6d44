// Stand-in for the Audience Network SDK (not the real one): only what this app calls; no network.
package com.facebook.ads;

/** What buildLoadAdConfig().withAdListener(l).build() returns; loadAd takes it. */
public final class LoadConfig<L extends AdListener> {

    final L listener;

    private LoadConfig(L listener) {
        this.listener = listener;
    }

    public static final class Builder<L extends AdListener> {
        private L listener;

        Builder() {
        }

        public Builder<L> withAdListener(L l) {
            listener = l;
            return this;
        }

        public LoadConfig<L> build() {
            return new LoadConfig<>(listener);
        }
    }
}
