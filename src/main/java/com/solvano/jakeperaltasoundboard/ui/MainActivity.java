/*
 * Shows a scrolling list of short sound clips and lets the user play one, share it, set it as a
 * device sound or rate the app, with a banner and occasional full-screen ads alongside. onCreate
 * builds the fixed sound list, hands it to the adapter with this activity as its action listener,
 * and sets up the banner and the interstitial. Share and ringtone taps store the chosen sound in
 * currentSound and go through ensureStoragePermission, which runs shareSound or setAsRingtone at
 * once or leaves them to onRequestPermissionsResult. Both actions need a uri for the clip's bytes:
 * from Android Q on, a new MediaStore row is filled with them; below Q, the raw resource is copied
 * into a folder on shared storage. Separate counters for plays, shares and ringtone taps decide
 * when showInterstitialAd runs.
 */
package com.solvano.jakeperaltasoundboard.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvano.jakeperaltasoundboard.R;
import com.google.android.material.snackbar.Snackbar;

import soundboard.app.main.adapter.SoundAdapter;
import soundboard.app.main.listener.BannerAdListener;
import soundboard.app.main.listener.CancelClickListener;
import soundboard.app.main.listener.ContinueClickListener;
import soundboard.app.main.listener.InitCompleteListener;
import soundboard.app.main.listener.InterstitialLoadCallback;
import soundboard.app.main.model.Sound;
import soundboard.app.main.util.RingtoneUtils;
import d.c.b.a.a.f_2;
import d.c.b.a.a.g;
import d.c.b.a.a.i;
import d.c.b.a.a.y.a.n2;
import d.c.b.a.a.y.a.o2;
import d.c.b.a.a.y.a.q2;
import d.c.b.a.a.y.a.r2;
import d.c.b.a.a.y.a.s;
import d.c.b.a.h.a.iw;
import d.c.b.a.h.a.lf0;
import d.c.b.a.h.a.v50;
import d.c.b.a.h.a.wf0;
import d.c.b.a.h.a.yu;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Implements the adapter's action interface so the buttons on each row call back into this class;
 * its state is kept in public fields, visible to the listener classes that are given this
 * activity.
 */
public class MainActivity extends AppCompatActivity implements SoundAdapter
.SoundActionListener {
    /**
     * Log tag taken from the class's simple name, "MainActivity".
     */
    public static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Each request code is both the permission request code and the selector for which action runs
     * once storage access is settled: 1 means share, 2 means ringtone.
     */
    private static final int REQUEST_STORAGE_SHARING = 1;
    private static final int REQUEST_STORAGE_RINGTONE = 2;

    public SoundAdapter mAdapter;
    public RecyclerView mRecyclerView;
    public LinearLayoutManager mLayoutManager;
    public LinearLayout mRootView;
    public LinearLayout adContainer;
    /**
     * Rows appear in the order they are added in onCreate; nothing here changes the list
     * afterwards.
     */
    public ArrayList<Sound> mSounds;
    /**
     * At most one player is kept: playSound releases the previous player before creating the next,
     * and onPause releases it and clears the field.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set by the share and ringtone handlers before any storage work; copySoundToFile,
     * insertSoundIntoMediaStore and setAsRingtone read it, so it must already be set when they
     * run, including after a permission round trip.
     */
    public Sound currentSound;
    /**
     * Set only by onRingtoneClicked and passed unchanged to RingtoneUtils.setRingtone.
     */
    public int ringtoneType;
    public i adView;
    /**
     * Read only by showInterstitialAd; while it is null, no interstitial is shown.
     */
    public d.c.b.a.a.z.a interstitialAd;
    /**
     * Each counter starts at 1 and is tested before it is increased, so the Nth action of a kind
     * sees the value N; all three reset whenever the activity is created again.
     */
    public int shareCount = 1, ringtoneCount = 1, playCount = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //recycler view and adapter
        mRecyclerView = findViewById(R.id.recyclerView);
        mRootView = findViewById(R.id.container);

        //vertical list
        mLayoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Each entry pairs the label shown in the list, later also used as the file name, with a
        // raw resource id. Labels are used exactly as written, trailing spaces included, so "Ah
        // very noice " becomes the file "Ah very noice .mp3".
        mSounds = new ArrayList<>();
        mSounds.add(new Sound("Ah very noice ", R.raw.ah_very_noice));
        mSounds.add(new Sound("Very double noice", R.raw.very_double_noice));
        mSounds.add(new Sound("Bap bap bap ", R.raw.bapbapbap));
        mSounds.add(new Sound("Bingpot ", R.raw.bingpot));
        mSounds.add(new Sound("Damn, son", R.raw.damn_son));
        mSounds.add(new Sound("Boom! Nailed it", R.raw.boom_nailed_it));
        mSounds.add(new Sound("Cool. No doubt", R.raw.cool_no_doubt));
        mSounds.add(new Sound("Cool. No doubt fast", R.raw.cool_no_doubt_2));
        mSounds.add(new Sound("Okay okay okay", R.raw.okay_okay_okay));
        mSounds.add(new Sound("Baboom", R.raw.babum));
        mSounds.add(new Sound("Muhaha", R.raw.muhaha));
        mSounds.add(new Sound("Noooo", R.raw.noooo));
        mSounds.add(new Sound("Oh nooooo", R.raw.oh_nooooo));
        mSounds.add(new Sound("Oh whatttt", R.raw.oh_whattt));
        mSounds.add(new Sound("Chilly chill chill", R.raw.chilly_chill_chill));
        mSounds.add(new Sound("Lone wolf", R.raw.lone_wolf));
        mSounds.add(new Sound("Lone wolf one more", R.raw.lone_wolf_one_more));
        mSounds.add(new Sound("Why?", R.raw.why_jake));
        mSounds.add(new Sound("Touche", R.raw.touche));
        mSounds.add(new Sound("Perfectly", R.raw.perfectly));
        mSounds.add(new Sound("Probably", R.raw.probably));
        mSounds.add(new Sound("Bummer", R.raw.bummer_category));
        mSounds.add(new Sound("Ya boring", R.raw.ya_boring));
        mSounds.add(new Sound("You never let me do anything cool", R.raw
                .you_never_let_me_any_cool));
        mSounds.add(new Sound("The system stinks", R.raw.the_system_stinks));
        mSounds.add(new Sound("This is amazing", R.raw.amazing));
        mSounds.add(new Sound("Alright! Good! So good!", R.raw
                .alright_good_so_good));
        mSounds.add(new Sound("Shh turn of your mouth siren", R.raw
                .ssh_turn_off_your_mouth_siren));
        mSounds.add(new Sound("Dry mouth", R.raw
                .body_dry_mouth));
        mSounds.add(new Sound("Do it! I believe in you", R.raw
                .do_it_i_believe_in_you));
        mSounds.add(new Sound("It's all clear, sir", R.raw
                .its_all_clear_sir));
        mSounds.add(new Sound("Yes, awesome", R.raw
                .yes_awesome));
        mSounds.add(new Sound("How thrill is that", R.raw
                .how_thrill_is_that));
        mSounds.add(new Sound("Someone's in trouble", R.raw
                .someones_in_trouble));
        mSounds.add(new Sound("This guy parties", R.raw
                .this_guy_parties));
        mSounds.add(new Sound("One nice thing from me is all you get", R.raw
                .one_nice_thing_from_me));
        mSounds.add(new Sound("Date time", R.raw
                .date_time));
        mSounds.add(new Sound("Chop chop", R.raw
                .chop_chop));
        mSounds.add(new Sound("Time for celebration candy bars", R.raw
                .time_for_celebration_candy_bars));
        mSounds.add(new Sound("Candy bars long version", R.raw
                .candy_bars_long));
        mSounds.add(new Sound("Who wants some alcohol", R.raw
                .who_wants_some_alcohol));
        mSounds.add(new Sound("I wasted all that coolness on bunch of nobodies", R.raw
                .i_wasted_all_that_coolnes_on_bunch_of_nobodies));
        mSounds.add(new Sound("Tear trigger", R.raw
                .tear_trigger));
        mSounds.add(new Sound("Helpful hint to scientists", R.raw
                .helpful_hint_to_scientist));
        mSounds.add(new Sound("Don't walk away from me", R.raw
                .dont_walk_away_from_me));
        mSounds.add(new Sound("It will be good and professional", R.raw
                .it_will_be_good_and_professional));
        mSounds.add(new Sound("Full of crap", R.raw
                .full_of_crap));
        mSounds.add(new Sound("I thought I could handle my brown", R.raw
                .handle_my_brown));
        mSounds.add(new Sound("Distracted", R.raw
                .distracted));
        mSounds.add(new Sound("This job is eating me alive", R.raw
                .this_jobs_eating_me_alive));
        mSounds.add(new Sound("I am them", R.raw
                .i_am_them));
        mSounds.add(new Sound("Let the wasting of time begin", R.raw
                .wasting_of_time_begin));
        mSounds.add(new Sound("Can't beat them, join them", R.raw
                .cant_beat_em_join_em));
        mSounds.add(new Sound("Are you ready", R.raw
                .are_you_ready));
        mSounds.add(new Sound("Handshake", R.raw
                .handshake));
        mSounds.add(new Sound("I don't slump", R.raw
                .i_dont_slump));
        mSounds.add(new Sound("I'm stuck", R.raw
                .im_stuck));
        mSounds.add(new Sound("Based on your face", R.raw
                .face_reading));
        mSounds.add(new Sound("Fun attitude, save it for the party bus", R.raw
                .fun_attitude_save_it_for_the_party_bus));
        mSounds.add(new Sound("That's my grand son", R.raw
                .thats_my_grandson));
        mSounds.add(new Sound("Going full douche", R.raw
                .going_full_douche));
        mSounds.add(new Sound("Tell us you monster", R.raw
                .no_we_have_no_idea_at_all));
        mSounds.add(new Sound("Where've you been, we've been worried sick", R.raw
                .where_ve_you_been_worried_sick));
        mSounds.add(new Sound("I'm only trying to protect you", R.raw
                .im_only_protecting_yourself_from_your_stupid_self));
        mSounds.add(new Sound("God I'm very tired", R.raw
                .god_im_very_tired));
        mSounds.add(new Sound("I'm a storyteller", R.raw
                .i_am_stroyteller));
        mSounds.add(new Sound("We're becoming hommies", R.raw
                .we_re_becoming_hommies));
        mSounds.add(new Sound("Catch bad guys", R.raw
                .catch_bad_guys));
        mSounds.add(new Sound("Flip a table", R.raw
                .flip_a_table));
        mSounds.add(new Sound("Regret teaching", R.raw
                .regret_teaching));
        mSounds.add(new Sound("Ok ok what's the plan", R.raw
                .ok_ok_whats_the_plan));
        mSounds.add(new Sound("Actually hilarious story", R.raw
                .actually_hilarious_story));
        mSounds.add(new Sound("You're incapable of love and I'll prove it", R
                .raw.incapable_of_love));
        mSounds.add(new Sound("For too long", R.raw
                .for_too_long_shaekspera));
        mSounds.add(new Sound("You used to go straight to prison", R.raw
                .you_ve_changed_straight_to_prison));
        mSounds.add(new Sound("Is the sky", R.raw.is_the_sky_hat));
        mSounds.add(new Sound("Best book I've ever read", R.raw
                .best_book_ive_ever_read));
        mSounds.add(new Sound("Hang with you till one of us dies", R.raw
                .hang_out_with_you_till_one_of_us));
        mSounds.add(new Sound("Alright ha ha", R.raw.alright_haha));
        mSounds.add(new Sound("He's grumpy", R.raw.he_s_grumpy));
        mSounds.add(new Sound("He's digging me", R.raw.he_s_digging_me));
        mSounds.add(new Sound("Last night bounding", R.raw
                .last_night_bounding));
        mSounds.add(new Sound("You can count on me, sir", R.raw
                .you_can_count_on_me_sir));
        mSounds.add(new Sound("127hours this", R.raw
                .hours_127_this));
        mSounds.add(new Sound("Oh wow! Sounds like a challenge", R.raw
                .oh_wow_sounds_like_a_challenge));
        mSounds.add(new Sound("It's in the past, Amy. Move on", R.raw
                .its_in_the_past_amy_move_on));
        mSounds.add(new Sound("This is gonna be epic, bro", R.raw
                .this_is_gonna_be_epic_bro));
        mSounds.add(new Sound("Totally get it", R.raw.totally_get_it));
        mSounds.add(new Sound("Intense. Go for it", R.raw
                .intense_go_for_it));
        mSounds.add(new Sound("Before you say anything", R.raw
                .before_you_say_anything));
        mSounds.add(new Sound("Stop yelling at me. I saved the day", R.raw
                .stop_yelling_at_me_i_saved_the_day));
        mSounds.add(new Sound("That's my sweet spot", R.raw
                .thats_my_sweet_spot));
        mSounds.add(new Sound("Damn cap! Are you secretly cool?", R.raw
                .damn_cap_are_you_secretly_cool));
        mSounds.add(new Sound("Good luck figuring it out", R.raw
                .good_luck_figuring_it_out));
        mSounds.add(new Sound("We just saved your big old but", R.raw
                .we_just_saved_your_big_old_but));
        mSounds.add(new Sound("Global warming", R.raw.global_warming));
        mSounds.add(new Sound("Literally write a song about myself", R.raw
                .literally_write_a_song_about_myself));

        // The adapter gets this activity as its listener, so taps on a row reach playSound,
        // onShareClicked, onRingtoneClicked or rateApp.
        mAdapter = new SoundAdapter(this, mSounds);
        mRecyclerView.setAdapter(mAdapter);

        // While this activity is in front, the hardware volume keys change the music stream, even
        // between clips.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        adContainer = findViewById(R.id.adContainer);
        // Built with the application context and added to adContainer at the end of onCreate.
        adView = new i(getApplicationContext());
        adView.setAdSize(g.g);
        adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

        //initialize the mobile ads sdk
        Context applicationContext = getApplicationContext();
        // The listener holds this activity; it is queued inside the lock below rather than called
        // directly.
        InitCompleteListener initListener = new InitCompleteListener(this);
        r2 settingManager = r2.b();
        boolean startInitialization = false;
        // Under the shared lock: if d_4 is already set, the listener is only queued; else if e is
        // clear, d_4 is set, the listener is queued and startInitialization is raised; otherwise
        // a() is called. Only the middle branch leads to the setup block that follows.
        synchronized (settingManager.b) {
            if (settingManager.d_4) {
                settingManager.c.add(initListener);
            } else if (!settingManager.e) {
                settingManager.d_4 = true;
                settingManager.c.add(initListener);
                startInitialization = true;
            } else {
                settingManager.a();
            }
        }
        if (startInitialization) {
            // The null check is done only on the path that starts setup; the other two branches
            // never use the context.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            synchronized (settingManager.f) {
                // A RemoteException from these calls is logged and setup goes on with the steps
                // after the try.
                try {
                    settingManager.e(applicationContext);
                    settingManager.g.N2(new q2(settingManager));
                    settingManager.g.k1(new v50());
                } catch (RemoteException e) {
                    wf0.h("MobileAdsSettingManager initialization failed", e);
                }
                yu.c(applicationContext);
                // Setup finishes in one of three ways, chosen by flag values read at run time:
                // handed to one executor, handed to another, or run on the calling thread; the
                // first two receive the context and the listener.
                if ((Boolean) iw.a.e() && (Boolean) s.a.d.a(yu.Y7)) {
                    wf0.b("Initializing on bg thread");
                    lf0.a.execute(new n2(settingManager, applicationContext, initListener));
                } else if ((Boolean) iw.b.e() && (Boolean) s.a.d.a(yu.Y7)) {
                    lf0.b.execute(new o2(settingManager, applicationContext, initListener));
                } else {
                    wf0.b("Initializing on calling thread");
                    settingManager.d(applicationContext);
                }
            }
        }

        // One request object is used for both the banner and the interstitial below.
        f_2 adRequest = new f_2(new f_2.a());
        adView.b(adRequest);
        adView.setAdListener(new BannerAdListener(this));
        // The banner fills its container in both directions.
        LinearLayout.LayoutParams adLayoutParams = new LinearLayout
                .LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        adContainer.addView(adView, adLayoutParams);

        // Passes this activity, the interstitial unit id, the shared request and a callback
        // holding this activity to the static b method.
        d.c.b.a.a.z.a.b(this, getString(R.string.interstitial_ad_unit_id),
                adRequest, new InterstitialLoadCallback(this));
    }

    @Override
    public void onDestroy() {
        // onDestroy, onResume and onPause each call a different banner method (a, d and c), each
        // guarded against adView being null.
        if (adView != null) {
            adView.a();
        }
        super.onDestroy();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null)
        {
            adView.d();
        }
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.c();
        }
        // Stops and frees playback when the screen is left; clearing the field keeps playSound
        // from stopping a player that is already released.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onPause();
    }

    @Override
    public void playSound(Sound model) {

        // Only one clip sounds at a time: the earlier player is stopped and released before a new
        // one replaces it.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }

        // MediaPlayer.create returns a player already prepared from the raw resource, so start can
        // follow at once.
        mediaPlayer = MediaPlayer.create(this, model.resId);
        mediaPlayer.start();

        // Tested before the increment: on the 10th play playCount is 10, 10 % 10 == 0, so an
        // interstitial shows, then playCount becomes 11; the 20th, 30th and later multiples of ten
        // do the same.
        if (playCount % 10 == 0) showInterstitialAd();
        playCount++;
    }

    @Override
    public void onShareClicked(Sound sound) {
        // Stored first because the action may only run later from onRequestPermissionsResult,
        // which receives no sound.
        currentSound = sound;
        ensureStoragePermission(REQUEST_STORAGE_SHARING);
        // Tested after the permission call, so the 3rd, 6th, 9th share taps show an interstitial
        // whether or not the share itself went ahead.
        if (shareCount % 3 == 0) showInterstitialAd();
        shareCount++;
    }

    @Override
    public void onRingtoneClicked(Sound sound, int type) {
        currentSound = sound;
        ringtoneType = type;
        ensureStoragePermission(REQUEST_STORAGE_RINGTONE);
        // Counted apart from shares; the 3rd, 6th, 9th ringtone taps show an interstitial.
        if (ringtoneCount % 3 == 0) showInterstitialAd();
        ringtoneCount++;
    }

    @Override
    public void rateApp() {
        // The market scheme opens the store app straight at this app's listing, identified by the
        // package name.
        Uri uri = Uri.parse(new StringBuilder("market://details?id=")
                .append(getPackageName())
                .toString());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // NO_HISTORY keeps the store page out of this app's back stack; NEW_DOCUMENT with
        // MULTIPLE_TASK opens it as a separate task entry.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // When no app handles the market scheme, the same listing is opened as a web page
            // instead.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(new StringBuilder("http://play.google" +
                            ".com/store/apps/details?id=")
                            .append(getPackageName())
                            .toString())));
        }
    }


    /**
     * Runs shareSound or setAsRingtone for the given request, asking for storage permission first
     * only below Android R; any value other than REQUEST_STORAGE_SHARING is treated as the
     * ringtone request.
     */
    public void ensureStoragePermission(final int request) {
        // From R on, no storage permission is requested; both actions go ahead at once and use
        // MediaStore there, since R is above Q.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (request == REQUEST_STORAGE_SHARING) {
                shareSound();
            } else {
                setAsRingtone();
            }
        } else {
            int permissionCheck =
                    ContextCompat.checkSelfPermission(this,
                            Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                // When the platform advises an explanation, a dialog the user cannot dismiss by
                // tapping outside is shown; its Continue listener receives this activity and the
                // request code, its Not now listener only this activity.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder
                            (this);
                    // Empty title, so only the rationale message appears.
                    alertBuilder.setTitle("");
                    alertBuilder.setMessage(getString(R.string
                            .external_storage_rationale_message))
                            .setCancelable(false)
                            .setPositiveButton(
                                    getString(R.string.continue_btn_message),
                                    new ContinueClickListener(this, request))
                            .setNegativeButton(
                                    getString(R.string.not_now_btn_message),
                                    new CancelClickListener(this));
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else {
                    // The request code given here comes back in onRequestPermissionsResult and
                    // picks the action there.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE},
                            request);
                }
            } else {
                // Permission already held, so the chosen action runs now.
                if (request == REQUEST_STORAGE_SHARING) {
                    shareSound();
                } else {
                    setAsRingtone();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[],
                                           int[] grantResults) {
        // Both codes share one branch; any other request code is ignored.
        switch (requestCode) {
            case REQUEST_STORAGE_SHARING:
            case REQUEST_STORAGE_RINGTONE: {
                // Counts as granted only when exactly one result came back and it is granted; an
                // empty array, as after a cancelled request, matches neither branch, and nothing
                // happens.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (requestCode == REQUEST_STORAGE_SHARING) {
                        shareSound();
                    } else {
                        setAsRingtone();
                    }
                } else if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    // After a denial, when the platform no longer advises a rationale, the system
                    // prompt would not appear again, so a snackbar leading to the app's settings
                    // is shown; while a rationale is still advised, a denial does nothing more.
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        View view = mRootView;
                        CharSequence text = view.getResources().getText(R.string
                                .external_storage_snackbar_message);

                        //find the view group holding the snackbar: a coordinator layout or the content frame
                        ViewGroup parentGroup = null;
                        // Walks up from mRootView: the first CoordinatorLayout, or the FrameLayout
                        // with the content id, ends the search; any other FrameLayout is
                        // remembered and replaced by higher ones, so if neither is met the
                        // outermost FrameLayout on the path is used.
                        while (true) {
                            if (view instanceof CoordinatorLayout) {
                                parentGroup = (ViewGroup) view;
                                break;
                            }
                            if (view instanceof FrameLayout) {
                                if (view.getId() == android.R.id.content) {
                                    parentGroup = (ViewGroup) view;
                                    break;
                                }
                                parentGroup = (ViewGroup) view;
                            }
                            ViewParent parent = view.getParent();
                            // The walk ends at the root, whose parent is not a View.
                            view = parent instanceof View ? (View) parent : null;
                            if (view == null) {
                                break;
                            }
                        }
                        // Reached only when no FrameLayout or CoordinatorLayout lies on the path
                        // up from mRootView.
                        if (parentGroup == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }

                        String actionText = getString(R.string.settings);
                        View.OnClickListener settingsClickListener = new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //open the app's system settings page
                                Intent i = new
                                        Intent();
                                i.setAction(Settings
                                        .ACTION_APPLICATION_DETAILS_SETTINGS);
                                // A package-scheme uri with this app's package name targets its
                                // own details page.
                                i.setData(Uri
                                        .fromParts("package",
                                                getPackageName(),
                                                null));
                                startActivity(i);
                            }
                        };
                        Snackbar.make(parentGroup, text, Snackbar.LENGTH_LONG)
                                .setAction(actionText, settingsClickListener)
                                .show();
                    }
                }
            }
        }
    }

    /**
     * Copies the current sound's raw resource to an .mp3 file in getSoundDirectory and returns it,
     * or null when the resource cannot be opened or the copy fails; only shareSound and
     * setAsRingtone call it, below Q.
     */
    public File copySoundToFile() {
        // mkdirs also creates missing parent folders; its result is not checked, so a failure only
        // shows when the output stream is opened below.
        if (!new File(getSoundDirectory()).exists()) {
            new File(getSoundDirectory()).mkdirs();
        }
        // The characters ? : " * | / < > are removed from the label: "Why?" gives "Why.mp3", while
        // "Damn, son" keeps its comma as "Damn, son.mp3". The same label always maps to the same
        // file, so a later copy overwrites the earlier one.
        File f = new File(getSoundDirectory(), currentSound.name
                .replaceAll("[?:\"*|/\\<>]", "") + ".mp3");
        // An android.resource uri addresses a raw resource by package name and numeric id.
        Uri uri = Uri.parse(new StringBuilder("android.resource://com.example.jakeperaltasoundboard/")
                .append(currentSound.resId)
                .toString());
        ContentResolver cr = getContentResolver();
        InputStream in = null;
        OutputStream out = null;
        AssetFileDescriptor assetFileDescriptor = null;
        try {
            // Opened read-only; a missing resource returns null from the method before any file is
            // created.
            assetFileDescriptor = cr.openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            Log.e(TAG, "file not found");
            return null;
        }

        try {
            // 1 KB buffer: read returns -1 at end of stream, and each write uses the real count
            // len, so the last partial block is not padded.
            byte[] buf = new byte[1024];
            in = assetFileDescriptor.createInputStream();
            out = new FileOutputStream(f);
            // Transfer bytes from in to out
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            Log.e(TAG, "io exception");
            // An IOException returns null, and the partly written file is left on disk. Callers
            // below Q then share or set nothing.
            return null;
        }
        return f;
    }

    /**
     * From Q on: removes any earlier external audio entry named after the current sound, inserts a
     * new one flagged for ringtone, notification and alarm, copies the clip bytes into it and
     * returns the new row's uri.
     */
    public Uri insertSoundIntoMediaStore() {

        final ContentValues values = new ContentValues();
        // The display name is the raw label plus ".mp3", not the cleaned name used by
        // copySoundToFile, so "Why?" becomes "Why?.mp3" here.
        values.put(MediaStore
                .MediaColumns.DISPLAY_NAME, currentSound.name + ".mp3");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
        values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
        values.put(MediaStore.Audio.Media.IS_ALARM, true);
        // These flags list the row in the ringtone, notification and alarm pickers and keep it out
        // of music.
        values.put(MediaStore.Audio.Media.IS_MUSIC, false);

        // Reads every external audio row with all columns and no filter.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(cursor.getColumnIndex(MediaStore
                    .MediaColumns.DISPLAY_NAME));

            // On a match, every row with that display name is deleted at once; any further match
            // in the same pass repeats the delete.
            if (name.equals(currentSound.name + ".mp3")) {
                getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore
                        .MediaColumns.DISPLAY_NAME + " = ? ", new String[]{currentSound.name + ".mp3"});
            }

            // Logs each display name seen, whether it matched or not.
            Log.i("tag2", name);
        }
        cursor.close();


        //Insert it into the database
        final Uri soundUri = getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);

        try {
            OutputStream stream = getContentResolver().openOutputStream(soundUri);

            // Same resource uri form as in copySoundToFile.
            String strFile = "android.resource://com.example.jakeperaltasoundboard/" + currentSound.resId;
            Uri uri = Uri.parse(strFile);

            ContentResolver cr = getContentResolver();
            InputStream in = null;
            AssetFileDescriptor assetFileDescriptor = null;
            try {
                // If opening fails, the descriptor stays null and the failure surfaces in the copy
                // below, where the outer catch logs it.
                assetFileDescriptor = cr.openAssetFileDescriptor(uri, "r");
            } catch (FileNotFoundException exception) {
            }


            try {
                // Same 1 KB copy loop as in copySoundToFile, writing into the MediaStore row's
                // stream.
                byte[] buf = new byte[1024];
                in = assetFileDescriptor.createInputStream();
                // Transfer bytes from in to out
                int len;
                while ((len = in.read(buf)) != -1) {
                    stream.write(buf, 0, len);
                }
                stream.close();
                in.close();
            } catch (IOException e) {
                Log.e(TAG, "io exception");
            }
        } catch (Exception e) {
            Log.e(TAG, "io exception");
        }

        return soundUri;
    }


    /**
     * Sends the current sound as an audio/mp3 stream through a chooser.
     */
    public void shareSound() {
        Uri uri;
        // From Q on the uri comes from MediaStore; below Q from a file copy, and the share quietly
        // stops if that copy fails.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = insertSoundIntoMediaStore();
        } else {
            File file = copySoundToFile();
            if (file == null) {
                return;
            }
            // FileProvider serves the copied file as a content uri.
            uri = FileProvider.getUriForFile(this, "com.example.jakeperaltasoundboard.fileprovider", file);
        }

        // EXTRA_STREAM carries the uri; wrapping the intent in a chooser makes the user pick a
        // target each time.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.setType("audio/mp3");
        startActivity(Intent.createChooser(share, getString(R.string
                .pleasechoosesharingenvironment)));
    }

    /**
     * Makes the current sound the device sound of kind ringtoneType: gets a MediaStore uri for the
     * clip, then checks write-settings access before calling RingtoneUtils.setRingtone.
     */
    public void setAsRingtone() {

        Uri uri;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uri = insertSoundIntoMediaStore();
        } else {
            File file = copySoundToFile();
            if (file == null) {
                return;
            }
            // Below Q the row points at the copied file through its DATA path and records its
            // size.
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, currentSound.name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            values.put(MediaStore.Audio.Media.ARTIST, getString(R.string.app_name));
            values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
            values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.Media.IS_ALARM, true);
            values.put(MediaStore.Audio.Media.IS_MUSIC, false);

            //Insert it into the database
            Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
            // Deleting any row already pointing at the same path first keeps repeated taps from
            // piling up rows for one file.
            getContentResolver().delete(newUri, MediaStore.MediaColumns.DATA + "=?", new String[]{file.getAbsolutePath()});
            uri = getContentResolver().insert(newUri, values);

        }

        Log.v("RingtoneUtils", "Setting Ringtone to: " + uri);
        //the ringtone can only be changed once the app may write system settings
        String message;
        // Below Marshmallow, the ringtone is applied at once. From Marshmallow on,
        // Settings.System.canWrite must also be true. Otherwise the write-settings screen opens, a
        // toast explains why, and the method returns without applying anything, so the user has to
        // tap again after granting.
        if (!RingtoneUtils.isMarshmallowOrAbove()) {
            message = "On a Lollipop or below device, so go ahead and change device ringtone";
        } else {
            // Within this branch the device is Marshmallow or above, so the outcome turns on
            // Settings.System.canWrite alone.
            if (!RingtoneUtils.isMarshmallowOrAbove() || !Settings.System.canWrite(getApplicationContext())) {
                if (RingtoneUtils.isMarshmallowOrAbove() && !Settings.System.canWrite(getApplicationContext())) {
                    Log.d("RingtoneUtils",
                            "On android Marshmallow and above but app does not have permission to edit system settings. Opening the manage write settings activity...");
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse("package:" + getApplicationContext().getPackageName()));
                    // NEW_TASK opens the write-settings screen in its own task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    Toast.makeText(this,
                            "Please allow app to edit settings so your ringtone/notification can be updated",
                            Toast.LENGTH_LONG).show();
                }
                return;
            }
            message = "On a marshmallow or above device but app has the permission to edit system settings";
        }
        Log.v("RingtoneUtils", message);
        // Applies uri as the device sound of the kind given by ringtoneType.
        RingtoneUtils.setRingtone(this, uri, ringtoneType);

    }


    /**
     * Shows the interstitial with this activity when one has been assigned; otherwise it only
     * logs.
     */
    public void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.e(MainActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    /**
     * Builds the path of the app's folder on primary shared storage: from R on, the primary
     * volume's directory, before R the external storage root, each followed by
     * "/jakeperaltasoundboard". copySoundToFile, its only caller, runs below Q, so the pre-R
     * branch is the one used there.
     */
    public String getSoundDirectory() {
        File fileDirectory = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager mStorageManager = (StorageManager) getApplicationContext()
                    .getSystemService(Context.STORAGE_SERVICE);
            StorageVolume storageVolume =
                    mStorageManager.getPrimaryStorageVolume();
            fileDirectory = storageVolume.getDirectory();
        } else {
            fileDirectory = Environment.getExternalStorageDirectory();
        }
        return fileDirectory.getAbsolutePath() + "/jakeperaltasoundboard";
    }
}
