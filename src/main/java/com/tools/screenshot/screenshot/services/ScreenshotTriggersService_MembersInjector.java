/*
 * Copies one value from each of ten providers into the matching field of a
 * ScreenshotTriggersService, either all at once through injectMembers or one field at a time
 * through the static inject methods. The providers are stored at construction and read only when
 * injecting, so each injection asks them anew, and whatever they return, null included, is
 * assigned as is. The fields are written directly, which requires them to be visible to this
 * package.
 */
package com.tools.screenshot.screenshot.services;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.helpers.SettingsApplier;
import com.tools.screenshot.notifications.NotificationManager;
import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.screenshot.screenshoter.Screenshoter;
import com.tools.screenshot.triggers.ButtonsComboTrigger;
import com.tools.screenshot.triggers.NotificationTrigger;
import com.tools.screenshot.triggers.OverlayButtonTrigger;
import com.tools.screenshot.triggers.ShakeDeviceTrigger;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the service's injected fields, in their declaration order. The nullable triggers and the
 * screenshoter may be null.
 */
public final class ScreenshotTriggersService_MembersInjector implements MembersInjector<ScreenshotTriggersService> {
  /**
   * Each provider below feeds the service field of the same name and is read once per injection.
   */
  private final Provider<OverlayButtonTrigger> overlayButtonTriggerProvider;

  private final Provider<ShakeDeviceTrigger> shakeDeviceTriggerProvider;

  private final Provider<Screenshoter> screenshoterProvider;

  private final Provider<ButtonsComboTrigger> buttonsComboTriggerProvider;

  private final Provider<NotificationTrigger> notificationTriggerProvider;

  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<SettingsApplier> settingsApplierProvider;

  /**
   * Unboxed into a primitive field, so a null from this provider throws on injection.
   */
  private final Provider<Long> screenshotDelayProvider;

  private final Provider<ScreenshotManager> screenshotManagerProvider;

  private final Provider<Analytics> analyticsProvider;

  /**
   * Takes the providers in the order of the service's fields; create and injectMembers use the
   * same order.
   */
  public ScreenshotTriggersService_MembersInjector(
      Provider<OverlayButtonTrigger> overlayButtonTriggerProvider,
      Provider<ShakeDeviceTrigger> shakeDeviceTriggerProvider,
      Provider<Screenshoter> screenshoterProvider,
      Provider<ButtonsComboTrigger> buttonsComboTriggerProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<Long> screenshotDelayProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider) {
    // Checked only when Java assertions are enabled; with them off, a null provider is stored and
    // fails later, as a NullPointerException on the first injection that reads it.
    assert overlayButtonTriggerProvider != null;
    this.overlayButtonTriggerProvider = overlayButtonTriggerProvider;
    assert shakeDeviceTriggerProvider != null;
    this.shakeDeviceTriggerProvider = shakeDeviceTriggerProvider;
    assert screenshoterProvider != null;
    this.screenshoterProvider = screenshoterProvider;
    assert buttonsComboTriggerProvider != null;
    this.buttonsComboTriggerProvider = buttonsComboTriggerProvider;
    assert notificationTriggerProvider != null;
    this.notificationTriggerProvider = notificationTriggerProvider;
    assert notificationManagerProvider != null;
    this.notificationManagerProvider = notificationManagerProvider;
    assert settingsApplierProvider != null;
    this.settingsApplierProvider = settingsApplierProvider;
    assert screenshotDelayProvider != null;
    this.screenshotDelayProvider = screenshotDelayProvider;
    assert screenshotManagerProvider != null;
    this.screenshotManagerProvider = screenshotManagerProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Factory method with the same arguments and checks as the constructor.
   */
  public static MembersInjector<ScreenshotTriggersService> create(
      Provider<OverlayButtonTrigger> overlayButtonTriggerProvider,
      Provider<ShakeDeviceTrigger> shakeDeviceTriggerProvider,
      Provider<Screenshoter> screenshoterProvider,
      Provider<ButtonsComboTrigger> buttonsComboTriggerProvider,
      Provider<NotificationTrigger> notificationTriggerProvider,
      Provider<NotificationManager> notificationManagerProvider,
      Provider<SettingsApplier> settingsApplierProvider,
      Provider<Long> screenshotDelayProvider,
      Provider<ScreenshotManager> screenshotManagerProvider,
      Provider<Analytics> analyticsProvider) {
    return new ScreenshotTriggersService_MembersInjector(
        overlayButtonTriggerProvider,
        shakeDeviceTriggerProvider,
        screenshoterProvider,
        buttonsComboTriggerProvider,
        notificationTriggerProvider,
        notificationManagerProvider,
        settingsApplierProvider,
        screenshotDelayProvider,
        screenshotManagerProvider,
        analyticsProvider);
  }

  /**
   * Overwrites every injected field, so calling it a second time replaces the earlier values with
   * fresh ones from the providers.
   */
  @Override
  public void injectMembers(ScreenshotTriggersService instance) {
    // Fails early with a clear message instead of failing at the first field assignment below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in declaration order; if one provider throws, the fields before it
    // stay set and the ones after it keep their old values.
    instance.overlayButtonTrigger = overlayButtonTriggerProvider.get();
    instance.shakeDeviceTrigger = shakeDeviceTriggerProvider.get();
    instance.screenshoter = screenshoterProvider.get();
    instance.buttonsComboTrigger = buttonsComboTriggerProvider.get();
    instance.notificationTrigger = notificationTriggerProvider.get();
    instance.notificationManager = notificationManagerProvider.get();
    instance.settingsApplier = settingsApplierProvider.get();
    instance.screenshotDelay = screenshotDelayProvider.get();
    instance.screenshotManager = screenshotManagerProvider.get();
    instance.analytics = analyticsProvider.get();
  }

  /**
   * Sets only the overlay trigger field, calling its provider once and leaving the other fields
   * untouched. The static methods below work the same way for their own fields and can refresh a
   * single dependency after injectMembers.
   */
  public static void injectOverlayButtonTrigger(
      ScreenshotTriggersService instance, Provider<OverlayButtonTrigger> overlayButtonTriggerProvider) {
    instance.overlayButtonTrigger = overlayButtonTriggerProvider.get();
  }

  public static void injectShakeDeviceTrigger(
      ScreenshotTriggersService instance, Provider<ShakeDeviceTrigger> shakeDeviceTriggerProvider) {
    instance.shakeDeviceTrigger = shakeDeviceTriggerProvider.get();
  }

  public static void injectScreenshoter(
      ScreenshotTriggersService instance, Provider<Screenshoter> screenshoterProvider) {
    instance.screenshoter = screenshoterProvider.get();
  }

  public static void injectButtonsComboTrigger(
      ScreenshotTriggersService instance, Provider<ButtonsComboTrigger> buttonsComboTriggerProvider) {
    instance.buttonsComboTrigger = buttonsComboTriggerProvider.get();
  }

  public static void injectNotificationTrigger(
      ScreenshotTriggersService instance, Provider<NotificationTrigger> notificationTriggerProvider) {
    instance.notificationTrigger = notificationTriggerProvider.get();
  }

  public static void injectNotificationManager(
      ScreenshotTriggersService instance, Provider<NotificationManager> notificationManagerProvider) {
    instance.notificationManager = notificationManagerProvider.get();
  }

  /**
   * Fills only the settings applier field, so the service then holds whatever this provider
   * returns at this moment.
   */
  public static void injectSettingsApplier(
      ScreenshotTriggersService instance, Provider<SettingsApplier> settingsApplierProvider) {
    instance.settingsApplier = settingsApplierProvider.get();
  }

  public static void injectScreenshotDelay(
      ScreenshotTriggersService instance, Provider<Long> screenshotDelayProvider) {
    // Unboxes the provider's Long as injectMembers does, so a null value throws here too.
    instance.screenshotDelay = screenshotDelayProvider.get();
  }

  public static void injectScreenshotManager(
      ScreenshotTriggersService instance, Provider<ScreenshotManager> screenshotManagerProvider) {
    // Reads the manager provider once, for this service only.
    instance.screenshotManager = screenshotManagerProvider.get();
  }

  public static void injectAnalytics(
      ScreenshotTriggersService instance, Provider<Analytics> analyticsProvider) {
    // Like the other single-field setters, it does no null check on the instance, so a null
    // service throws a NullPointerException on the assignment.
    instance.analytics = analyticsProvider.get();
  }
}
