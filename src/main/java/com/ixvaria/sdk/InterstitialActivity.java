/*
 * Shows full-screen video ads with an optional follow-up banner, and keeps a local AppDatabase
 * table of ad units whose videos are fetched ahead of time. The static side drives the flow: init
 * asks InAppRestClient for the ad unit list, the shared responseHandler parses replies into rows,
 * the listener set by loadAd then calls downloadItemLists, and downloadVideo chains one download
 * after another as each finishes. show picks a downloaded, not yet displayed row (or else a
 * streamable one), flags it displayed and launches this activity with that row's fields as extras.
 * The activity plays the video, reveals a close control after the skip offset, and on completion
 * or close swaps to the banner layer when the row has a banner image. show, isLoaded and the
 * download methods rely on IContext, which only the subscribe callbacks of init and initSingleAd
 * set.
 */
package com.ixvaria.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.ixvaria.sdk.InAppConstants.RequestType;
import com.ixvaria.sdk.Interfaces.IxvaRiaLoadDataListener;
import com.ixvaria.sdk.Interfaces.AdUnitListener;
import com.ixvaria.sdk.Interfaces.SubscribeUserListener;
import com.ixvaria.sdk.db.AdUnits;
import com.ixvaria.sdk.db.AppDatabase;
import com.ixvaria.sdk.util.CircularCountDownBar;
import com.ixvaria.sdk.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.downloader.Status;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialActivity extends AppCompatActivity implements InAppRestClient.InAppResponseHandler {
    private static final String TAG = InterstitialActivity.class.getName();
    /**
     * Gets success after each AD_UNIT_LIST reply is processed and failure when an AD_UNIT or
     * AD_UNIT_LIST request fails. Only one listener is held at a time, and loadAd puts its own
     * listener here.
     */
    private static AdUnitListener adListener;
    /**
     * Told onAdLoaded after each finished download and onAdFailedToLoad after each download error;
     * a single listener, set by setIxvaRiaLoadDataListener.
     */
    private static IxvaRiaLoadDataListener listener;
    /**
     * Reset to INTERSTITIAL each time a subscribe callback goes on to request ad units.
     */
    private static InAppConstants.AdType adType = InAppConstants.AdType.INTERSTITIAL;
    /**
     * Set to true by the subscribe callbacks in init and initSingleAd once they issue a request.
     */
    private static boolean isSelfStarted = false;
    /**
     * The view fields are created fresh in onCreate and then wired by createAndSetViews, so the
     * listeners built there can reach them through the activity.
     */
    private VideoView videoView;
    private TextView videoTextView;
    private TextView bannerTextView;
    private ImageView imageView;
    private ProgressBar progressBar;
    private ImageView callToActionButton;
    private ImageView bannerCallToActionButton;
    private ImageView banner;
    private CircularCountDownBar mCountDownBar;
    private CountDownTimer mCountDownTimer;
    /**
     * Holds the id returned by the most recent PRDownloader start. downloadVideo copies it into
     * that ad's row, and the row is where show and the click handlers look the id up to check or
     * cancel the download.
     */
    private static int downloadId;
    private static String adUnitId;
    /**
     * Id of the ad unit parsed last by responseHandler. downloadVideo saves it as PREF_AD_UNIT_ID
     * after a download completes, whichever ad that download was for.
     */
    private static String adUnitIdCache;
    /**
     * Context responseHandler uses to open the database. It has to be set before any ad unit reply
     * arrives, and both subscribe callbacks set it together with IContext.
     */
    protected static Context appContext;
    /**
     * Context for the database, file paths, downloads and starting the activity. It stays null
     * until a subscribe callback succeeds; until then show does nothing and isLoaded returns
     * false.
     */
    protected static Context IContext = null;

    /**
     * Scratch copies of the ad unit being parsed. responseHandler overwrites them for each JSON
     * object and passes them to the AdUnits constructor, so after a list reply they hold the last
     * entry. The 10000 skip offset defaults only last until the first parse.
     */
    private static String video_ad_displayUrl = null;
    private static String video_ad_stream_url = null;
    private static String video_ad_action_link = null;
    private static String video_ad_click_event = null;
    private static int video_ad_skip_offset = 10000;
    private static String video_ad_click_type = null;
    private static String video_ad_button_click_event = null;
    private static String video_ad_button_image_url = null;
    private static String video_ad_button_position = null;
    private static String video_ad_button_action_link = null;
    private static String video_ad_button_click_type = null;
    private static String banner_ad_image_url = null;
    private static String banner_ad_click_event = null;
    private static String banner_ad_action_link = null;
    private static int banner_ad_skip_offset = 10000;
    private static String banner_ad_click_type = null;
    private static String banner_ad_button_click_event = null;
    private static String banner_ad_button_image_url = null;
    private static String banner_ad_button_position = null;
    private static String banner_ad_button_action_link = null;
    private static String banner_ad_button_click_type = null;

    /* Ad Units Data */
    private static void initSingleAd(final Context context) {
        // Requests a single ad unit rather than the whole list. The reply goes to the AD_UNIT
        // branch of responseHandler, which re-enables an already stored row or inserts a new one.
        // show calls this after each launch to top the table up.
        IxvaRia.setSubscribeAbleStatusListener(new SubscribeUserListener() {
            @Override
            public void success() {

                // Ad units are requested only when IxvaRia.getIxvaRiaSubRepo() is true. Otherwise
                // success does nothing.
                if (IxvaRia.getIxvaRiaSubRepo()) {
                    isSelfStarted = true;
                    adType = InAppConstants.AdType.INTERSTITIAL;
                    IContext = context;
                    appContext =  context;
                    IxvaRia.setContext(IContext);
                    // Query string built from the package and app id: package a.b with app id 7
                    // gives ?package_name=a.b&app_id=7.
                    String params = "?package_name=" + appContext.getPackageName() + "&app_id=" + IxvaRia.appId;
                    InAppRestClient.getAdUnit(params, responseHandler);
                }
            }

            @Override
            public void failure() {

            }
        });

    }

    /*Ad Units Data List*/
    public static void  init(final Context context) {
        try {
            // On a successful subscribe check with getIxvaRiaSubRepo true, the ad table is rebuilt
            // from scratch each time init runs.
            IxvaRia.setSubscribeAbleStatusListener(new SubscribeUserListener() {
                @Override
                public void success() {

                    if (IxvaRia.getIxvaRiaSubRepo()) {
                        isSelfStarted = true;
                        adType = InAppConstants.AdType.INTERSTITIAL;
                        IContext = context;
                        appContext =  context;
                        IxvaRia.setContext(IContext);
                        final String params = "?package_name=" + appContext.getPackageName() + "&app_id=" + IxvaRia.appId;
                        final AppDatabase db = AppDatabase.getInstance(context);
                        // An empty table goes straight to the list request. Otherwise every stored
                        // row's video file is removed first, so no mp4 outlives its row.
                        if (db.adUnitsDao().getAll().size() == 0)
                            InAppRestClient.getAdUnitList(params, responseHandler);
                        else {
                            for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                                // Files are named by Utils.getName of the ad unit id plus .mp4 in
                                // the root dir. downloadVideo writes this same path and
                                // createAndSetViews plays it, so the three must stay in step.
                                final String filePath = Utils.getRootDirPath(IContext) + "/" + Utils.getName(db.adUnitsDao().getAll().get(i).ad_unit_id) + ".mp4";
                                File file = new File(filePath);
                                // delete returns false when the file was never downloaded or is
                                // already gone. The result is only printed, and the rows are wiped
                                // regardless.
                                final boolean deleted = file.delete();
                                System.out.println("FileResult:" + deleted);

                            }
                            // The list reply inserts rows without checking for existing ids, so
                            // the old rows have to be gone before it arrives.
                            db.adUnitsDao().deleteAllData();

                            // The list request is sent 1000 ms after the wipe, from the main
                            // looper.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    InAppRestClient.getAdUnitList(params, responseHandler);
                                }
                            }, 1000);
                        }
                    }
                }

                @Override
                public void failure() {

                }
            });
        }catch (Exception e){
            // Any exception while registering the listener is only printed, and init returns
            // normally.
            e.printStackTrace();
        }

    }

    /* Downloads the next ad video once the ad unit list has loaded */
    public static void  loadAd(){



        try {
            // Only registers the listener. Nothing downloads until responseHandler finishes an
            // AD_UNIT_LIST reply and calls success, so loadAd has to run before that reply lands
            // or that round is missed.
            setAdUnitListener(new AdUnitListener() {
                @Override
                public void success() {

                    if (IxvaRia.getIxvaRiaSubRepo()) {
                        // Both checks are made when the list reply arrives, not when loadAd is
                        // called.
                        if (IContext != null) {

                            /*Download Video Ad */
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // downloadItemLists starts at most one download. Further
                                    // downloads are chained from the completion callback in
                                    // downloadVideo.
                                    downloadItemLists();
                                }
                            }, 2000);
                        }
                    }
                }

                @Override
                public void failure() {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*Show data if found */
    public static void show() {
        try {
            // AppCenter takes the Application, also when init was given an Activity.
            if (IContext != null && !AppCenter.isConfigured()) {
                // App Center is started on the first show that has a context, so the Analytics
                // events tracked here and in the activity go to a configured SDK.
                AppCenter.start((Application) IContext.getApplicationContext(), "<APP_CENTER_APP_SECRET>",
                        Analytics.class,
                        Crashes.class);
            }
            if (IContext != null) {
                // Nothing launches unless isLoaded finds at least one usable row.
                if (isLoaded()) {

                    // new Handler() binds to the calling thread's Looper, so show must run on a
                    // thread that has one, such as the main thread; without one the constructor
                    // throws and the catch below prints it.
                    final Handler handler = new Handler();
                    /* 1st: Find Ad Unit Which is Not Display */
                    AppDatabase db = AppDatabase.getInstance(IContext);
                    String selectedAdUnitId = "";
                    String videoAdCTAURL = "";
                    String videoAdActionURL ="";
                    // Defaults used when neither loop picks a row. Empty display and stream URLs
                    // then reach the activity, and skipOffset "5" gives a five second skip.
                    String skipOffset = "5";
                    String videoAdDisplayUrl = "";
                    String videoAdStreamUrl = "";
                    for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                        // First choice is the first row that is downloaded but not yet displayed.
                        // It is flagged displayed right away so the next show moves on to another
                        // row, and its stream URL is left out, so the activity plays the local
                        // file.
                        if (!db.adUnitsDao().getAll().get(i).is_display && db.adUnitsDao().getAll().get(i).is_completed) {
                            selectedAdUnitId = db.adUnitsDao().getAll().get(i).ad_unit_id;
                            videoAdCTAURL = db.adUnitsDao().getAll().get(i).video_ad_button_action_link;
                            videoAdActionURL = db.adUnitsDao().getAll().get(i).video_ad_action_link;
                            videoAdDisplayUrl = db.adUnitsDao().getAll().get(i).video_ad_displayUrl;
                            skipOffset = String.valueOf(db.adUnitsDao().getAll().get(i).video_ad_skip_offset);
                            db.adUnitsDao().updateVisibility(true, selectedAdUnitId);
                            break;
                        }
                    }

                    // Fall back to streaming an ad whose download has not completed
                    if (videoAdDisplayUrl.equals("")) {
                        for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                            // Stream candidates need a URL longer than 4 characters. That also
                            // rules out the text "null", which String.valueOf gives for a JSON
                            // null, since its length is exactly 4.
                            if (db.adUnitsDao().getAll().get(i).video_ad_stream_url.length() > 4 && !db.adUnitsDao().getAll().get(i).is_display && !db.adUnitsDao().getAll().get(i).is_completed ) {
                                selectedAdUnitId = db.adUnitsDao().getAll().get(i).ad_unit_id;
                                videoAdCTAURL = db.adUnitsDao().getAll().get(i).video_ad_button_action_link;
                                videoAdActionURL = db.adUnitsDao().getAll().get(i).video_ad_action_link;
                                skipOffset = String.valueOf(db.adUnitsDao().getAll().get(i).video_ad_skip_offset);
                                videoAdStreamUrl = db.adUnitsDao().getAll().get(i).video_ad_stream_url;
                                db.adUnitsDao().updateVisibility(true, selectedAdUnitId);
                                // If this row is still downloading, that download is cancelled
                                // because the ad is now streamed instead. Otherwise a new download
                                // round is scheduled 5000 ms later through downloadItemLists.
                                if (PRDownloader.getStatus(db.adUnitsDao().getAll().get(i).download_id) == Status.RUNNING) {
                                    PRDownloader.cancel(db.adUnitsDao().getAll().get(i).download_id);

                                }else {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            downloadItemLists();
                                        }
                                    }, 5000);
                                }

                                break;
                            }
                        }
                    }
                    // FLAG_ACTIVITY_NEW_TASK lets a context that is not an Activity, such as the
                    // Application, start the activity. The six extras are exactly what onCreate
                    // reads; the skip offset travels as a string and is parsed back to an int
                    // there.
                    Intent intent = new Intent(IContext, InterstitialActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("ad_unit_id", selectedAdUnitId);
                    intent.putExtra("video_ad_button_action_link", videoAdCTAURL);
                    intent.putExtra("video_ad_action_link", videoAdActionURL);
                    intent.putExtra("video_ad_displayUrl", videoAdDisplayUrl);
                    intent.putExtra("video_ad_skip_offset", skipOffset);
                    intent.putExtra("video_ad_stream_url", videoAdStreamUrl);

                    IContext.startActivity(intent);

                    // After the launch the SDK is initialized again and a single new ad unit is
                    // requested, so the table gains an entry to follow the one just used.
                    IxvaRia.initialize(IContext, IxvaRia.appId);
                    initSingleAd(IContext);

                    /* After Display add New task */
                    final boolean[] checkStatus = {false};
                    // Captured now because the follow-up only starts a download when this show
                    // played a cached file. Streamed shows start their downloads from the stream
                    // branch above or when playback ends.
                    final boolean shownFromCache = !videoAdDisplayUrl.equals("");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Runs 2000 ms after the launch, giving the single-ad reply time to
                            // arrive. Any row that is neither downloaded nor displayed sets the
                            // flag.
                            for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                                if (!db.adUnitsDao().getAll().get(i).is_completed && !db.adUnitsDao().getAll().get(i).is_display) {
                                    checkStatus[0] = true;
                                    break;
                                }
                            }
                            if (checkStatus[0])
                                if (shownFromCache) {
                                    // Together with the outer delay, the next download starts
                                    // about 6000 ms after the launch.
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            System.out.println("Stage: 1");
                                            downloadItemLists();
                                        }
                                    }, 4000);
                                }
                        }
                    }, 2000);

                }
            }
        }catch (Exception e){
            // Any failure inside show, including a database or handler error, is printed and show
            // returns without launching.
            e.printStackTrace();
        }
    }

    // check data loaded has completed
    public static boolean isLoaded() {
        boolean status = false;
        try {


            if (IContext != null) {

                AppDatabase db = AppDatabase.getInstance(IContext);
                // Loaded means at least one row is usable. Either it is downloaded, not displayed,
                // has its file present and passes Utils.isVideoFileUsable on its mp4 path, or
                // it has a stream url (more than 4 characters) and is not displayed. Any exception
                // yields false.
                for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                    //is exist in rootfolder
                    if ((db.adUnitsDao().getAll().get(i).is_completed && !db.adUnitsDao().getAll().get(i).is_display && Utils.isFilePresent(IContext, db.adUnitsDao().getAll().get(i).ad_unit_id) &&
                            Utils.isVideoFileUsable(IContext, Utils.getRootDirPath(IContext) + "/" + Utils.getName(db.adUnitsDao().getAll().get(i).ad_unit_id) + ".mp4")
                    ) || (db.adUnitsDao().getAll().get(i).video_ad_stream_url.length() > 4 && !db.adUnitsDao().getAll().get(i).is_display)) {
                        // The loop does not stop at the first match; later rows can only repeat
                        // the same true result.
                        status = true;
                    }

                }

            } else {
                status = false;
            }
        }catch (Exception e){
            status = false;
            e.printStackTrace();
        }

        return status;
    }

    /*Preview Build Here*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen window and a hidden action bar leave the whole display to the ad layers
        // built below.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();

        // Expects the six extras that show puts. video_ad_skip_offset must be an integer string
        // because it goes through Integer.parseInt.
        Intent intent = getIntent();
        String adUnitId = intent.getStringExtra("ad_unit_id");
        String videoAdButtonCTAURL = intent.getStringExtra("video_ad_button_action_link");
        String videoAdActionURL = intent.getStringExtra("video_ad_action_link");
        String videoAdDisplayUrl = intent.getStringExtra("video_ad_displayUrl");
        String videoAdSkipOffset = intent.getStringExtra("video_ad_skip_offset");
        String videoAdStreamUrl = intent.getStringExtra("video_ad_stream_url");

        // Views are built in code, with no layout resource. They are fields so that the listeners
        // created in createAndSetViews can reach them.
        videoView = new VideoView(this);
        videoTextView = new TextView(this);
        bannerTextView = new TextView(this);
        imageView = new ImageView(this);
        progressBar = new ProgressBar(this);

        callToActionButton = new ImageView(this);
        bannerCallToActionButton = new ImageView(this);
        banner = new ImageView(this);

        createAndSetViews(adUnitId, videoAdButtonCTAURL, videoAdActionURL, videoAdStreamUrl, videoAdDisplayUrl, Integer.parseInt(videoAdSkipOffset));

    }

    /**
     * Builds three layers in code: the black root, the video layer (video, countdown ring,
     * spinner, CTA button and later the close control) and the banner layer. The banner layer is
     * attached to the root only when the video ends or is closed and the row has a banner image.
     * Every row lookup goes through findById(adUnitId).get(0), so the id passed in must exist in
     * the table.
     */
    private void createAndSetViews(final String adUnitId, final String videoAdButtonCTAURL, final String videoAdActionURL, String videoAdStreamUrl, final String videoAdDisplayUrl, final int videoAdSkipOffset) {

        final AppDatabase db = AppDatabase.getInstance(IContext);
        Log.i(TAG, "FUNCTION : createAndSetViews");
        final RelativeLayout interstitialRelativeLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams interstitialLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        interstitialRelativeLayout.setLayoutParams(interstitialLayoutParam);
        interstitialRelativeLayout.setBackgroundColor(Color.BLACK);
        interstitialRelativeLayout.setGravity(Gravity.CENTER);
        final RelativeLayout interstitialRelativeAdLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams interstitialAdLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        interstitialRelativeAdLayout.setLayoutParams(interstitialAdLayoutParam);
        interstitialRelativeAdLayout.setBackgroundColor(Color.BLACK);
        interstitialRelativeAdLayout.setGravity(Gravity.CENTER);
        final RelativeLayout bannerAdLayout = new RelativeLayout(this);
        RelativeLayout.LayoutParams bannerAdLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bannerAdLayout.setLayoutParams(bannerAdLayoutParam);
        bannerAdLayout.setBackgroundColor(Color.BLACK);
        bannerAdLayout.setGravity(Gravity.CENTER);
        // counts[0] is the seconds-shown value reported as time in the IxvaRia_DisplayTime events.
        // The 60000 ms timer below increments it about once per second, so it stops growing near
        // 60.
        final int[] counts = {0};
        // Declared before the listeners that reveal it; its children and click handler are set up
        // further down.
        final RelativeLayout bannerCloseLayout = new RelativeLayout(this);

        /*Timer for get ad show duration*/
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                counts[0]++;
            }

            @Override
            public void onFinish() {

            }
        }.start();

        Log.i(TAG, "FUNCTION : createAndSetViews => Relative layout initialized");
        Log.i(TAG, "createAndSetViews:=> RootDirPath: " + Utils.getRootDirPath(this) + "/" + Utils.getName(adUnitId) + ".mp4");

        // This one map is shared by the impression, the video close and both video click events,
        // so keys put earlier, such as video_ad_displayUrl, ride along on later events too.
        Map<String, String> properties = new HashMap<>();

        /*Play file in device if has downloaded otherwise play by url*/
        if (!videoAdDisplayUrl.equals("")) {
            videoView.setVideoPath(Utils.getRootDirPath(this) + "/" + Utils.getName(adUnitId) + ".mp4");
            properties.put("ad_unit_id",adUnitId);
            properties.put("video_ad_displayUrl",videoAdDisplayUrl);
        }else
            if (videoAdStreamUrl != null && !videoAdStreamUrl.isEmpty()) {
                videoView.setVideoPath(videoAdStreamUrl);
                properties.put("ad_unit_id",adUnitId);
                properties.put("video_ad_stream_url",videoAdStreamUrl);
            }

        // The impression event is tracked before playback starts, whichever source was chosen.
        Analytics.trackEvent("IxvaRia_Impression", properties);

        /*Initialized Viewview for video start*/
        LinearLayout.LayoutParams linearVideoParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoView.setLayoutParams(linearVideoParam);
        // The spinner added below is hidden only once the player is prepared, and playback starts
        // from this callback.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                mp.start();
            }
        });
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener; the activity closes without showing the banner.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                InterstitialActivity.this.finish();
                return true;
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {


                final AppDatabase db = AppDatabase.getInstance(IContext);
                /* Start the next download once the streamed video has ended */
                for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {


                    /*Only Download this file if new file is not stratted to download*/
                    AdUnits item = db.adUnitsDao().getAll().get(i);
                    // Only streamed shows start downloads here. The loop walks the rows until it
                    // finds one whose stored download id is not RUNNING, calls downloadItemLists
                    // once and stops; if every row is running, nothing starts.
                    if (videoAdDisplayUrl.equals("")) {
                            Status downloadStatus = PRDownloader.getStatus(item.download_id);
                            if( downloadStatus != Status.RUNNING){
                                downloadItemLists();
                                break;
                            }

                    }
                }
            /*Select Current Add*/
                AdUnits itemCurrent = db.adUnitsDao().findById(adUnitId).get(0);
                // A banner image URL of "null" is the text String.valueOf gives for a JSON null,
                // so it counts as no banner, the same as an empty string.
                if (!itemCurrent.banner_ad_image_url.isEmpty() && itemCurrent.banner_ad_image_url != null && !itemCurrent.banner_ad_image_url.equals("null")) {
                    // Hiding the video layer and stopping playback before attaching the banner
                    // layer leaves only the banner visible. Its close control appears after
                    // banner_ad_skip_offset seconds; an offset of 5 gives 5000 ms.
                    interstitialRelativeAdLayout.setVisibility(View.INVISIBLE);
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    interstitialRelativeLayout.addView(bannerAdLayout);

                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    bannerCloseLayout.setVisibility(View.VISIBLE);
                                }
                            },
                            itemCurrent.banner_ad_skip_offset * 1000L);

                } else {
                    // With no banner, the end of the video ends the activity.
                    InterstitialActivity.this.finish();
                }

            }
        });

        Log.i(TAG, "FUNCTION : createAndSetViews => VideoView initialized");
        /*Initialized Linear Video for show the video*/
        LinearLayout linearVideoLayout = new LinearLayout(this);
        // The vertical, centered LinearLayout fills the video layer and is the surface that
        // receives taps on the video.
        linearVideoLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutVideoParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearVideoLayout.setLayoutParams(layoutVideoParam);
        linearVideoLayout.setGravity(Gravity.CENTER);
        linearVideoLayout.addView(videoView);

        Log.i(TAG, "FUNCTION : createAndSetViews => Linear layout initialized");
        /*Trigger for click action on video play*/
        linearVideoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row is read again at click time rather than taken from the extras. A click
                // does nothing unless both the click-tracking URL and the action link are set and
                // not "null".
                AdUnits item = db.adUnitsDao().findById(adUnitId).get(0);
                if (!item.video_ad_click_event.isEmpty() && item.video_ad_click_event != null && !item.video_ad_click_event.equals("null")) {
                    if (!item.video_ad_action_link.isEmpty() && item.video_ad_action_link != null && !item.video_ad_action_link.equals("null")) {
                        // The click tracker is sent through responseHandler, whose onSuccess only
                        // acts on ad unit replies, so its reply changes nothing here.
                        sendClick(item.video_ad_click_event);
                        properties.put("ad_unit_id",adUnitId);
                        properties.put("cta_url",videoAdActionURL);
                        Analytics.trackEvent("IxvaRia_Button_Click", properties);

                        // Below, the action link is opened with &deviceid= and the stored
                        // PREFS_DEVICE_ID appended, or the text null when none is stored, so the
                        // link is expected to carry a query string already.
                        Map<String, String> sessionProperties = new HashMap<>();
                        sessionProperties.put("ad_unit_id", adUnitId);
                        sessionProperties.put("time", String.valueOf(counts[0]));
                        Analytics.trackEvent("IxvaRia_DisplayTime", sessionProperties );

                        /* Start on other activity by Intent with deeplink*/
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.video_ad_action_link + "&deviceid=" + IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", "null"))));
                        // Cancel running downloads
                        for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                            AdUnits itemAd = db.adUnitsDao().getAll().get(i);
                            // Every running download is cancelled before the activity finishes, so
                            // none keeps running after the user leaves through a click.
                            if (PRDownloader.getStatus(itemAd.download_id) == Status.RUNNING) {
                                PRDownloader.cancel(itemAd.download_id);
                            }
                        }
                        finish();

                    }
                }
            }
        });

        /*Label Data For Close*/
        videoTextView.setText("\u0631\u062f \u06a9\u0631\u062f\u0646 \u0622\u06af\u0647\u06cc");
        // Label styling for the video close control: white text at size 16.
        videoTextView.setTextColor(Color.WHITE);
        videoTextView.setTextSize(16);

        RelativeLayout videoCloseLayout = new RelativeLayout(this);
        // Size comes from dimension resources divided by display density, which turns the pixel
        // value back into its dp number and uses that as pixels: an 80dp dimen on a density 2
        // screen gives 160 / 2 = 80 px.
        RelativeLayout.LayoutParams closeLayoutParamVideo = new RelativeLayout.LayoutParams((int) ((getResources().getDimension(R.dimen.close_width) / getResources().getDisplayMetrics().density)),
                ((int) (getResources().getDimension(R.dimen.button_height) / getResources().getDisplayMetrics().density)));
        // The root was never given an id, so getId returns View.NO_ID, which is -1 and equal to
        // RelativeLayout.TRUE; that switches these parent-alignment rules on and pins the box to
        // the top-right corner.
        closeLayoutParamVideo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, interstitialRelativeLayout.getId());
        closeLayoutParamVideo.addRule(RelativeLayout.ALIGN_PARENT_TOP, interstitialRelativeLayout.getId());
        closeLayoutParamVideo.setMargins(20, 20, 40, 20);
        videoCloseLayout.setLayoutParams(closeLayoutParamVideo);
        // #a0000000 is black at alpha 0xa0, about 63% opaque.
        videoCloseLayout.setBackgroundColor(Color.parseColor("#a0000000"));
        videoCloseLayout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams videoLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, interstitialRelativeLayout.getId());
        videoTextView.setLayoutParams(videoLayoutParam);
        videoCloseLayout.addView(videoTextView);
        // Closing the video records the close and the seconds shown, then follows the same path as
        // completion: it may start a download for a streamed show, then swaps to the banner or
        // finishes.
        videoCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                properties.put("ad_unit_id",adUnitId);
                Analytics.trackEvent("IxvaRia_Close", properties);

                Map<String, String> sessionProperties = new HashMap<>();
                sessionProperties.put("ad_unit_id", adUnitId);
                sessionProperties.put("time", String.valueOf(counts[0]));
                Analytics.trackEvent("IxvaRia_DisplayTime", sessionProperties );

                final AppDatabase db = AppDatabase.getInstance(IContext);
                /* Start the next download when a streamed video is closed */
                for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {


                    /*Only Download this file if new file is not stratted to download*/
                    AdUnits item = db.adUnitsDao().getAll().get(i);
                    // Same download rule as in the completion listener: only a streamed show
                    // starts one, at the first row not already downloading.
                    if (videoAdDisplayUrl.equals("")) {
                        Status downloadStatus = PRDownloader.getStatus(item.download_id);
                        if( downloadStatus != Status.RUNNING){
                            downloadItemLists();
                            break;
                        }

                    }
                }
            /*Select Current Add*/
                AdUnits itemCurrent = db.adUnitsDao().findById(adUnitId).get(0);
                // Same banner check as on completion. Once the banner is shown, this control sits
                // in the invisible video layer and no longer receives taps.
                if (!itemCurrent.banner_ad_image_url.isEmpty() && itemCurrent.banner_ad_image_url != null && !itemCurrent.banner_ad_image_url.equals("null")) {
                    interstitialRelativeAdLayout.setVisibility(View.INVISIBLE);
                    if (videoView != null) {
                        videoView.stopPlayback();
                    }
                    interstitialRelativeLayout.addView(bannerAdLayout);

                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    bannerCloseLayout.setVisibility(View.VISIBLE);
                                }
                            },
                            itemCurrent.banner_ad_skip_offset * 1000L);

                } else {
                    InterstitialActivity.this.finish();
                }
            }
        });
        // The countdown ring is 100 by 100 px in the same top-right spot the close control later
        // takes.
        RelativeLayout.LayoutParams countDownLayoutParam = new RelativeLayout.LayoutParams(100, 100);
        countDownLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, interstitialRelativeLayout.getId());
        countDownLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, interstitialRelativeLayout.getId());
        countDownLayoutParam.setMargins(20, 20, 40, 20);

        // Max progress is the skip offset plus one so the first tick, which reports the full
        // remaining seconds, fits the ring: a skip offset of 5 gives a max of 6.
        mCountDownBar = new CircularCountDownBar.Builder(this)
                .setMaxProgress(videoAdSkipOffset + 1)
                .setProgressColor(Color.BLUE)
                .setStrokeWidth(30)
                .setTextColor(Color.RED)
                .setRoundedCorners(false)
                .setDrawText(true)
                .build();
        mCountDownBar.setLayoutParams(countDownLayoutParam);
        interstitialRelativeAdLayout.addView(linearVideoLayout);
        interstitialRelativeAdLayout.addView(mCountDownBar);

        // A 150 by 150 px spinner centered over the video until onPrepared hides it.
        RelativeLayout.LayoutParams progressBarLayoutParam = new RelativeLayout.LayoutParams(150, 150);
        progressBarLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setLayoutParams(progressBarLayoutParam);
        interstitialRelativeAdLayout.addView(progressBar);

        /*Count down until the skip button appears*/
        startCountDownTimerTask(mCountDownBar, videoAdSkipOffset + 1);

         /*Show the skip button after the skip offset*/
        new Handler().postDelayed(
                new Runnable() {
                    // After skip offset seconds the ring is removed and the close control added,
                    // about a second before the ring's own timer runs out: a skip of 5 shows it at
                    // 5000 ms while the timer lasts 6010 ms.
                    public void run() {
                        mCountDownBar.setVisibility(View.GONE);
                        interstitialRelativeAdLayout.addView(videoCloseLayout);
                    }
                },
                videoAdSkipOffset * 1000L);

        // The CTA image loads asynchronously through Glide with all disk caching; until it arrives
        // the button has no image but already takes clicks.
        Glide.with(IContext)
                .asBitmap()
                .load(db.adUnitsDao().findById(adUnitId).get(0).video_ad_button_image_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        callToActionButton.setImageBitmap(resource);
                        callToActionButton.buildDrawingCache();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams((int) ((getResources().getDimension(R.dimen.button_width) / getResources().getDisplayMetrics().density)),
                ((int) (getResources().getDimension(R.dimen.button_height) / getResources().getDisplayMetrics().density)));

        // Any position other than exactly RIGHT, including "null" or a missing value, puts the
        // button at the bottom left.
        if (Objects.equals(db.adUnitsDao().findById(adUnitId).get(0).video_ad_button_position, "RIGHT")) {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, interstitialRelativeLayout.getId());
        } else {
            layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, interstitialRelativeLayout.getId());
        }

        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, interstitialRelativeLayout.getId());
        // Left, top and right margins use button_margin_one and the bottom uses button_margin_two,
        // each converted the same way as the sizes above.
        layoutParam.setMargins((int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)), (int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)),
                (int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)), (int) ((getResources().getDimension(R.dimen.button_margin_two) / getResources().getDisplayMetrics().density)));
        callToActionButton.setLayoutParams(layoutParam);
        interstitialRelativeAdLayout.addView(callToActionButton);
        callToActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same gate as the video click, but on the button's own click event and action
                // link.
                AdUnits item = db.adUnitsDao().findById(adUnitId).get(0);
                if (!item.video_ad_button_click_event.isEmpty() && item.video_ad_button_click_event != null && !item.video_ad_button_click_event.equals("null")) {
                    if (!item.video_ad_button_action_link.isEmpty() && item.video_ad_button_action_link != null && !item.video_ad_button_action_link.equals("null")) {
                        sendClick(item.video_ad_button_click_event);
                        properties.put("ad_unit_id",adUnitId);
                        properties.put("cta_url",videoAdButtonCTAURL);
                        Analytics.trackEvent("IxvaRia_Button_Click", properties);

                        Map<String, String> sessionProperties = new HashMap<>();
                        sessionProperties.put("ad_unit_id", adUnitId);
                        sessionProperties.put("time", String.valueOf(counts[0]));
                        Analytics.trackEvent("IxvaRia_DisplayTime", sessionProperties );

                        // The button link gets the same &deviceid= suffix as the video link, taken
                        // from PREFS_DEVICE_ID with "null" when absent.
                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.video_ad_button_action_link + "&deviceid=" + IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", "null"))));
                        // Running downloads are cancelled here as well before the activity
                        // finishes.
                        for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                            AdUnits itemAd = db.adUnitsDao().getAll().get(i);
                            if (PRDownloader.getStatus(itemAd.download_id) == Status.RUNNING) {
                                PRDownloader.cancel(itemAd.download_id);
                            }
                        }
                        InterstitialActivity.this.finish();

                    }
                }
            }
        });


        // Read once for Glide; the banner layer is built now even though it is attached to the
        // root only later.
        String bannerAdImageUrl = db.adUnitsDao().findById(adUnitId).get(0).banner_ad_image_url;

        Glide.with(IContext)
                .asBitmap()
                .load(bannerAdImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        banner.setImageBitmap(resource);
                        banner.buildDrawingCache();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        LinearLayout linearLayoutBanner = new LinearLayout(this);
        LinearLayout.LayoutParams linearLayoutBannerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        banner.setLayoutParams(linearLayoutBannerParam);
        linearLayoutBanner.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams layoutBannerParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        linearLayoutBanner.setLayoutParams(layoutBannerParam);
        linearLayoutBanner.setGravity(Gravity.CENTER);
        linearLayoutBanner.addView(banner);
        bannerAdLayout.addView(linearLayoutBanner);
        // Unlike the video clicks, the banner click neither cancels downloads nor uses the shared
        // map; it sends its own IxvaRia_Banner_Click event with the banner link.
        linearLayoutBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdUnits item = db.adUnitsDao().findById(adUnitId).get(0);
                if (!item.banner_ad_click_event.isEmpty() && item.banner_ad_click_event != null && !item.banner_ad_click_event.equals("null")) {
                    if (!item.banner_ad_action_link.isEmpty() && item.banner_ad_action_link != null && !item.banner_ad_action_link.equals("null")) {
                        sendClick(item.banner_ad_click_event);

                        Map<String, String> sessionProperties = new HashMap<>();
                        sessionProperties.put("ad_unit_id", adUnitId);

                        sessionProperties.put("cta_url", item.banner_ad_action_link );

                        Analytics.trackEvent("IxvaRia_Banner_Click", sessionProperties );

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.banner_ad_action_link + "&deviceid=" + IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", "null"))));
                        InterstitialActivity.this.finish();

                    }
                }
            }
        });

        Glide.with(IContext)
                .asBitmap()
                .load(db.adUnitsDao().findById(adUnitId).get(0).banner_ad_button_image_url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        bannerCallToActionButton.setImageBitmap(resource);
                        bannerCallToActionButton.buildDrawingCache();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
        RelativeLayout.LayoutParams layoutBannerButtonParam = new RelativeLayout.LayoutParams((int) ((getResources().getDimension(R.dimen.button_width) / getResources().getDisplayMetrics().density)),
                ((int) (getResources().getDimension(R.dimen.button_height) / getResources().getDisplayMetrics().density)));

        // Placement follows video_ad_button_position, the same field the video CTA uses.
        if (Objects.equals(db.adUnitsDao().findById(adUnitId).get(0).video_ad_button_position, "RIGHT")) {
            layoutBannerButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, interstitialRelativeLayout.getId());
        } else {
            layoutBannerButtonParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, interstitialRelativeLayout.getId());
        }

        layoutBannerButtonParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, interstitialRelativeLayout.getId());
        layoutBannerButtonParam.setMargins((int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)), (int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)),
                (int) ((getResources().getDimension(R.dimen.button_margin_one) / getResources().getDisplayMetrics().density)), (int) ((getResources().getDimension(R.dimen.button_margin_two) / getResources().getDisplayMetrics().density)));
        bannerCallToActionButton.setLayoutParams(layoutBannerButtonParam);
        bannerAdLayout.addView(bannerCallToActionButton);
        bannerCallToActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdUnits item = db.adUnitsDao().findById(adUnitId).get(0);
                if (!item.banner_ad_button_click_event.isEmpty() && item.banner_ad_button_click_event != null && !item.banner_ad_button_click_event.equals("null")) {
                    if (!item.banner_ad_button_action_link.isEmpty() && item.banner_ad_button_action_link != null && !item.banner_ad_button_action_link.equals("null")) {
                        sendClick(item.banner_ad_button_click_event);

                        // This click adds to the shared properties map, so its event also carries
                        // the keys put by the impression and any earlier video event.
                        properties.put("ad_unit_id",adUnitId);
                        properties.put("cta_url",item.banner_ad_button_action_link);
                        Analytics.trackEvent("IxvaRia_Banner_Button_Click", properties);

                        startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse(item.banner_ad_button_action_link + "&deviceid=" + IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "PREFS_DEVICE_ID", "null"))));
                        InterstitialActivity.this.finish();

                    }
                }
            }
        });

        bannerTextView.setText("بستن");
        bannerTextView.setTextColor(Color.WHITE);
        bannerTextView.setTextSize(16);
        RelativeLayout.LayoutParams closeLayoutParamBanner = new RelativeLayout.LayoutParams((int) ((getResources().getDimension(R.dimen.close_width) / getResources().getDisplayMetrics().density)),
                ((int) (getResources().getDimension(R.dimen.button_height) / getResources().getDisplayMetrics().density)));
        closeLayoutParamBanner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, interstitialRelativeLayout.getId());
        closeLayoutParamBanner.addRule(RelativeLayout.ALIGN_PARENT_TOP, interstitialRelativeLayout.getId());
        closeLayoutParamBanner.setMargins(20, 20, 40, 20);
        bannerCloseLayout.setLayoutParams(closeLayoutParamBanner);
        bannerCloseLayout.setBackgroundColor(Color.parseColor("#a0000000"));
        bannerCloseLayout.setGravity(Gravity.CENTER);

        RelativeLayout.LayoutParams bannerLayoutParam = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bannerLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT, interstitialRelativeLayout.getId());
        bannerTextView.setLayoutParams(bannerLayoutParam);
        bannerCloseLayout.addView(bannerTextView);
        // Starts hidden; only the delayed runnables in the completion and close handlers make it
        // visible.
        bannerCloseLayout.setVisibility(View.GONE);
        bannerAdLayout.addView(bannerCloseLayout);
        bannerCloseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The banner close sends only the ad unit id, without a display time, then ends
                // the activity.
                Map<String, String> sessionProperties = new HashMap<>();
                sessionProperties.put("ad_unit_id", adUnitId);
                Analytics.trackEvent("IxvaRia_Banner_Close", sessionProperties );
                InterstitialActivity.this.finish();
            }
        });

        // The video layer is added first; the banner layer is appended later, so it draws above
        // it.
        interstitialRelativeLayout.addView(interstitialRelativeAdLayout);
        setContentView(interstitialRelativeLayout);

        // The server impression is sent each time the views are built, after setContentView.
        sendImpression(adUnitId);
    }

    /**
     * With Back ignored, the ad ends only through a close control, a click, a playback error or a
     * video end with no banner.
     */
    @Override
    public void onBackPressed() {
        // Disabled Back button
    }

    /**
     * Updates the ring once a second with the whole seconds left, truncated: 6010 ms left shows 6
     * and 5010 ms shows 5. The extra 10 ms keeps the first tick from dropping just below the full
     * count.
     */
    private void startCountDownTimerTask(final CircularCountDownBar countDownBar, int skipTime) {

        new CountDownTimer(skipTime * 1000 + 10, 1000) {

            public void onTick(long millisUntilFinished) {
                countDownBar.setProgress((int) (millisUntilFinished / 1000));
            }

            public void onFinish() {

            }
        }.start();


    }


    /**
     * Impression and click calls reuse the static responseHandler, whose branches only handle
     * AD_UNIT and AD_UNIT_LIST, so their replies lead only to logging.
     */
    private void sendImpression(String adUnitId) {
        InAppRestClient.sendImpression(adUnitId, responseHandler);
    }

    private void sendClick(String eventURL) {
        InAppRestClient.sendClick(eventURL, responseHandler);
    }


    /**
     * Static handler shared by every request in this class, so it is not tied to any activity
     * instance; it writes rows through appContext and reports list outcomes to adListener.
     */
    private static final InAppRestClient.InAppResponseHandler responseHandler = new InAppRestClient.InAppResponseHandler() {

        @Override
        public void onSuccess(final String response, RequestType requestType) {

            Log.i(TAG, "FUNCTION : onSuccess");
            JSONObject jsonObject;
            JSONArray jsonArray;
            final AppDatabase db = AppDatabase.getInstance(appContext);

            // Expects one object with ad_unit_id, video_ad with a nested button, and banner_ad
            // with its own button. The nested objects are re-parsed from their string form.
            if (requestType.equals(InAppConstants.RequestType.AD_UNIT)) {
                try {
                    jsonObject = new JSONObject(response);
                    final JSONObject jsonObjectVideoAd = new JSONObject(String.valueOf(jsonObject.get("video_ad")));
                    final JSONObject jsonObjectButton = new JSONObject(String.valueOf(jsonObjectVideoAd.get("button")));
                    final JSONObject jsonObjectBannerAd = new JSONObject(String.valueOf(jsonObject.get("banner_ad")));
                    final JSONObject jsonObjectBannerButton = new JSONObject(String.valueOf(jsonObjectBannerAd.get("button")));

                    adUnitIdCache = String.valueOf(jsonObject.get("ad_unit_id"));
                    video_ad_displayUrl = String.valueOf(jsonObjectVideoAd.get("display_url"));
                    video_ad_stream_url = String.valueOf(jsonObjectVideoAd.get("stream_url"));
                    video_ad_action_link = String.valueOf(jsonObjectVideoAd.get("action_link"));
                    video_ad_click_event = String.valueOf(jsonObjectVideoAd.get("click_event"));
                    // click_type is the click_type query parameter of the click_event URL: a URL
                    // ending in ?click_type=video gives video, and a URL without that parameter
                    // gives null.
                    video_ad_click_type = Uri.parse(String.valueOf(jsonObjectVideoAd.get("click_event"))).getQueryParameter("click_type");
                    // skip_offset is cast straight to int, so the JSON value has to be an integer.
                    // A missing key makes get throw JSONException, which stops the parse before
                    // anything is stored.
                    video_ad_skip_offset = (int) jsonObjectVideoAd.get("skip_offset");
                    video_ad_button_click_event = String.valueOf(jsonObjectButton.get("click_event"));
                    video_ad_button_click_type = Uri.parse(String.valueOf(jsonObjectButton.get("click_event"))).getQueryParameter("click_type");
                    video_ad_button_image_url = String.valueOf(jsonObjectButton.get("image_url"));
                    video_ad_button_position = String.valueOf(jsonObjectButton.get("position"));
                    video_ad_button_action_link = String.valueOf(jsonObjectButton.get("action_link"));
                    banner_ad_image_url = String.valueOf(jsonObjectBannerAd.get("image_url"));
                    banner_ad_click_event = String.valueOf(jsonObjectBannerAd.get("click_event"));
                    banner_ad_click_type = Uri.parse(String.valueOf(jsonObjectBannerAd.get("click_event"))).getQueryParameter("click_type");
                    banner_ad_action_link = String.valueOf(jsonObjectBannerAd.get("action_link"));
                    banner_ad_skip_offset = (int) jsonObjectBannerAd.get("skip_offset");
                    banner_ad_button_click_event = String.valueOf(jsonObjectBannerButton.get("click_event"));
                    banner_ad_button_click_type = Uri.parse(String.valueOf(jsonObjectBannerButton.get("click_event"))).getQueryParameter("click_type");
                    banner_ad_button_image_url = String.valueOf(jsonObjectBannerButton.get("image_url"));
                    banner_ad_button_position = String.valueOf(jsonObjectBannerButton.get("position"));
                    banner_ad_button_action_link = String.valueOf(jsonObjectBannerButton.get("action_link"));

                    // A known id is only made displayable again; its stored fields are not
                    // refreshed from this reply. A new id gets a fresh row with two false flags,
                    // -1 and the date from Utils.getCurrentDate.
                    if (db.adUnitsDao().findById(adUnitIdCache).size() == 1) {
                        db.adUnitsDao().updateVisibility(false, adUnitIdCache);
                    } else {
                        db.adUnitsDao().insertAll(new AdUnits(adUnitIdCache,
                                adUnitIdCache,
                                video_ad_displayUrl,
                                video_ad_stream_url,
                                video_ad_action_link,
                                video_ad_click_event,
                                video_ad_click_type,
                                video_ad_skip_offset,
                                video_ad_button_click_event,
                                video_ad_button_click_type,
                                video_ad_button_image_url,
                                video_ad_button_position,
                                video_ad_button_action_link,
                                banner_ad_image_url,
                                banner_ad_click_event,
                                banner_ad_click_type,
                                banner_ad_action_link,
                                banner_ad_skip_offset,
                                banner_ad_button_click_event,
                                banner_ad_button_action_link,
                                banner_ad_button_click_type,
                                banner_ad_button_image_url,
                                false,
                                false,
                                -1,
                                Utils.getCurrentDate()

                        ));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Every entry is inserted with no existence check, which is why init wipes the table
            // before asking for the list. If one entry fails to parse, the loop stops there and
            // the entries before it stay inserted.
            if (requestType.equals(RequestType.AD_UNIT_LIST)) {
                try {
                    jsonArray = new JSONArray(response);
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        final JSONObject jsonObjectVideoAd = new JSONObject(String.valueOf(jsonObj.get("video_ad")));
                        final JSONObject jsonObjectButton = new JSONObject(String.valueOf(jsonObjectVideoAd.get("button")));
                        final JSONObject jsonObjectBannerAd = new JSONObject(String.valueOf(jsonObj.get("banner_ad")));
                        final JSONObject jsonObjectBannerButton = new JSONObject(String.valueOf(jsonObjectBannerAd.get("button")));

                        adUnitIdCache = String.valueOf(jsonObj.get("ad_unit_id"));
                        video_ad_displayUrl = String.valueOf(jsonObjectVideoAd.get("display_url"));
                        video_ad_stream_url = String.valueOf(jsonObjectVideoAd.get("stream_url"));
                        video_ad_action_link = String.valueOf(jsonObjectVideoAd.get("action_link"));
                        video_ad_click_event = String.valueOf(jsonObjectVideoAd.get("click_event"));
                        video_ad_click_type = Uri.parse(String.valueOf(jsonObjectVideoAd.get("click_event"))).getQueryParameter("click_type");
                        video_ad_skip_offset = (int) jsonObjectVideoAd.get("skip_offset");
                        video_ad_button_click_event = String.valueOf(jsonObjectButton.get("click_event"));
                        video_ad_button_click_type = Uri.parse(String.valueOf(jsonObjectButton.get("click_event"))).getQueryParameter("click_type");
                        video_ad_button_image_url = String.valueOf(jsonObjectButton.get("image_url"));
                        video_ad_button_position = String.valueOf(jsonObjectButton.get("position"));
                        video_ad_button_action_link = String.valueOf(jsonObjectButton.get("action_link"));
                        banner_ad_image_url = String.valueOf(jsonObjectBannerAd.get("image_url"));
                        banner_ad_click_event = String.valueOf(jsonObjectBannerAd.get("click_event"));
                        banner_ad_click_type = Uri.parse(String.valueOf(jsonObjectBannerAd.get("click_event"))).getQueryParameter("click_type");
                        banner_ad_action_link = String.valueOf(jsonObjectBannerAd.get("action_link"));
                        banner_ad_skip_offset = (int) jsonObjectBannerAd.get("skip_offset");
                        banner_ad_button_click_event = String.valueOf(jsonObjectBannerButton.get("click_event"));
                        banner_ad_button_click_type = Uri.parse(String.valueOf(jsonObjectBannerButton.get("click_event"))).getQueryParameter("click_type");
                        banner_ad_button_image_url = String.valueOf(jsonObjectBannerButton.get("image_url"));
                        banner_ad_button_position = String.valueOf(jsonObjectBannerButton.get("position"));
                        banner_ad_button_action_link = String.valueOf(jsonObjectBannerButton.get("action_link"));

                        db.adUnitsDao().insertAll(new AdUnits(adUnitIdCache,
                                adUnitIdCache,
                                video_ad_displayUrl,
                                video_ad_stream_url,
                                video_ad_action_link,
                                video_ad_click_event,
                                video_ad_click_type,
                                video_ad_skip_offset,
                                video_ad_button_click_event,
                                video_ad_button_click_type,
                                video_ad_button_image_url,
                                video_ad_button_position,
                                video_ad_button_action_link,
                                banner_ad_image_url,
                                banner_ad_click_event,
                                banner_ad_click_type,
                                banner_ad_action_link,
                                banner_ad_skip_offset,
                                banner_ad_button_click_event,
                                banner_ad_button_action_link,
                                banner_ad_button_click_type,
                                banner_ad_button_image_url,
                                false,
                                false,
                                -1,
                                Utils.getCurrentDate()

                        ));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // success fires after every list reply, even one that failed to parse, and it is
                // the trigger the listener from loadAd waits on.
                if (adListener != null) {
                    adListener.success();
                }
            }

        }

        @Override
        public void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType) {
            Log.e(TAG, "FUNCTION : onFailure");
            if (throwable != null) {
                Log.e(TAG, "FUNCTION : onFailure => Error: " + throwable);
                throwable.printStackTrace();
            } else {
                Log.e(TAG, "FUNCTION : onFailure => Throwable is null");
            }
            // Failures of impression and click requests are only logged; only ad unit requests
            // reach adListener.failure.
            if (requestType.equals(RequestType.AD_UNIT) || requestType.equals(RequestType.AD_UNIT_LIST))
                if (adListener != null) {
                    adListener.failure();

                }
        }
    };

    /**
     * The activity's own handler methods. Each request in this class passes the static
     * responseHandler instead, so this onSuccess has nothing to do.
     */
    @Override
    public void onSuccess(final String response, RequestType requestType) {

    }

    @Override
    public void onFailure(int statusCode, String response, Throwable throwable, RequestType requestType) {
        Log.e(TAG, "FUNCTION : onFailure");
        if (throwable != null) {
            Log.e(TAG, "FUNCTION : onFailure =>  Error: " + throwable);
            throwable.printStackTrace();
        } else {
            Log.e(TAG, "FUNCTION : onFailure => null throwable");

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoView.resume();
        Log.i(TAG, "INSIDE: onDestroy");
    }

    /**
     * Starts at most one download, for the first row that is neither completed nor displayed. Both
     * lists are read once before the loop, and the threshold is the integer stored under key "0"
     * in PREFS_AD_POLE, 0 by default. With the default, 0 is never above the completed count, so a
     * download starts only when getDisplayList returns more than one row, and the first of those
     * rows loses its file and its row.
     */
    private static void downloadItemLists() {
        final AppDatabase db = AppDatabase.getInstance(IContext);

        List<AdUnits> adUnitsDisplay = db.adUnitsDao().getDisplayList();
        List<AdUnits> adUnitsCompleted = db.adUnitsDao().getCompletedList();

        for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {


            /*Pick the first ad that is neither downloaded nor displayed*/
            AdUnits item = db.adUnitsDao().getAll().get(i);

            if (!item.is_completed && !item.is_display) {
                // Example: a threshold of 2 with one completed row takes the else branch, so the
                // download starts at once; if getDisplayList then has three rows, 2 <= 3 and 3 >
                // 1, so its first row is deleted.
                if (Integer.parseInt(IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "0", "0")) <= adUnitsCompleted.size()) {

                    if (adUnitsDisplay.size() > 1) {

                        // The first row of getDisplayList is the one dropped: its mp4 is removed
                        // from the root dir and its row from the table.
                        downloadVideo(IContext, db.adUnitsDao().getAll().get(i).video_ad_displayUrl, db.adUnitsDao().getAll().get(i).ad_unit_id);
                        /*Delete Old File */
                        final String filePath = Utils.getRootDirPath(IContext);
                        final String mFileName = Utils.getName(adUnitsDisplay.get(0).ad_unit_id) + ".mp4";

                        File file = new File(filePath, mFileName);
                        if (file.exists()) {
                            file.delete();
                        }
                        db.adUnitsDao().deleteRow(adUnitsDisplay.get(0).ad_unit_id);
                    }
                } else {
                    // A fresh read of getDisplayList, unlike the branch above, which uses the list
                    // taken before the loop.
                    List<AdUnits> adUnitsDisplayUpdated = db.adUnitsDao().getDisplayList();
                    downloadVideo(IContext, db.adUnitsDao().getAll().get(i).video_ad_displayUrl, db.adUnitsDao().getAll().get(i).ad_unit_id);
                    if (Integer.parseInt(IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "0", "0")) <= adUnitsDisplayUpdated.size()) {

                        if (adUnitsDisplayUpdated.size() > 1) {

                            /*Delete Old File */
                            final String filePath = Utils.getRootDirPath(IContext);
                            final String mFileName = Utils.getName(adUnitsDisplayUpdated.get(0).ad_unit_id) + ".mp4";

                            File file = new File(filePath, mFileName);
                            if (file.exists()) {
                                file.delete();
                            }
                            db.adUnitsDao().deleteRow(adUnitsDisplayUpdated.get(0).ad_unit_id);
                        }
                    }
                }
                // The loop stops after the first candidate whichever branch ran, even when no
                // download started.
                break;
            }
        }

    }

    /**
     * Downloads url into the root dir as Utils.getName(ad_unit_id) + .mp4, the path
     * createAndSetViews and isLoaded look at. PRDownloader is initialized on every call, the
     * second time with its database enabled. The returned id is written to the row at the end so
     * show and the click handlers can check or cancel this download.
     */
    private static void downloadVideo(final Context context, final String url, final String ad_unit_id) {
        final AppDatabase db = AppDatabase.getInstance(IContext);
        Map<String, String> properties = new HashMap<>();
        PRDownloader.initialize(context);

        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(context, config);

        // The ad unit id is used as the download tag, and the id returned by start lands in the
        // static downloadId.
        downloadId = PRDownloader.download(url, Utils.getRootDirPath(context), Utils.getName(ad_unit_id) + ".mp4")
                .setTag(ad_unit_id)
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {

                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {

                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        properties.put("ad_unit_id",ad_unit_id);
                        Analytics.trackEvent("IxvaRia_Completed", properties);

                        // Marking the row completed first lets the selection below skip it and
                        // lets show and isLoaded offer it.
                        db.adUnitsDao().updateStatus(true, ad_unit_id);

                        List<AdUnits> adUnitsDisplay = db.adUnitsDao().getDisplayList();
                        List<AdUnits> adUnitsCompleted = db.adUnitsDao().getCompletedList();

                        // Same selection as downloadItemLists, so each finished download starts
                        // the next one, and downloads run one after another until no row
                        // qualifies.
                        for (int i = 0; i < db.adUnitsDao().getAll().size(); i++) {
                            /*Pick the first ad that is neither downloaded nor displayed*/
                            AdUnits item = db.adUnitsDao().getAll().get(i);

                            if (!item.is_completed && !item.is_display) {
                                if (Integer.parseInt(IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "0", "0")) <= adUnitsCompleted.size()) {

                                    if (adUnitsDisplay.size() > 1) {

                                        downloadVideo(IContext, db.adUnitsDao().getAll().get(i).video_ad_displayUrl, db.adUnitsDao().getAll().get(i).ad_unit_id);
                                        /*Delete Old File */
                                        final String filePath = Utils.getRootDirPath(IContext);
                                        final String mFileName = Utils.getName(adUnitsDisplay.get(0).ad_unit_id) + ".mp4";

                                        File file = new File(filePath, mFileName);
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        db.adUnitsDao().deleteRow(adUnitsDisplay.get(0).ad_unit_id);
                                    }
                                } else {
                                    List<AdUnits> adUnitsDisplayUpdated = db.adUnitsDao().getDisplayList();
                                    downloadVideo(IContext, db.adUnitsDao().getAll().get(i).video_ad_displayUrl, db.adUnitsDao().getAll().get(i).ad_unit_id);
                                    if (Integer.parseInt(IxvaRiaPrefs.getString(IxvaRiaPrefs.PREFS_AD_POLE, "0", "0")) <= adUnitsDisplayUpdated.size()) {

                                        if (adUnitsDisplayUpdated.size() > 1) {
                                            /*Delete Old File */
                                            final String filePath = Utils.getRootDirPath(IContext);
                                            final String mFileName = Utils.getName(adUnitsDisplayUpdated.get(0).ad_unit_id) + ".mp4";

                                            File file = new File(filePath, mFileName);
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                            db.adUnitsDao().deleteRow(adUnitsDisplayUpdated.get(0).ad_unit_id);
                                        }
                                    }
                                }
                                break;
                            }
                        }

                        // These prefs take the static CTA link and ad unit id from the last parsed
                        // reply, which need not be the ad just downloaded.
                        IxvaRiaPrefs.saveString(context, "yes");
                        IxvaRiaPrefs.saveBool(IxvaRiaPrefs.PREFS_AD_POLE, "false", true);
                        IxvaRiaPrefs.saveString(IxvaRiaPrefs.PREFS_AD_POLE, "PREF_CTA_URL", video_ad_button_action_link);
                        IxvaRiaPrefs.saveString(IxvaRiaPrefs.PREFS_AD_POLE, "PREF_AD_UNIT_ID", adUnitIdCache);
                        // The load listener is told after the next download, if any, has already
                        // been started.
                        if (listener != null) {
                            listener.onAdLoaded();
                        }

                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        properties.put("ad_unit_id",ad_unit_id);
                        // A failed download leaves its row not completed, so a later
                        // downloadItemLists round can pick it again.
                        Analytics.trackEvent("IxvaRia_Failed", properties);
                        if (listener != null) {
                            listener.onAdFailedToLoad();
                        }
                    }
                });
        // Stored right after start returns, so the row carries the id of its latest download for
        // getStatus and cancel.
        db.adUnitsDao().updateDownloadId(downloadId, ad_unit_id);
    }

    /**
     * Only one load listener is kept; a later call replaces it.
     */
    public static void setIxvaRiaLoadDataListener(IxvaRiaLoadDataListener ixvaRiaLoadDataListener) {
        listener = ixvaRiaLoadDataListener;
    }

    /**
     * loadAd calls this too, so a listener set here directly is replaced the next time loadAd
     * runs, and the other way round.
     */
    public static void setAdUnitListener(AdUnitListener adUnitListener) {
        adListener = adUnitListener;

    }

}
