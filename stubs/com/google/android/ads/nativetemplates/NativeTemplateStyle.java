// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

public class NativeTemplateStyle {

    private final ColorDrawable background;

    private NativeTemplateStyle(ColorDrawable background) {
        this.background = background;
    }

    public ColorDrawable getMainBackgroundColor() {
        return background;
    }

    public static class Builder {
        private ColorDrawable background;

        public Builder withMainBackgroundColor(ColorDrawable drawable) {
            background = drawable;
            return this;
        }

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(background);
        }
    }
}
