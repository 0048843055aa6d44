// Stand-in for the AdMob-style SDK (not the real one): only what this app calls; no network.
package admob;

public final class BannerSize {

    public static final BannerSize STANDARD = new BannerSize(320, 50);

    public final int width;
    public final int height;

    private BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
