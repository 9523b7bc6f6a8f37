// Stand-in for the Audience Network ad SDK (com.facebook.ads), which no registry here serves:
// the load request that carries the listener.
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
