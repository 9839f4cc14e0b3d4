/*
 * Builds its own Dagger graph and a TriggersFragmentPresenter in onCreate. onCreateView then fills
 * each trigger panel from the presenter's current values and wires it so user changes go back
 * through the presenter. The presenter reports through the TriggersView callbacks, which refresh
 * the service button, the overlay panel, snackbar messages and the ad slot. While resumed, the
 * fragment also listens on the event bus for the service starting or stopping elsewhere. The
 * overlay permission screen returns through onActivityResult under its own request code.
 */
package com.tools.screenshot.triggers.ui.fragments;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tools.screenshot.R;
import com.tools.screenshot.ads.AdsModule;
import com.tools.screenshot.ads.utils.FacebookAdUtils;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.screenshot.services.ScreenshotTriggersService.Event;
import com.tools.screenshot.triggers.DaggerTriggersComponent;
import com.tools.screenshot.triggers.TriggersComponent;
import com.tools.screenshot.utils.EventBusUtils;
import com.tools.screenshot.widgets.IExpansionPanel;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The Triggers screen: starts and stops the screenshot service and sets up each trigger.
 */
public class TriggersFragment extends Fragment implements TriggersView {

    /**
     * onActivityResult routes on this code and passes every other result to the presenter, so no
     * other request from this fragment may reuse it.
     */
    static final int REQUEST_OVERLAY_PERMISSION = 7301;

    /**
     * These fields are not assigned by findViewById in this class. setupButtonsCombo,
     * setupOverlayButton and updateOverlayPreview use several of them without null checks, so they
     * must be set by the time onCreateView runs its setup calls.
     */
    NestedScrollView scrollView;
    Button serviceToggleButton;
    IExpansionPanel panelButtonsCombo;
    IExpansionPanel panelOverlayButton;
    SwitchCompat switchHideNotificationIcon;
    CoordinatorLayout coordinatorLayout;
    SeekBar seekBarOverlaySize;
    SeekBar seekBarOverlayOpacity;
    ImageView imageViewOverlay;
    ViewGroup containerMain;

    private SwitchCompat switchNotification;
    private SwitchCompat switchShake;
    private TextView textShakeForce;
    private View missingTriggersMessage;
    /**
     * Holds the loaded ad. showAd and onAdNotAvailable check it for null because ad results can
     * arrive before the view exists.
     */
    private ViewGroup adContainer;

    /**
     * Created in onCreate and destroyed in onDestroy, so one presenter outlives every view built
     * between those calls.
     */
    private TriggersFragmentPresenter presenter;
    /**
     * Kept so onDestroyView can release the bindings made in onCreateView.
     */
    private Unbinder unbinder;

    public static TriggersFragment newInstance() {
        return new TriggersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are injected before the presenter exists. The presenter is then initialized with
        // the same component, so both get objects from one graph.
        final TriggersComponent component = DaggerTriggersComponent.builder()
                .applicationModule(new ApplicationModule(getActivity()))
                .adsModule(new AdsModule(getActivity(), this))
                .build();
        component.inject(this);
        presenter = new TriggersFragmentPresenter(this);
        presenter.initialize(component, this);
        // Labels are loaded before onCreateView, because updateShakeForce reads them while the
        // view is being set up.
        presenter.loadShakeForceLabels(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_triggers, container, false);
        // Binding comes first because the setup calls below use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        switchNotification = (SwitchCompat) view.findViewById(R.id.switch_notification);
        switchShake = (SwitchCompat) view.findViewById(R.id.switch_shake);
        textShakeForce = (TextView) view.findViewById(R.id.tv_shake_force);
        missingTriggersMessage = view.findViewById(R.id.missing_triggers_message);
        // All view fields must be assigned before the setup calls. Each setup method reads the
        // presenter's stored values and attaches listeners.
        adContainer = (ViewGroup) view.findViewById(R.id.ad_container);

        updateServiceToggle();
        setupMissingTriggersMessage(view);
        setupButtonsCombo(view);
        setupOverlayButton(view);
        setupNotification(view);
        setupShake(view);

        // Ad results come back through the onAdLoaded and onAdNotAvailable callbacks, which place
        // the ad in adContainer assigned above.
        presenter.loadAd();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The service may have started or stopped while the fragment was paused, so the label is
        // refreshed before events are received again.
        updateServiceToggle();
        presenter.resume();
        // Registered only while resumed. Events sent while paused are missed, and the refresh
        // above covers them.
        EventBusUtils.register(this);
    }

    @Override
    public void onPause() {
        // Unregistered before the presenter pauses, so no event handler runs against a paused
        // presenter.
        EventBusUtils.unregister(this);
        presenter.pause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Releases the ButterKnife bindings. Fields set by findViewById keep their references.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * The overlay permission screen reports here too; only the other results go to the screenshot
     * manager (the capture consent).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored. The presenter checks again whether drawing over other apps
        // is now permitted.
        if (requestCode == REQUEST_OVERLAY_PERMISSION) {
            presenter.enableOverlayButtonIfPermitted(getActivity());
        } else {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Chooses the action from the presenter's current state. The button label then follows through
     * the service start and stop callbacks.
     */
    void toggleService() {
        if (presenter.isServiceRunning()) {
            presenter.stopService();
        } else {
            presenter.startService();
        }
    }

    private void updateServiceToggle() {
        // The null check covers calls before the button is bound or after unbinding, such as a
        // late callback.
        if (serviceToggleButton != null) {
            serviceToggleButton.setText(presenter.isServiceRunning() ? R.string.stop_service : R.string.start_service);
        }
    }

    private void setupMissingTriggersMessage(View view) {
        // When the message is hidden, its buttons get no listeners.
        if (!presenter.shouldShowMissingTriggersMessage()) {
            missingTriggersMessage.setVisibility(View.GONE);
            return;
        }
        // Listeners are set only while the message is shown. removeMissingTriggersMessage can hide
        // it later without touching them.
        view.findViewById(R.id.btn_dont_show_again).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showDontShowAgainDialog(getActivity());
            }
        });
        view.findViewById(R.id.btn_how_to_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openRootingSearch(getActivity());
            }
        });
    }

    private void setupButtonsCombo(View view) {
        panelButtonsCombo.setChecked(presenter.isButtonsComboEnabled());
        panelButtonsCombo.setOnToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is set from the stored value after the toggle, not from the click, so
                // it shows what was actually saved.
                presenter.toggleButtonsCombo();
                panelButtonsCombo.setChecked(presenter.isButtonsComboEnabled());
            }
        });
        view.findViewById(R.id.btn_video_buttons_combo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openButtonsComboVideo(getActivity());
            }
        });
    }

    private void setupOverlayButton(View view) {
        // The overlay panel is visible only when the presenter's isRooted flag is set. It is still
        // filled and wired while hidden.
        final boolean available = presenter.isRooted;
        view.findViewById(R.id.overlay_button).setVisibility(available ? View.VISIBLE : View.GONE);
        panelOverlayButton.setChecked(presenter.isOverlayButtonEnabled(getActivity()));
        panelOverlayButton.setOnToggleListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the stored state until the presenter reports a change.
                panelOverlayButton.setChecked(presenter.isOverlayButtonEnabled(getActivity()));
                presenter.toggleOverlayButton(TriggersFragment.this);
            }
        });

        // Both bars run from 0 to 100, the same scale that the size and opacity preferences store.
        seekBarOverlaySize.setMax(100);
        seekBarOverlaySize.setProgress(presenter.getOverlayButtonSize());
        seekBarOverlayOpacity.setMax(100);
        seekBarOverlayOpacity.setProgress(presenter.getOverlayButtonOpacity());
        updateOverlayPreview();
        final SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Skips changes made by code, such as the setProgress calls above, so loading the
                // values does not write them back.
                if (!fromUser) {
                    return;
                }
                // One listener serves both bars, and identity tells which bar moved.
                if (seekBar == seekBarOverlaySize) {
                    presenter.setOverlayButtonSize(progress);
                } else {
                    presenter.setOverlayButtonOpacity(progress);
                }
                // Redrawn on every change, so the preview follows the thumb before the user lets
                // go.
                updateOverlayPreview();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        };
        seekBarOverlaySize.setOnSeekBarChangeListener(listener);
        seekBarOverlayOpacity.setOnSeekBarChangeListener(listener);

        view.findViewById(R.id.btn_video_overlay_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openOverlayButtonVideo(getActivity());
            }
        });
    }

    private void updateOverlayPreview() {
        // Size and alpha come from the presenter's current values. The layout params are changed
        // in place and then set back, because setLayoutParams is what triggers the new layout.
        final int size = presenter.getOverlayButtonSizePixels(getActivity());
        final ViewGroup.LayoutParams params = imageViewOverlay.getLayoutParams();
        params.width = size;
        params.height = size;
        imageViewOverlay.setLayoutParams(params);
        imageViewOverlay.setAlpha(presenter.getOverlayButtonOpacityValue());
    }

    private void setupNotification(View view) {
        // A tap captures only where the app can capture by itself.
        switchNotification.setVisibility(presenter.isRooted ? View.VISIBLE : View.GONE);
        // The switch is checked before the listener is attached, so the initial state causes no
        // toggle.
        switchNotification.setChecked(presenter.isNotificationEnabled());
        switchNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles only on a real difference, so an event that repeats the stored value
                // writes nothing.
                if (isChecked != presenter.isNotificationEnabled()) {
                    presenter.toggleNotification();
                }
            }
        });
        switchHideNotificationIcon.setChecked(presenter.isHideNotificationIcon());
        switchHideNotificationIcon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The switch state maps straight to enable or disable, so repeated events cannot
                // flip the stored value the wrong way.
                if (isChecked) {
                    presenter.enableHideNotificationIcon();
                } else {
                    presenter.disableHideNotificationIcon();
                }
            }
        });
        view.findViewById(R.id.btn_video_notification).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openNotificationVideo(getActivity());
            }
        });
    }

    private void setupShake(View view) {
        // Like the notification switch and the overlay panel, the shake panel is shown only when
        // isRooted is set.
        view.findViewById(R.id.panel_shake).setVisibility(presenter.isRooted ? View.VISIBLE : View.GONE);
        switchShake.setChecked(presenter.isShakeEnabled());
        switchShake.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked != presenter.isShakeEnabled()) {
                    presenter.toggleShake();
                }
            }
        });
        updateShakeForce();
        textShakeForce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Preselects the stored force. Picking one stores its index and refreshes the
                // label before the dialog closes.
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.shake_force)
                        .setSingleChoiceItems(presenter.getShakeForceLabels(), presenter.getShakeForceIndex(),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        presenter.setShakeForce(which);
                                        updateShakeForce();
                                        dialog.dismiss();
                                    }
                                })
                        .show();
            }
        });
        view.findViewById(R.id.btn_video_shake).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openShakeVideo(getActivity());
            }
        });
    }

    private void updateShakeForce() {
        final int index = presenter.getShakeForceIndex();
        final String[] labels = presenter.getShakeForceLabels();
        // A negative index leaves the text after the colon empty instead of indexing outside the
        // labels.
        textShakeForce.setText(getString(R.string.shake_force) + ": " + (index >= 0 ? labels[index] : ""));
    }

    private void showMessage(int message) {
        // The message is dropped when there is no layout to show it in.
        if (coordinatorLayout != null) {
            Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * The service started or stopped elsewhere (the notification, the widget, the screen going off).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(@NonNull Event event) {
        // Other event types are ignored.
        if (event.event == Event.Type.SERVICE_STARTED || event.event == Event.Type.SERVICE_STOPPED) {
            updateServiceToggle();
        }
    }

    @Override
    public void onScreenshotServiceStarted() {
        updateServiceToggle();
        showMessage(R.string.service_started);
    }

    @Override
    public void onScreenshotServiceStartFailed() {
        // Each service callback refreshes the label before showing its message, so after a failed
        // start or stop the button still shows the real state.
        updateServiceToggle();
        showMessage(R.string.service_start_failed);
    }

    @Override
    public void onScreenshotServiceStopped() {
        updateServiceToggle();
        showMessage(R.string.service_stopped);
    }

    @Override
    public void onScreenshotServiceStopFailed() {
        updateServiceToggle();
        showMessage(R.string.service_stop_failed);
    }

    @Override
    public void requestDrawOverlayPermission() {
        // Below API 23 there is no such settings screen and nothing happens; on those releases the
        // permission is granted at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI opens the screen for this app. Its result comes back to
            // onActivityResult under REQUEST_OVERLAY_PERMISSION.
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), REQUEST_OVERLAY_PERMISSION);
        }
    }

    @Override
    public void onOverlayButtonTriggerEnabled() {
        // Sets the panel from the presenter's report, after the toggle handler showed the stored
        // state.
        panelOverlayButton.setChecked(true);
    }

    @Override
    public void onOverlayButtonTriggerDisabled() {
        panelOverlayButton.setChecked(false);
    }

    @Override
    public void removeMissingTriggersMessage() {
        if (missingTriggersMessage != null) {
            missingTriggersMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNoAppFoundToViewWebPageMessage() {
        showMessage(R.string.no_app_to_view_web_page);
    }

    @Override
    public void onAdLoaded(@NonNull NativeAd nativeAd) {
        // Inflated against adContainer to get its layout params, but not attached yet; showAd adds
        // it.
        final View adView = LayoutInflater.from(adContainer.getContext()).inflate(R.layout.view_native_ad, adContainer, false);
        adView.setVisibility(View.VISIBLE);
        FacebookAdUtils.render(nativeAd, adView);
        showAd(adView);
    }

    @Override
    public void onAdClicked(@NonNull NativeAd nativeAd) {
        presenter.onNativeTriggersAdClicked();
    }

    @Override
    public void onAdLoaded(@NonNull NativeExpressAdView expressAdView) {
        showAd(expressAdView);
    }

    @Override
    public void onAdNotAvailable() {
        // The whole slot is hidden when there is no ad, and a failed load is handled the same way
        // below.
        if (adContainer != null) {
            adContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAdFailedToLoad() {
        onAdNotAvailable();
    }

    @Override
    public void onAdLoaded(@NonNull AdView adView) {
        showAd(adView);
    }

    private void showAd(View adView) {
        // A view can have only one parent, so an ad view that is already attached is not added
        // again. The container becomes visible only when an ad is actually added.
        if (adContainer != null && adView.getParent() == null) {
            adContainer.addView(adView);
            adContainer.setVisibility(View.VISIBLE);
        }
    }
}
