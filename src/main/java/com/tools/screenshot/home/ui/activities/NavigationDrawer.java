/*
 * Builds a material drawer on the activity's toolbar from a fixed list of items, including the
 * go-premium item only for non-premium users, and restores the selected item from saved state.
 * Item clicks go to the listener passed in, while the night-mode switch writes the preference and
 * then notifies the callback. The other methods act on the stored drawer: getSelectedIdentifier
 * and refresh tolerate being called before build(), and the rest do not.
 */
package com.tools.screenshot.home.ui.activities;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.widget.CompoundButton;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.interfaces.OnCheckedChangeListener;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.SwitchDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.tools.screenshot.R;
import com.tools.screenshot.application.NightModePreference;

import java.util.ArrayList;
import java.util.List;

/**
 * The home screen's navigation drawer. Item identifiers are the constants below, which
 * HomeActivity compares.
 * Every item click reaches the activity once, through its Drawer.OnDrawerItemClickListener.
 */
public class NavigationDrawer {

    public interface Listener {
        boolean onClick(long identifier);
    }

    /**
     * Called after the switch's new value has been saved to the preference.
     */
    public interface Callback {
        void onNightModeChanged(boolean enabled);
    }

    /**
     * Bundle key that build() reads the previously selected identifier from.
     */
    static final String EXTRA_SELECTED = "EXTRA_SELECTED";

    /**
     * Identifiers passed to withIdentifier and used by getItem, removeItem and the selection, so
     * each value has to stay unique among the drawer's items.
     */
    static final long BROWSER = 2131689481L;
    static final long SCREENSHOTS = 2131689482L;
    static final long NIGHT_MODE = 2131689484L;
    static final long FACEBOOK = 2131689485L;
    static final long GO_PREMIUM = 2131689488L;
    static final long GOOGLE_PLUS = 2131689489L;
    static final long INVITE = 2131689490L;
    /**
     * Public, while the others are package-private; no item built in build() uses it, so
     * removeAdItem() only finds an item given this identifier through addItem().
     */
    public static final long AD = 2131689491L;
    static final long RATE = 2131689492L;
    static final long SCREEN_RECORDER = 2131689493L;
    static final long SETTINGS = 2131689494L;
    static final long SHARE = 2131689495L;
    static final long TRANSLATE = 2131689496L;
    static final long TRIGGERS = 2131689497L;
    static final long TWITTER = 2131689498L;

    private final boolean isPremiumUser;
    private final NightModePreference nightModePreference;
    private final Drawer.OnDrawerItemClickListener itemClickListener;
    private final Drawer.OnDrawerListener drawerListener;
    private final Callback callback;

    private Drawer drawer;
    /**
     * Kept so refresh() can update the switch; build() assigns it before drawer, so whenever
     * drawer is non-null this is too.
     */
    private SwitchDrawerItem nightModeItem;

    public NavigationDrawer(boolean isPremiumUser,
                            NightModePreference nightModePreference,
                            Drawer.OnDrawerItemClickListener itemClickListener,
                            Drawer.OnDrawerListener drawerListener,
                            Callback callback) {
        this.isPremiumUser = isPremiumUser;
        this.nightModePreference = nightModePreference;
        this.itemClickListener = itemClickListener;
        this.drawerListener = drawerListener;
        this.callback = callback;
    }

    /**
     * Builds the drawer on the activity's toolbar and shows the selected screen: the one saved in
     * the state when there is one, else the Triggers screen.
     */
    public void build(Activity activity, @Nullable Bundle savedInstanceState, boolean restoreSelection) {
        long selected = TRIGGERS;
        if (savedInstanceState != null) {
            // With no saved state, or a state that lacks EXTRA_SELECTED, the Triggers screen is
            // selected.
            selected = savedInstanceState.getLong(EXTRA_SELECTED, TRIGGERS);
        }

        // Not selectable, so flipping the switch does not move the selection off the current
        // screen.
        nightModeItem = new SwitchDrawerItem()
                .withIdentifier(NIGHT_MODE)
                .withName(R.string.drawer_night_mode)
                .withSelectable(false)
                .withChecked(nightModePreference.get())
                .withOnCheckedChangeListener(new OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(IDrawerItem drawerItem, CompoundButton buttonView, boolean isChecked) {
                        // The preference is written before the callback runs, so anything the
                        // callback reads from it already sees the new value.
                        nightModePreference.set(isChecked);
                        callback.onNightModeChanged(isChecked);
                    }
                });

        List<IDrawerItem> items = new ArrayList<>();
        items.add(primary(TRIGGERS, R.string.drawer_triggers));
        items.add(primary(SCREENSHOTS, R.string.drawer_screenshots));
        // Browser clicks still reach itemClickListener, but the highlighted selection stays on the
        // current screen.
        items.add(primary(BROWSER, R.string.drawer_browser).withSelectable(false));
        items.add(primary(SETTINGS, R.string.drawer_settings));
        items.add(new DividerDrawerItem());
        // The go-premium item appears only for non-premium users, so for premium users every later
        // item sits one position earlier; positions given to addItem must allow for this.
        if (!isPremiumUser) {
            items.add(secondary(GO_PREMIUM, R.string.drawer_go_premium));
        }
        items.add(nightModeItem);
        items.add(secondary(RATE, R.string.drawer_rate_app));
        items.add(secondary(TRANSLATE, R.string.drawer_translate));
        items.add(secondary(SHARE, R.string.drawer_share_app));
        items.add(secondary(INVITE, R.string.drawer_invite_friends));
        items.add(secondary(SCREEN_RECORDER, R.string.drawer_screen_recorder));
        items.add(new DividerDrawerItem());
        items.add(secondary(TWITTER, R.string.drawer_twitter));
        items.add(secondary(GOOGLE_PLUS, R.string.drawer_google_plus));
        items.add(secondary(FACEBOOK, R.string.drawer_facebook));

        // withFireOnInitialOnClick makes the drawer run itemClickListener for the item chosen by
        // withSelectedItem as soon as it is built, so the activity shows that screen without a
        // separate call. The toolbar lookup needs the activity's layout to be set before build().
        drawer = new DrawerBuilder()
                .withActivity(activity)
                .withToolbar((Toolbar) activity.findViewById(R.id.toolbar))
                .addDrawerItems(items.toArray(new IDrawerItem[items.size()]))
                .withOnDrawerItemClickListener(itemClickListener)
                .withOnDrawerListener(drawerListener)
                .withSelectedItem(selected)
                .withFireOnInitialOnClick(true)
                .build();
    }

    /**
     * position counts the drawer's items, dividers included; call only after build(), since drawer
     * is null before it.
     */
    public void addItem(IDrawerItem item, int position) {
        drawer.addItemAtPosition(item, position);
    }

    public void removeAdItem() {
        drawer.removeItem(AD);
    }

    /**
     * Brings the night-mode switch in line with the stored setting.
     */
    public void refresh(Context context) {
        boolean nightMode = nightModePreference.get();
        // Before build() drawer is null and nothing happens; after it, the drawer is updated only
        // when the switch disagrees with the stored value.
        if (drawer != null && nightModeItem.isChecked() != nightMode) {
            nightModeItem.withChecked(nightMode);
            drawer.updateItem(nightModeItem);
        }
    }

    public long getSelectedIdentifier() {
        return drawer != null ? drawer.getCurrentSelection() : -1L;
    }

    public boolean isDrawerOpen() {
        return drawer.isDrawerOpen();
    }

    public void openDrawer() {
        drawer.openDrawer();
    }

    @Nullable
    public IDrawerItem getItem(long identifier) {
        // Null when no item carries the identifier; throws if build() has not run.
        return drawer.getDrawerItem(identifier);
    }

    private static PrimaryDrawerItem primary(long identifier, int name) {
        return new PrimaryDrawerItem().withIdentifier(identifier).withName(name);
    }

    private static SecondaryDrawerItem secondary(long identifier, int name) {
        // Every secondary item is non-selectable: tapping one reaches itemClickListener but leaves
        // the current screen's item selected.
        return new SecondaryDrawerItem().withIdentifier(identifier).withName(name).withSelectable(false);
    }
}
