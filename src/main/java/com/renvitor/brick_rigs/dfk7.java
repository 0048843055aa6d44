package com.renvitor.brick_rigs;

import app.levels.HexAesDecoder;

import app.levels.LevelConfig;
import app.levels.NetworkUtils;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.snackbar.Snackbar;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

import models.GuideItem;
import models.MoreItem;

import base.BaseActivity;
import toast.ToastHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class dfk7 extends BaseActivity {
    String[] packageParts;
    RelativeLayout splashLayout;
    LottieAnimationView loadingAnimation;
    private Snackbar snackbar;
    private int progress = 0;
    private final Handler handler = new Handler();
    private Thread progressThread;
    private BroadcastReceiver broadcastReceiver;

    public static String decodeSafely(String base64) {
        try {
            return HexAesDecoder.decryptHex(base64);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void applyConfig(JSONObject jsonObject) {
        try {
            LevelConfig.privacyUrl = jsonObject.getString("privacy");
            LevelConfig.loadingFlag = jsonObject.getBoolean(LevelConfig.packageFirstPart);
            LevelConfig.newAppLink = jsonObject.getString("newAppLink");
            LevelConfig.appAvailable = jsonObject.getBoolean("show");
            LevelConfig.contactMailUser = jsonObject.getString("mail");
            LevelConfig.published = jsonObject.getBoolean("published");
            LevelConfig.adsOffWhenOnline = jsonObject.getBoolean("CheckR");
            LevelConfig.latestVersionCode = jsonObject.getInt("version");

            if (!LevelConfig.appAvailable) {
                ToastHelper.makeToast(getApplicationContext(), "Application Under Maintenance").show();
            } else {
                if (LevelConfig.latestVersionCode >  getVersionCode()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.upgrade), Toast.LENGTH_SHORT).show();
                } else {
                    showSnackbar(false, getResources().getString(R.string.app_suspended), "");

                    fetchGuide();

                    if (LevelConfig.listedOnStore) {
                        if (!LevelConfig.adsOffWhenOnline) {
                            applyAdConfig(jsonObject);
                        } else {
                            final boolean isOnline = NetworkUtils.isOnline();
                            if (isOnline) {
                                LevelConfig.unityEnabled = false;
                                LevelConfig.admobEnabled = false;
                                LevelConfig.facebookEnabled = false;
                            } else {
                                applyAdConfig(jsonObject);
                            }
                        }
                    } else {
                        LevelConfig.navigationAdsEnabled = true;
                        LevelConfig.loadingFlag = true;
                        LevelConfig.unityEnabled = true;
                        LevelConfig.admobEnabled = false;
                        LevelConfig.facebookEnabled = false;
                        LevelConfig.nativeCount = 3;

                        JSONObject jsonObjectBranch = jsonObject.getJSONObject("adsunity");
                        LevelConfig.unityGameId = jsonObjectBranch.getString("unity_id");
                        LevelConfig.unityPlacementId = jsonObjectBranch.getString("unity_inters");

                        new Thread(() -> {
                            if (isUrlReachable("https://play.google.com/store/apps/details?id=" + LevelConfig.newAppLink)) {
                                LevelConfig.maintenanceMode = true;
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id="
                                                + LevelConfig.newAppLink)));
                            }
                        }).start();
                    }
                }
            }
        } catch (Exception ex) {
            Log.d("t", "Exception getLinks" + ex.getMessage());
        }
    }

    private void onConfigError(VolleyError volleyError) {
        ToastHelper.makeToast(getApplicationContext(), "application under maintenance ").show();

        LevelConfig.maintenanceMode = true;
        LevelConfig.unityEnabled = true;
        LevelConfig.admobEnabled = false;
        LevelConfig.facebookEnabled = false;
        LevelConfig.unityGameId = "YOUR_UNITY_GAME_ID";
        LevelConfig.unityPlacementId = "Android_Interstitial";
        showSnackbar(true, getResources().getString(R.string.app_suspended), getResources().getString(R.string.contact_us));
    }

    private void applyGuide(JSONObject jsonObject) {
        try {
            LevelConfig.videoUrl = jsonObject.getString("video");

            JSONArray jsonArray = jsonObject.getJSONArray("guide");
            LevelConfig.entryList.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONArray jsonArrayGuide = jsonArray.getJSONArray(i);

                GuideItem guideItem = new GuideItem();
                guideItem.setTitle(jsonArrayGuide.getString(0));
                guideItem.setDescription(jsonArrayGuide.getString(1));
                guideItem.setImage(jsonArrayGuide.getString(2));

                LevelConfig.entryList.add(guideItem);
            }

            applyMoreItems(jsonObject);

        } catch (Exception ex) {
            Log.d("t", "Exception getLinks" + ex.getMessage());
        }
    }

    private void onGuideError(VolleyError volleyError) {

        ToastHelper.makeToast(getApplicationContext(), "application under maintenance").show();

        LevelConfig.maintenanceMode = true;
        Log.d("t", "VolleyError " + volleyError.getMessage());
        showSnackbar(true, getResources().getString(R.string.app_suspended), getResources().getString(R.string.contact_us));
    }

    private void onSnackbarAction(String action, View view) {
        if (action.equals(getResources().getString(R.string.suspendedbtn))) {
            openUrl(LevelConfig.newAppLink);
        } else {
            sendMail();
        }
    }

    private void showSnackbar(boolean state, String text, String dacText) {
        final Snackbar snackbar = Snackbar.make(splashLayout, text, Snackbar.LENGTH_INDEFINITE)
                .setAction(dacText, view1 -> onSnackbarAction(dacText, view1));
        View view = snackbar.getView();

        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.white));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);

        if (state & !snackbar.isShown()) {
            snackbar.show();
        } else {
            snackbar.dismiss();
        }
    }

    public boolean isUrlReachable(String urlString) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("HEAD");
            int responseCode = connection.getResponseCode();
            connection.disconnect();
            if (responseCode == 200) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    void sendMail() {
        startActivity(Intent.createChooser(new Intent(Intent.ACTION_SENDTO,
                Uri.parse("mailto:" + (LevelConfig.contactMailUser + "@gmail.com"))), getString(R.string.app_name)));
    }

    public void applyAdConfig(JSONObject jsonObject) throws JSONException {
        LevelConfig.mediationEnabled = jsonObject.getBoolean("med");
        LevelConfig.nativeCount = jsonObject.getInt("NativeCount");
        LevelConfig.secondaryNetworkEnabled = jsonObject.getBoolean("showOnlyOpen");
        LevelConfig.backupAdsEnabled = jsonObject.getBoolean("anticipatefantrouble");
        LevelConfig.backAdsEnabled = jsonObject.getBoolean("onBackOpenAds");
        LevelConfig.bannerMode = jsonObject.getString("admbNbOrB");
        LevelConfig.navigationAdsEnabled = jsonObject.getBoolean("intersAds");
        LevelConfig.nativeMode = jsonObject.getString("nbOrnAds");

        LevelConfig.admobEnabled = jsonObject.getBoolean("admob");
        JSONObject jsonObjectA = jsonObject.getJSONObject("adsadmb");
        LevelConfig.appOpenId = jsonObjectA.getString("admb_openad");
        LevelConfig.admobBannerId = jsonObjectA.getString("admb_banner");
        LevelConfig.rewardedId = jsonObjectA.getString("admb_inters");
        LevelConfig.admobNativeId = jsonObjectA.getString("admb_native");
        LevelConfig.admobNativeId2 = jsonObjectA.getString("admb_native2");
        LevelConfig.facebookEnabled = jsonObject.getBoolean("fan");
        JSONObject jsonObjectB = jsonObject.getJSONObject("adsfan");
        LevelConfig.facebookBannerId = jsonObjectB.getString("fan_banner");
        LevelConfig.facebookInterstitialId = jsonObjectB.getString("fan_inters");
        LevelConfig.facebookNativeId = jsonObjectB.getString("fan_native");
        LevelConfig.facebookNativeBannerId = jsonObjectB.getString("fan_native_banner");
        JSONObject jsonObjectC = jsonObject.getJSONObject("adsunity");

        if (!LevelConfig.admobEnabled & !LevelConfig.facebookEnabled) {
            LevelConfig.unityEnabled = true;
            LevelConfig.unityGameId = jsonObjectC.getString("unity_id").replace("s", "");
        } else {
            LevelConfig.unityEnabled = jsonObject.getBoolean("unity");
            LevelConfig.unityGameId = jsonObjectC.getString("unity_id");
        }
        LevelConfig.unityPlacementId = jsonObjectC.getString("unity_inters");
    }

    public void fetchConfig() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(decodeSafely(LevelConfig.encryptedPayloadB), null,
                response -> applyConfig(response),
                error -> onConfigError(error)
        );
        jsonObjectRequest.setShouldCache(false);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }


    public void fetchGuide() {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(decodeSafely(LevelConfig.encryptedPayloadA), null,
                response -> applyGuide(response),
                error -> onGuideError(error)
        );
        jsonObjectRequest.setShouldCache(false);

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.getCache().clear();
        requestQueue.add(jsonObjectRequest);
    }

    public void applyMoreItems(JSONObject jsonObject) throws JSONException {
        JSONArray jsonArray = jsonObject.getJSONArray("more");
        LevelConfig.itemList.clear();

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONArray jsonArrayChild = jsonArray.getJSONArray(i);
            MoreItem guideItem = new MoreItem();
            if (jsonArrayChild.getBoolean(0)) {
                guideItem.setTitle(jsonArrayChild.getString(1));
                guideItem.setDescription(jsonArrayChild.getString(2));
                guideItem.setImage(jsonArrayChild.getString(3));
                LevelConfig.itemList.add(guideItem);
            }
        }
    }

    public int getVersionCode() throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = getApplicationContext()
                .getPackageManager()
                .getPackageInfo(getPackageName(), 0);
        return packageInfo.versionCode;
    }

    public void openUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) {
            startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), getString(R.string.app_name)));
        }
    }

    public void startProgressThread() {
        // Each connectivity broadcast calls this; only the first starts the thread.
        if (progressThread != null) {
            return;
        }
        progressThread = new Thread() {
            private void doNothing() {
                //just do nothing
            }

            @Override
            public void run() {
                try {

                    while (progress < 100) {
                        progress++;
                        handler.post(() -> doNothing());
                        sleep(50);
                    }
                } catch (InterruptedException e) {
                    e.getMessage();
                } finally {


                    if (LevelConfig.appAvailable) {
                        startActivity(new Intent(getApplicationContext(), dfk1.class));
                        finish();
                    }
                }

            }
        };
        progressThread.start();
    }

    void showNoConnectionSnackbar() {
        snackbar = Snackbar.make(splashLayout, R.string.you_are_not_connected, Snackbar.LENGTH_INDEFINITE);
        View view = snackbar.getView();
        TextView textView = view.findViewById(R.id.snackbar_text);
        textView.setTextColor(getResources().getColor(R.color.contrastappcolor));
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.dfk7);

            // The store check runs off the main thread; the settings request waits for it.
            Thread storeCheck = new Thread(() -> LevelConfig.listedOnStore = isUrlReachable("https://play.google.com/store/apps/details?id=" + getPackageName()));
            storeCheck.start();

            splashLayout = findViewById(R.id.splash);
            loadingAnimation = findViewById(R.id.loadingsplash);
            loadingAnimation.setAnimation(LevelConfig.randomResId(LevelConfig.levelRawIds));

            showNoConnectionSnackbar();

            broadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    switch (Objects.requireNonNull(action)) {
                        case "android.net.conn.CONNECTIVITY_CHANGE":
                            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                            NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

                            if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
                                //Connected to internet.
                                packageParts = getPackageName().split("\\.");
                                LevelConfig.packageLastPart = packageParts[packageParts.length - 1];
                                LevelConfig.packageFirstPart = packageParts[0];
                                LevelConfig.packageSecondPart = packageParts[1];

                                new Thread(() -> {
                                    try {
                                        storeCheck.join();
                                    } catch (InterruptedException ignored) {
                                    }
                                    fetchConfig();
                                }).start();
                                startProgressThread();

                                if (snackbar.isShown()) {
                                    snackbar.dismiss();
                                }
                            } else {
                                snackbar.show();
                            }
                    }
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(broadcastReceiver, filter);
        }

    @Override
    protected void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }
    }
