/*
 * Splash-screen activity that requires storage permissions before setup and then hands the setup
 * work to a presenter. onCreate asks SetupPermissions to check read and write storage access, and
 * startSetup runs either right away or after a granted permission result. startSetup builds the
 * dependency component, injects it into the presenter and lets the presenter choose between
 * requesting screen capture and opening home. The permission result goes back to SetupPermissions
 * and the screen-capture activity result goes to the presenter. finishActivity is both the denial
 * callback and the view method the presenter calls to close this screen.
 */
package com.tools.screenshot.setup.ui.activities;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.tools.screenshot.R;
import com.tools.screenshot.appearance.ui.activities.ThemedActivity;
import com.tools.screenshot.application.ApplicationModule;
import com.tools.screenshot.setup.DaggerSetupComponent;
import com.tools.screenshot.setup.SetupComponent;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SetupActivity extends ThemedActivity implements SetupView {

    /**
     * The presenter is created with the activity as its view before any injection, so its injected
     * fields stay unset until startSetup runs.
     */
    private final SetupActivityPresenter presenter = new SetupActivityPresenter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // This either calls startSetup directly or shows the system permission dialog, whose
        // answer arrives in onRequestPermissionsResult.
        SetupPermissions.checkStoragePermission(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SetupPermissions.onPermissionResult(this, requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        // we don't allow user to exit from this activity
    }

    @Override
    @OnPermissionDenied({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    public void finishActivity() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded, and the presenter ignores any request code other
        // than its own screen-capture one.
        presenter.handleProjectionResult(this, requestCode, resultCode, data);
    }

    /**
     * startSetup is package-private so SetupPermissions can call it. The component must be
     * injected before checkSetupState, because that method reads the injected preferences right
     * away.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startSetup() {
        SetupComponent component = DaggerSetupComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
        presenter.injectComponent(component);
        presenter.checkSetupState(this);
    }
}
