/*
 * Plays a video from LevelConfig.videoUrl in an ExoPlayer view. Around it sit two Lottie buttons
 * that open other screens, up to two native ad templates, and a fullscreen toggle. The player
 * field is built in initPlayer, given a listener, loaded by loadVideo, paused and resumed with the
 * activity, and released in onDestroy, so onCreate must build it before anything else touches it.
 * The isFullscreen flag is shared by toggleFullscreen and onBackPressed. PlayerEventListener
 * closes the screen when playback ends or an HTTP source error occurs, and it shows or hides the
 * spinner while buffering.
 */
package com.renvitor.brick_rigs;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.levels.AdManager;
import app.levels.LevelConfig;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import com.google.android.exoplayer2.text.Cue;

import java.io.IOException;
import java.util.List;

import com.google.android.exoplayer2.text.TextOutput;

import toast.ToastHelper;

public class dfk9 extends AppCompatActivity implements TextOutput {
    AdManager adManager;
    TemplateView secondBannerAdView;
    TemplateView bannerAdView;
    RelativeLayout nativeVideoLayout;
    RelativeLayout nativeBannerLayout;
    SimpleExoPlayer player;
    TextView messageText;
    TextView finishedText;
    PlayerView playerView;
    ImageView fullscreenIcon;
    LottieAnimationView playButton;
    FrameLayout exoLayout;
    LottieAnimationView tipsAnimation;
    ProgressBar spinner;
    /**
     * Set by toggleFullscreen when it enters landscape. onBackPressed reads it so that the first
     * back press in fullscreen only rotates back instead of closing the screen.
     */
    boolean isFullscreen = false;

    /**
     * Collapses a template by setting its height to 0 rather than changing visibility, so the view
     * stays in the layout. This needs the layout params to exist, which they do for views inflated
     * from the layout.
     */
    void hideAdView(TemplateView tmp) {
        ViewGroup.LayoutParams params = tmp.getLayoutParams();
        params.height = 0;
        tmp.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dfk9);
        tipsAnimation = findViewById(R.id.tips);
        playButton = findViewById(R.id.play);
        messageText = findViewById(R.id.txt);
        nativeBannerLayout = findViewById(R.id.nativebannervideo);
        finishedText = findViewById(R.id.finished);
        nativeVideoLayout = findViewById(R.id.nativevideo1);
        bannerAdView = findViewById(R.id.nativebanneradmbvideo);
        secondBannerAdView = findViewById(R.id.nativebanneradmbvideo1);
        exoLayout = findViewById(R.id.exolayout);
        // Keeps the display awake while this window is shown, so a playing video does not dim or
        // lock the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        spinner = findViewById(R.id.spinnerVideoDetails);
        playerView = findViewById(R.id.videoFullScreenPlayer);
        // A fresh random animation is picked from each LevelConfig list every time onCreate runs,
        // including after a recreation.
        tipsAnimation.setAnimation(LevelConfig.randomResId(LevelConfig.tutorialRawIds));
        playButton.setAnimation(LevelConfig.randomResId(LevelConfig.playRawIds));
        tipsAnimation.setOnClickListener(this::openScreenDfk3);
        playButton.setOnClickListener(this::openScreenDfk8);
        // Must come before the next lines: addListener dereferences player without a null check.
        // loadVideo would build its own player but would then miss the listener.
        initPlayer();
        // The icon is looked up inside playerView's controller layout, not in the activity's
        // content view.
        fullscreenIcon = playerView.findViewById(R.id.exo_fullscreen_icon);
        // The listener is attached before loadVideo calls prepare, so the first BUFFERING and
        // READY changes reach the spinner handling.
        player.addListener(new PlayerEventListener());
        loadVideo();
        messageText.setOnClickListener(this::goBack);
        finishedText.setOnClickListener(this::showFinishedMessage);
        fullscreenIcon.setOnClickListener(this::toggleFullscreen);
        // The click handlers and onBackPressed use adManager. They only run after onCreate
        // returns, by which point it is assigned.
        adManager = new AdManager(getApplicationContext(), this);
        // nativeCount sets how many ad slots are filled: 0 fills none, 1 fills only the second
        // slot, and 2 or 3 fill both. Any other value leaves both templates as the layout defines
        // them.
        switch (LevelConfig.nativeCount) {
            case 0:
                hideAdView(bannerAdView);
                hideAdView(secondBannerAdView);
                break;
            case 1:
                adManager.showAdsByConfig(nativeVideoLayout, secondBannerAdView);
                hideAdView(bannerAdView);
                break;
            case 2:
            case 3:
                adManager.showAdsByConfig(nativeBannerLayout, bannerAdView);
                adManager.showAdsByConfig(nativeVideoLayout, secondBannerAdView);
                break;
        }
    }

    private void initPlayer() {
        // Create a new Player
        player = new SimpleExoPlayer.Builder(this).build();
        // Binding gives the view's surface and controls to this player instance.
        playerView.setPlayer(player);
    }


    /**
     * Opens dfk3. In the ad branch, AdManager is handed the intent to start.
     */
    private void openScreenDfk3(View view) {
        Intent intent = new Intent(getApplicationContext(), dfk3.class);
        // When navigationAdsEnabled is set, adManager launches the intent instead of startActivity.
        // Otherwise this screen stays on the back stack.
        if (LevelConfig.navigationAdsEnabled) {
            adManager.startWithAdsAndFinish(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Same navigation rule as openScreenDfk3, but the target is dfk8.
     */
    private void openScreenDfk8(View view) {
        Intent intent = new Intent(getApplicationContext(), dfk8.class);
        if (LevelConfig.navigationAdsEnabled) {
            adManager.startWithAdsAndFinish(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Routes through onBackPressed so the fullscreen and back-ad handling there still applies.
     */
    private void goBack(View view) {
        onBackPressed();
    }

    /**
     * After the toast it uses the same back handling. In fullscreen this only rotates to portrait,
     * and the screen stays open.
     */
    private void showFinishedMessage(View view) {
        ToastHelper.create(getApplicationContext(), "Hope You Understand The Video").show();
        onBackPressed();
    }

    /**
     * Switches between two states. Portrait shows the action bar and a player 300 pixels tall.
     * Landscape hides the action bar and system bars and gives the player the full parent size.
     * The icon always shows the action the next tap will perform.
     */
    private void toggleFullscreen(View view) {
        // Handle the rotation of layout
        if (isFullscreen) {
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null) {
                getSupportActionBar().show();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Layout params heights are raw pixels, so 300 is not scaled by screen density.
            params.height = 300;
            playerView.setLayoutParams(params);
            isFullscreen = false;
        } else {
            fullscreenIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_fullscreen_exit));
            // In sticky immersive mode a swipe shows the bars only briefly, then they hide again,
            // until the flags are cleared on exit.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) playerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            playerView.setLayoutParams(params);
            isFullscreen = true;
            // Entering fullscreen may show an ad. A rewarded ad is shown if AdMob or the
            // secondary network is on, otherwise an open ad if Audience Network is on.
            if (LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled) {
                adManager.showRewardedAd(false);
            } else if (LevelConfig.facebookEnabled) {
                adManager.showOpenAd();
            }
        }
    }

    /**
     * Nulling the field makes a second call do nothing. It also lets loadVideo build a new player
     * if it runs later.
     */
    private void releasePlayer() {
        // used to release the player
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * If the URL is null, the player is left with no media and stays idle. Otherwise it reuses or
     * builds a player, sets the item, and prepare starts loading in the background. play sets
     * play-when-ready, so playback begins once READY is reported.
     */
    void loadVideo() {
        // Load the video from the configured URL
        String url = LevelConfig.videoUrl;
        if (url != null) {
            MediaItem mediaItem = MediaItem.fromUri(url);

            if (player == null) {
                player = new SimpleExoPlayer.Builder(this).build();
                playerView.setPlayer(player);
            }
            player.setMediaItem(mediaItem);
            player.prepare();
            player.play();
        }
    }

    @Override
    public void onCues(List<Cue> cueGroup) {

    }

    @Override
    public void onBackPressed() {
        // Handle the rotation of layout
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isFullscreen = false;
        } else {
            // A rewarded ad is requested before super.onBackPressed closes the screen, and only
            // when backAdsEnabled is set together with AdMob or the secondary network.
            if ((LevelConfig.admobEnabled | LevelConfig.secondaryNetworkEnabled) && LevelConfig.backAdsEnabled) {
                adManager.showRewardedAd(true);
            }
            // Called after the ad request, so the ad call happens before the activity starts
            // finishing.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing here frees the decoder and network resources when the activity is torn down.
        releasePlayer();

    }

    @Override
    protected void onPause() {
        // Pausing keeps the media and position, so onResume can continue from the same point.
        player.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // onResume also runs right after onCreate. At that moment the player is usually still
        // buffering, so isPlaying is false and play is called again, which just keeps
        // play-when-ready set.
        if (!player.isPlaying()) {
            player.play();
        }
        super.onResume();
    }

    /**
     * Reacts only to a source error whose cause is an HttpDataSourceException, by logging it and
     * finishing the activity. Every other error type passes through without action here.
     */
    private class PlayerEventListener implements Player.EventListener {
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                IOException cause = error.getSourceException();
                if (cause instanceof HttpDataSource.HttpDataSourceException) {
                    Log.d("onPlayerError", "An HTTP error occurred");
                    HttpDataSource.HttpDataSourceException httpError = (HttpDataSource.HttpDataSourceException) cause;
                    Log.d("onPlayerError", httpError.getMessage() + " " + error.getMessage());
                    dfk9.this.finish();
                }
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            // ENDED shows a toast and closes the screen. READY hides the spinner and BUFFERING
            // shows it. IDLE, which the player reports after an error or before any prepare, shows
            // a restart hint.
            switch (state) {
                case Player.STATE_ENDED:
                    ToastHelper.create(getApplicationContext(), "End").show();
                    finish();
                    break;
                case Player.STATE_READY:
                    spinner.setVisibility(View.GONE);
                    Log.d("statestate", "STATE_READY");
                    break;
                case Player.STATE_BUFFERING:
                    Log.d("statestate", "STATE_BUFFERING");
                    spinner.setVisibility(View.VISIBLE);
                    break;
                case Player.STATE_IDLE:
                    Log.d("statestate", "STATE_IDLE");
                    ToastHelper.create(getApplicationContext(), "Not Working Restart The App").show();
                    break;
            }
        }
    }
}
