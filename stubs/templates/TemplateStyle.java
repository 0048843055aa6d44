// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package templates;

import android.graphics.drawable.ColorDrawable;

public class TemplateStyle {

    private final ColorDrawable background;

    private TemplateStyle(ColorDrawable background) {
        this.background = background;
    }

    public ColorDrawable getBackground() {
        return background;
    }

    public static class Builder {
        private ColorDrawable background;

        public Builder withBackground(ColorDrawable drawable) {
            background = drawable;
            return this;
        }

        public TemplateStyle build() {
            return new TemplateStyle(background);
        }
    }
}
