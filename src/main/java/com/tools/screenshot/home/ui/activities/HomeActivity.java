/*
 * Hosts the app's main screen. onCreate reads optional intent extras and injects dependencies
 * through DaggerHomeComponent. It then either starts screenshot capture, finishing once capture
 * starts, or sets up the toolbar and a NavigationDrawer. Drawer clicks arrive through onItemClick
 * or onClick and all go to handleMenuItem, which swaps the content fragment, shows a dialog or
 * launches another screen, logging each action. A native ad, when injected, is loaded at drawer
 * setup and inserted into the drawer on open until it is clicked.
 */
package com.tools.screenshot.home.ui.activities;

import ab.plusone.PlusOneManager;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.inmobi.sdk.InMobiSdk;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.tools.screenshot.R;
import com.tools.screenshot.adapters.HomeDrawerAdItem;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.annotations.HomeDrawer;
import com.tools.screenshot.ads.utils.FacebookAdUtils;
import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.appearance.ui.activities.ThemedActivity;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.application.NightModePreference;
import com.tools.screenshot.billing.IsPremiumUser;
import com.tools.screenshot.billing.ui.activities.PremiumIntroActivity;
import com.tools.screenshot.browser.BrowserActivity;
import com.tools.screenshot.helpers.ui.dialogs.RateDialog;
import com.tools.screenshot.helpers.ui.dialogs.TranslateDialog;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ui.fragments.SettingsFragment;
import com.tools.screenshot.triggers.ui.fragments.TriggersFragment;
import com.tools.screenshot.utils.ActivityUtils;
import com.tools.screenshot.utils.GoogleApiUtils;
import com.tools.screenshot.utils.IntentUtils;
import com.tools.screenshot.utils.PromotionUtils;
import com.tools.screenshot.viewer.ui.fragments.ImagesFragment;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import se.emilsjolander.intentbuilder.Extra;
import se.emilsjolander.intentbuilder.IntentBuilder;

import timber.log.Timber;

@IntentBuilder
public class HomeActivity extends ThemedActivity implements AdListener,
        Drawer.OnDrawerItemClickListener, Drawer.OnDrawerListener,
        NavigationDrawer.Listener, NavigationDrawer.Callback {

    /**
     * The injected fields are filled by DaggerHomeComponent in onCreate and are not usable before
     * that call.
     */
    @IsPremiumUser @Inject boolean isPremiumUser;
    @Inject @Named("ROOT_STATUS") boolean rootStatus;

    /**
     * These extras are set only when the launching intent carries extras. A null value is treated
     * as false everywhere they are read.
     */
    @Extra @Nullable Boolean restoreSelection;
    @Extra @Nullable Boolean startScreenshotService;

    @Inject ScreenshotManager screenshotManager;
    /**
     * This ad may be null, and every use checks for that.
     */
    @HomeDrawer @Inject @Nullable NativeAd drawerAd;
    @Inject Analytics analytics;
    @Inject @Nullable PlusOneManager plusOneManager;
    @Inject RateDialog rateDialog;
    @Inject TranslateDialog translateDialog;
    @Inject NightModePreference nightModePreference;

    /**
     * The drawer stays null when the activity was started only to begin screenshot capture, so
     * every drawer call is null-checked.
     */
    @Nullable private NavigationDrawer drawer;
    /**
     * Once the ad is clicked, this flag stays true for the rest of the activity's life and keeps
     * the ad out of the drawer.
     */
    private boolean adClicked = false;

    @Override public void onBackPressed() {
        // Defaulting to true means an exception in shouldFinishOnBack is only logged, and back
        // still behaves normally.
        boolean finish = true;
        try {
            finish = shouldFinishOnBack();
        } catch (Exception e) {
            Timber.e(e);
        }
        if (finish) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onItemClick(View view, int position, final IDrawerItem drawerItem) {
        // Non-selectable items report the click as consumed. The actual action runs through
        // runOnUiThread, which executes immediately when already on the UI thread.
        final boolean consume = !drawerItem.isSelectable();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleMenuItem(drawerItem.getIdentifier());
            }
        });
        return consume;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // Runs on every open. shouldShowDrawerAd refuses while the AD item is present, so the
        // ad goes in at position 1 at most once.
        if (drawer != null && shouldShowDrawerAd()) {
            drawer.addItem(new HomeDrawerAdItem(drawerAd), 1);
        }
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        //no-op
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        //no-op
    }

    /**
     * The activity finishes first, and the new instance starts 300 ms later on a Handler bound to
     * the current thread's looper.
     */
    public void restart() {
        finish();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this, HomeActivity.class));
            }
        }, 300);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home, menu);

        // The plus-one manager is nullable, so the menu item is wired only when one was injected.
        if (plusOneManager != null) {
            plusOneManager.add(this, menu.findItem(R.id.plus_one));
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onClick(long identifier) {
        // This returns handleMenuItem's result: true after actions that open a dialog or leave the
        // screen, false after fragment switches, the browser, or unknown identifiers.
        return handleMenuItem(identifier);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        analytics.logAdLoadFailure("home_drawer");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        //no-op
    }

    @Override
    public void onAdClicked(Ad ad) {
        // The item is removed and the flag is set here, so shouldShowDrawerAd refuses on every
        // later drawer open.
        adClicked = true;

        if (drawer != null) {
            drawer.removeAdItem();
        }

        analytics.logAdClick("native_drawer");
    }

    /**
     * The enabled value is not read here. Any change recreates the activity immediately, without
     * extras, so the new theme applies.
     */
    public void onNightModeChanged(boolean enabled) {
        finish();
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        Intent intent = getIntent();
        // Without extras, restoreSelection and startScreenshotService stay null.
        if (intent.getExtras() != null) {
            HomeActivityIntentBuilder.inject(intent, this);
        }

        InMobiSdk.setLogLevel(InMobiSdk.LogLevel.NONE);

        // Only the application and ads modules are supplied here, and the Builder
        // default-constructs the rest.
        DaggerHomeComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .adsModule(new AdsModule(this))
                .build()
                .inject(this);

        // In capture mode, no toolbar or drawer is set up; screenshotListener finishes the
        // activity once capture starts.
        if (startScreenshotService != null && startScreenshotService) {
            screenshotManager.setListener(screenshotListener);
            screenshotManager.withActivity(this);
            screenshotManager.start();
        } else {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            setupDrawer(savedInstanceState);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (drawer != null) {
            drawer.refresh(this);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // -1 marks that there is no selection. The key is written only for a real identifier, for
        // the drawer to restore it when rebuilt from savedInstanceState.
        long identifier = drawer != null ? drawer.getSelectedIdentifier() : -1L;
        if (identifier != -1L) {
            outState.putLong(NavigationDrawer.EXTRA_SELECTED, identifier);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Request code 1 is the one handleMenuItem uses for the premium screen. A RESULT_OK
            // there restarts the activity, for example so the drawer is rebuilt with the new
            // premium status.
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    restart();
                }
                break;
        }

        // Every result, including code 1, is also passed to the screenshot manager and the
        // plus-one manager, and each decides whether the result is its own.
        screenshotManager.handleActivityResult(requestCode, resultCode, data);

        if (plusOneManager != null) {
            if (plusOneManager.handleActivityResult(requestCode, resultCode)) {
                analytics.logPlusOneApp();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The plus-one manager and the ad are released before super.onDestroy.
        if (plusOneManager != null) {
            plusOneManager.destroy();
        }

        if (drawerAd != null) {
            drawerAd.destroy();
        }

        super.onDestroy();
    }

    private boolean shouldFinishOnBack() {
        if (drawer != null) {
            // With a drawer, the first back press opens the drawer and shows a hint, and a back
            // press while it is open exits. Without a drawer, back always exits.
            if (!drawer.isDrawerOpen()) {
                drawer.openDrawer();
                Toast.makeText(getApplicationContext(), R.string.press_back_again_to_exit, Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }
        return true;
    }

    private void setupDrawer(Bundle savedInstanceState) {
        drawer = new NavigationDrawer(isPremiumUser, nightModePreference, this, this, this);
        // Selection is restored only when the restoreSelection extra is true.
        drawer.build(this, savedInstanceState, restoreSelection != null && restoreSelection);

        // The activity is set as the ad's listener before loading starts, so load errors and
        // clicks reach onError and onAdClicked.
        if (drawerAd != null) {
            drawerAd.setAdListener(this);
            FacebookAdUtils.loadAd(drawerAd);
        }
    }

    /**
     * All five conditions must hold. For example, a loaded ad that is not yet clicked, with no AD
     * item in the drawer, returns true; after a click, it returns false.
     */
    private boolean shouldShowDrawerAd() {
        return !adClicked
                && drawerAd != null
                && drawerAd.isAdLoaded()
                && drawer != null
                && drawer.getItem(NavigationDrawer.AD) == null;
    }

    private boolean handleMenuItem(long identifier) {
        // If the activity is no longer active, nothing happens and false is returned.
        if (!ActivityUtils.isActive(this)) {
            return false;
        }

        boolean close = true;

        // identifiers are NavigationDrawer's item constants
        if (identifier == NavigationDrawer.GO_PREMIUM) {
            // Request code 1 is matched in onActivityResult.
            startActivityForResult(new Intent(HomeActivity.this, PremiumIntroActivity.class), 1);
            analytics.logViewGoPremiumScreen();
        } else if (identifier == NavigationDrawer.TRIGGERS) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment);
            // Selecting the current fragment again is a no-op, except for screenshots, which
            // refreshes the existing list.
            if (fragment instanceof TriggersFragment) {
                Timber.d("already displaying triggers fragment");
            } else {
                showFragment(TriggersFragment.newInstance());
                analytics.logViewTriggers();
            }
            // Fragment switches return false.
            close = false;
        } else if (identifier == NavigationDrawer.SCREENSHOTS) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment);
            if (fragment instanceof ImagesFragment) {
                ((ImagesFragment) fragment).refresh();
            } else {
                showFragment(ImagesFragment.newInstance());
                analytics.logViewScreenshots();
            }
            close = false;
        } else if (identifier == NavigationDrawer.SETTINGS) {
            Fragment fragment = getFragmentManager().findFragmentById(R.id.fragment);
            if (fragment instanceof SettingsFragment) {
                Timber.d("already displaying settings fragment");
            } else {
                showFragment(SettingsFragment.newInstance());
                analytics.logViewSettings();
            }
            close = false;
        } else if (identifier == NavigationDrawer.TRANSLATE) {
            translateDialog.show(this);
            analytics.logViewTranslateActions();
        } else if (identifier == NavigationDrawer.SCREEN_RECORDER) {
            IntentUtils.viewAndroidAppInPlayStore(this, "ab.screenrecorder");
            analytics.logRecordingScreenItemClick();
        } else if (identifier == NavigationDrawer.SHARE) {
            PromotionUtils.shareApp(this, getString(R.string.you_have_to_try), "https://link.example/app");
            analytics.logShareApp();
        } else if (identifier == NavigationDrawer.RATE) {
            rateDialog.show(this);
            analytics.logViewRateDialog();
        } else if (identifier == NavigationDrawer.INVITE) {
            String message = String.format(Locale.getDefault(), "%s\n%s", getString(R.string.you_have_to_try), "https://link.example/app");
            // Request code 2 is passed to the invite flow, and its result reaches onActivityResult
            // like any other.
            GoogleApiUtils.sendAppInvite(this, message, 2);
            analytics.logViewInviteFriendsScreen();
        } else if (identifier == NavigationDrawer.TWITTER) {
            PromotionUtils.viewTwitterPage(this);
            analytics.logViewTwitterPage();
        } else if (identifier == NavigationDrawer.GOOGLE_PLUS) {
            PromotionUtils.viewGooglePlusPage(this);
            analytics.logViewGooglePlusPage();
        } else if (identifier == NavigationDrawer.FACEBOOK) {
            PromotionUtils.viewFacebookPage(this);
            analytics.logViewFacebookPage();
        } else if (identifier == NavigationDrawer.BROWSER) {
            startActivity(new Intent(this, BrowserActivity.class));
            close = false;
        } else {
            close = false;
        }

        return close;
    }

    private void showFragment(Fragment fragment) {
        // The new fragment replaces whatever occupies the fragment container, with a fade
        // transition.
        FragmentTransaction ft = getFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(R.id.fragment, fragment);

        try {
            // commit can throw, for example after the activity's state has been saved. The error
            // is logged, and the current fragment stays in place.
            ft.commit();
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    private final ScreenshotManager.Listener screenshotListener = new ScreenshotManager.Listener() {
        @Override
        public void onStart(boolean succeeded) {
            // The activity finishes once capture starts, whether or not it succeeded.
            finish();
        }

        @Override
        public void onStop(boolean succeeded) {
            //no-op
        }
    };

}
