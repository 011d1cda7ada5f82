/*
 * Shows a three-column grid of wallpaper images built from a fixed list of URLs, and opens a
 * detail screen for the tapped item while displaying ads. onCreate requests storage permission,
 * starts a consent check, sets up the rating prompt and wires the grid and its click listener. Ads
 * start through initializeMobileAdsSdk, which runs either at once when stored consent already
 * allows ads or later from the consent form callback; an atomic flag lets only the first of these
 * calls do the work. The interstitial loaded there is kept in a field that the click handler
 * reads, so taps before it loads navigate without an ad.
 */
package com.projeto.wallpapersproject;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import five.star.me.FiveStarMe;

import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    Adaptador adaptador;
    String newString;

    /**
     * Banner view, looked up and loaded only inside initializeMobileAdsSdk, so it stays null until
     * ads are allowed.
     */
    private AdView mAdView;
    /**
     * Null until an interstitial load succeeds and reset to null on failure; the click handler
     * checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Kept as a field so the consent form callback can query canRequestAds after the user answers.
     */
    private ConsentInformation consentInformation;
    /**
     * Starts false and is flipped once by initializeMobileAdsSdk, which can be reached from two
     * separate paths.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);

    /**
     * Static, so one array of 46 image URLs is shared by every instance; it is handed to the
     * adapter in onCreate.
     */
    static String link[] = {
            "https://i.ibb.co/qBGxN6n/5c19ec44fcba96413c25c97f534def6e.jpg",
            "https://i.ibb.co/HgFFPxD/15e6362771f44fe38a8908263e7d70dd.jpg",
            "https://i.ibb.co/4dp3vHX/23-237768-palmeiras-verdao-papel-de-parede-palmeiras.jpg",
            "https://i.ibb.co/xM5mLM9/23b9d36e12bc59903c4e21fbabdd3565.jpg",
            "https://i.ibb.co/DG6mQCj/56e5648282029335d589c11ee397dbe3-700.jpg",
            "https://i.ibb.co/6HRLqNX/91-911797-m.jpg",
            "https://i.ibb.co/By0Qdbr/92-928899-palmeiras-papel-de-parede-hd.jpg",
            "https://i.ibb.co/zHm7Kk2/92-929051-palmeiras.jpg",
            "https://i.ibb.co/fNGbSkz/93-930741-palmeiras-x-sampaio-corra.jpg",
            "https://i.ibb.co/8b0VLpc/93-933820-wallpaper-se-palmeiras-minha-vida-voc-by.jpg",
            "https://i.ibb.co/Zd7hqXx/3650-bg-cadastro-V01.jpg",
            "https://i.ibb.co/S7W32FJ/972235.jpg",
            "https://i.ibb.co/wsXJ2kT/985219.jpg",
            "https://i.ibb.co/mX6pWFc/2057283.webp",
            "https://i.ibb.co/0tRzmgg/5056478-logo-soccer-sociedade-esportiva-palmeiras.jpg",
            "https://i.ibb.co/Lr219Gg/5056485-logo-soccer-sociedade-esportiva-palmeiras.jpg",
            "https://i.ibb.co/SJYHFQ6/45855697a11d8ce77b8205b8278c5fa1.jpg",
            "https://i.ibb.co/09ZDNT5/da9c1e847ac9fe1c9a90ed26da550468.jpg",
            "https://i.ibb.co/31117mb/DICEMkl-Xc-AIizv-X.jpg",
            "https://i.ibb.co/qBGmMpb/DNBe-Fo1-W0-AEd-OST.jpg",
            "https://i.ibb.co/PrkX3V0/DNBe-J-CXUAA3ro.jpg",
            "https://i.ibb.co/PGkPZG3/DNBNl-Uw-Xc-AEjp-In.jpg",
            "https://i.ibb.co/64nzm06/ebd0b78f72d2fe6a1b65c75b78297d2e.jpg",
            "https://i.ibb.co/Y7Hd1GH/fa4fd43079a2bbcc29c586a78bbec75b.jpg",
            "https://i.ibb.co/QKRQqnW/HD-wallpaper-palmeiras-brasil-futebol-sao-paulo-se-palmeiras-verde.jpg",
            "https://i.ibb.co/M5Qy9fr/HD-wallpaper-palmeiras-creative-metal-logo-brazilian-football-club-sociedade-esportiva-palmeiras-sao.jpg",
            "https://i.ibb.co/ggX8CL1/HD-wallpaper-palmeiras-futebol-torcida.jpg",
            "https://i.ibb.co/LNRGSm9/melhores-wallpapers-de-palmeiras-para-android-e-whatsapp.jpg",
            "https://i.ibb.co/Fsp2FTm/mobile-I.jpg",
            "https://i.ibb.co/JmmZmr2/Palmeiras-1.jpg",
            "https://i.ibb.co/9VcZhwg/papel-de-parede-do-palmeiras-wallpaper-2.jpg",
            "https://i.ibb.co/vL8RmXV/Papel-Parede-Palmeiras-Celular5.jpg",
            "https://i.ibb.co/4t8k80K/Pin-de-Elp-em-Palmeiras-em-2021-iphone-12-pro-max.jpg",
            "https://i.ibb.co/2NDYKz3/soccer-sociedade-esportiva-palmeiras-logo-wallpaper-preview.jpg",
            "https://i.ibb.co/wBkpT4Z/soccer-sociedade-esportiva-palmeiras-logo-wallpaper-thumb.jpg",
            "https://i.ibb.co/WH5NBm7/thumb2-palmeiras-fc-sociedade-esportiva-palmeiras-4k-creative-geometric-art-logo.jpg",
            "https://i.ibb.co/F0yTFqd/thumb2-palmeiras-se-golden-logo-champion-brazilian-football-club-sao-paulo.jpg",
            "https://i.ibb.co/74gdnNm/thumb2-palmeiras-se-sociedade-esportiva-palmeiras-creative-3d-logo-green-background-3d-emblem.jpg",
            "https://i.ibb.co/jbqV8zH/thumb-1920-972226.jpg",
            "https://i.ibb.co/61FN7sZ/tumblr-359e003d42888762b5c86fb8b44e8b4e-803e8dde-1280.jpg",
            "https://i.ibb.co/M9vsHQL/tumblr-3531aa91ff4e9df71ec863692189cffa-6d33b020-1280.png",
            "https://i.ibb.co/zrCYvkV/Verd-ALo-Futebol-palmeiras-Wallpaper-palmeiras-e-Fotos-do-jpg.jpg",
            "https://i.ibb.co/rpbR9Bp/wallpaper-Palmeiras02.jpg",
            "https://i.ibb.co/xhbtb7G/wallpaper-palmeiras-campeao-copa-do-brasil-2012-03.jpg",
            "https://i.ibb.co/mB1X1By/wallpaper-palmeiras-idolos-bysamplefan.jpg",
            "https://i.ibb.co/YW50Q2J/wp3716728.webp",
    };

    private void initializeMobileAdsSdk() {
        // getAndSet returns the old value and sets true in one atomic step, so when both onCreate
        // and the consent callback reach here, the second call returns at once and no second
        // banner or interstitial request is made.
        if (isMobileAdsInitializeCalled.getAndSet(true)) return;

        // The completion listener is empty, so the ad loading below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        mAdView = findViewById(R.id.adView);
        // One request object serves both the banner load and the interstitial load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The ad unit id comes from string resources; the callback runs asynchronously, so
        // mInterstitialAd stays null until a load succeeds.
        InterstitialAd.load(this, getResources().getString(R.string.id_intersticial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Cleared so the click handler sees no ad and falls back to logging.
                mInterstitialAd = null;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true makes the inflated menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the info item is handled here; any other id goes to the superclass.
        if (item.getItemId() == R.id.info) {
            startActivity(new Intent(MainActivity.this, InfoActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Asks for write access to external storage each time the activity is created, with
        // request code 1.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        // Set tag for under age of consent. false means users are not under age
        // of consent.

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // The update runs asynchronously; on success the form is loaded and shown only when the
        // platform requires it, and on failure nothing happens, leaving ads to the synchronous
        // check below.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // Consent has been gathered.
                                if (consentInformation.canRequestAds()) {
                                    // This callback runs after the form closes or fails to load,
                                    // even with a non-null loadAndShowError, so the decision rests
                                    // only on canRequestAds.
                                    initializeMobileAdsSdk();
                                }
                            });

                },
                requestConsentError -> {
                    // Consent gathering failed.
                });

        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            // Uses consent saved in an earlier session; if the stored state does not yet allow
            // ads, they wait for the consent callback above.
            initializeMobileAdsSdk();
        }

        // Thresholds of zero install days and zero launches are set and monitoring starts before
        // the check on the next line decides whether to show the rating dialog.
        FiveStarMe.with(this)
                .setInstallDays(0)
                .setLaunchTimes(0)
                .setDebug(false)
                .monitor();
        FiveStarMe.showRateDialogIfMeetsConditions(this);

        recyclerView = findViewById(R.id.recyclerView);
        // Three columns: positions 0, 1 and 2 fill the first row and position 3 starts the second.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3);
        adaptador = new Adaptador(this, link);
        recyclerView.setLayoutManager(layoutManager);
        // Tells the RecyclerView that adapter content changes do not change its own size, letting
        // it skip a full relayout.
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adaptador);
        // The application context goes to the listener, while the activity itself is used below
        // for starting screens and showing the ad.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent intent = new Intent(MainActivity.this, ThemeActivity.class);
                // The position travels as a string, so position 7 becomes "7"; reading this extra
                // as an int would yield the default instead.
                intent.putExtra("PATH_PICTURE", "" + position);
                startActivity(intent);

                // The detail screen is started first; the interstitial is shown only if a load has
                // succeeded, otherwise a debug message is logged and the tap proceeds without an
                // ad.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }

            // Long presses and the AdapterView-style callback are required by the listener
            // interface but do nothing here.
            @Override
            public void onLongItemClick(View view, int position) {

            }

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        }));
    }
}
