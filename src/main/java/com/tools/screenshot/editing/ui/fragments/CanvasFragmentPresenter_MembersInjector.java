package com.tools.screenshot.editing.ui.fragments;

import com.tools.screenshot.analytics.Analytics;
import com.tools.screenshot.editing.preferences.BrushBlurPreference;
import com.tools.screenshot.editing.preferences.BrushColorPreference;
import com.tools.screenshot.editing.preferences.BrushDrawerPreference;
import com.tools.screenshot.editing.preferences.BrushOpacityPreference;
import com.tools.screenshot.editing.preferences.BrushSizePreference;
import com.tools.screenshot.editing.preferences.TextBoldPreference;
import com.tools.screenshot.editing.preferences.TextColorPreference;
import com.tools.screenshot.editing.preferences.TextOpacityPreference;
import com.tools.screenshot.editing.preferences.TextPreference;
import com.tools.screenshot.editing.preferences.TextSizePreference;
import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CanvasFragmentPresenter_MembersInjector implements MembersInjector<CanvasFragmentPresenter> {
  private final Provider<SaveBitmapHandler.Builder> saveBuilderProvider;

  private final Provider<DeleteHandler.Builder> deleteBuilderProvider;

  private final Provider<Boolean> isPremiumUserProvider;

  private final Provider<Analytics> analyticsProvider;

  private final Provider<TextPreference> textPreferenceProvider;

  private final Provider<TextColorPreference> textColorPreferenceProvider;

  private final Provider<TextSizePreference> textSizePreferenceProvider;

  private final Provider<TextOpacityPreference> textOpacityPreferenceProvider;

  private final Provider<TextBoldPreference> textBoldPreferenceProvider;

  private final Provider<BrushBlurPreference> brushBlurPreferenceProvider;

  private final Provider<BrushSizePreference> brushSizePreferenceProvider;

  private final Provider<BrushOpacityPreference> brushOpacityPreferenceProvider;

  private final Provider<BrushDrawerPreference> brushDrawerPreferenceProvider;

  private final Provider<BrushColorPreference> brushColorPreferenceProvider;

  private final Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider;

  public CanvasFragmentPresenter_MembersInjector(
      Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TextPreference> textPreferenceProvider,
      Provider<TextColorPreference> textColorPreferenceProvider,
      Provider<TextSizePreference> textSizePreferenceProvider,
      Provider<TextOpacityPreference> textOpacityPreferenceProvider,
      Provider<TextBoldPreference> textBoldPreferenceProvider,
      Provider<BrushBlurPreference> brushBlurPreferenceProvider,
      Provider<BrushSizePreference> brushSizePreferenceProvider,
      Provider<BrushOpacityPreference> brushOpacityPreferenceProvider,
      Provider<BrushDrawerPreference> brushDrawerPreferenceProvider,
      Provider<BrushColorPreference> brushColorPreferenceProvider,
      Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    assert saveBuilderProvider != null;
    this.saveBuilderProvider = saveBuilderProvider;
    assert deleteBuilderProvider != null;
    this.deleteBuilderProvider = deleteBuilderProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert textPreferenceProvider != null;
    this.textPreferenceProvider = textPreferenceProvider;
    assert textColorPreferenceProvider != null;
    this.textColorPreferenceProvider = textColorPreferenceProvider;
    assert textSizePreferenceProvider != null;
    this.textSizePreferenceProvider = textSizePreferenceProvider;
    assert textOpacityPreferenceProvider != null;
    this.textOpacityPreferenceProvider = textOpacityPreferenceProvider;
    assert textBoldPreferenceProvider != null;
    this.textBoldPreferenceProvider = textBoldPreferenceProvider;
    assert brushBlurPreferenceProvider != null;
    this.brushBlurPreferenceProvider = brushBlurPreferenceProvider;
    assert brushSizePreferenceProvider != null;
    this.brushSizePreferenceProvider = brushSizePreferenceProvider;
    assert brushOpacityPreferenceProvider != null;
    this.brushOpacityPreferenceProvider = brushOpacityPreferenceProvider;
    assert brushDrawerPreferenceProvider != null;
    this.brushDrawerPreferenceProvider = brushDrawerPreferenceProvider;
    assert brushColorPreferenceProvider != null;
    this.brushColorPreferenceProvider = brushColorPreferenceProvider;
    assert changesNotSavedDialogProvider != null;
    this.changesNotSavedDialogProvider = changesNotSavedDialogProvider;
  }

  public static MembersInjector<CanvasFragmentPresenter> create(
      Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<Analytics> analyticsProvider,
      Provider<TextPreference> textPreferenceProvider,
      Provider<TextColorPreference> textColorPreferenceProvider,
      Provider<TextSizePreference> textSizePreferenceProvider,
      Provider<TextOpacityPreference> textOpacityPreferenceProvider,
      Provider<TextBoldPreference> textBoldPreferenceProvider,
      Provider<BrushBlurPreference> brushBlurPreferenceProvider,
      Provider<BrushSizePreference> brushSizePreferenceProvider,
      Provider<BrushOpacityPreference> brushOpacityPreferenceProvider,
      Provider<BrushDrawerPreference> brushDrawerPreferenceProvider,
      Provider<BrushColorPreference> brushColorPreferenceProvider,
      Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    return new CanvasFragmentPresenter_MembersInjector(
        saveBuilderProvider,
        deleteBuilderProvider,
        isPremiumUserProvider,
        analyticsProvider,
        textPreferenceProvider,
        textColorPreferenceProvider,
        textSizePreferenceProvider,
        textOpacityPreferenceProvider,
        textBoldPreferenceProvider,
        brushBlurPreferenceProvider,
        brushSizePreferenceProvider,
        brushOpacityPreferenceProvider,
        brushDrawerPreferenceProvider,
        brushColorPreferenceProvider,
        changesNotSavedDialogProvider);
  }

  @Override
  public void injectMembers(CanvasFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.saveBuilder = saveBuilderProvider.get();
    instance.deleteBuilder = deleteBuilderProvider.get();
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.textPreference = textPreferenceProvider.get();
    instance.textColorPreference = textColorPreferenceProvider.get();
    instance.textSizePreference = textSizePreferenceProvider.get();
    instance.textOpacityPreference = textOpacityPreferenceProvider.get();
    instance.textBoldPreference = textBoldPreferenceProvider.get();
    instance.brushBlurPreference = brushBlurPreferenceProvider.get();
    instance.brushSizePreference = brushSizePreferenceProvider.get();
    instance.brushOpacityPreference = brushOpacityPreferenceProvider.get();
    instance.brushDrawerPreference = brushDrawerPreferenceProvider.get();
    instance.brushColorPreference = brushColorPreferenceProvider.get();
    instance.changesNotSavedDialog = changesNotSavedDialogProvider.get();
  }

  public static void injectAnalytics(
      CanvasFragmentPresenter instance, Provider<Analytics> analyticsProvider) {
    instance.analytics = analyticsProvider.get();
  }

  public static void injectTextPreference(
      CanvasFragmentPresenter instance, Provider<TextPreference> textPreferenceProvider) {
    instance.textPreference = textPreferenceProvider.get();
  }

  public static void injectTextColorPreference(
      CanvasFragmentPresenter instance, Provider<TextColorPreference> textColorPreferenceProvider) {
    instance.textColorPreference = textColorPreferenceProvider.get();
  }

  public static void injectTextSizePreference(
      CanvasFragmentPresenter instance, Provider<TextSizePreference> textSizePreferenceProvider) {
    instance.textSizePreference = textSizePreferenceProvider.get();
  }

  public static void injectTextOpacityPreference(
      CanvasFragmentPresenter instance, Provider<TextOpacityPreference> textOpacityPreferenceProvider) {
    instance.textOpacityPreference = textOpacityPreferenceProvider.get();
  }

  public static void injectTextBoldPreference(
      CanvasFragmentPresenter instance, Provider<TextBoldPreference> textBoldPreferenceProvider) {
    instance.textBoldPreference = textBoldPreferenceProvider.get();
  }

  public static void injectBrushBlurPreference(
      CanvasFragmentPresenter instance, Provider<BrushBlurPreference> brushBlurPreferenceProvider) {
    instance.brushBlurPreference = brushBlurPreferenceProvider.get();
  }

  public static void injectBrushSizePreference(
      CanvasFragmentPresenter instance, Provider<BrushSizePreference> brushSizePreferenceProvider) {
    instance.brushSizePreference = brushSizePreferenceProvider.get();
  }

  public static void injectBrushOpacityPreference(
      CanvasFragmentPresenter instance, Provider<BrushOpacityPreference> brushOpacityPreferenceProvider) {
    instance.brushOpacityPreference = brushOpacityPreferenceProvider.get();
  }

  public static void injectBrushDrawerPreference(
      CanvasFragmentPresenter instance, Provider<BrushDrawerPreference> brushDrawerPreferenceProvider) {
    instance.brushDrawerPreference = brushDrawerPreferenceProvider.get();
  }

  public static void injectBrushColorPreference(
      CanvasFragmentPresenter instance, Provider<BrushColorPreference> brushColorPreferenceProvider) {
    instance.brushColorPreference = brushColorPreferenceProvider.get();
  }

  public static void injectChangesNotSavedDialog(
      CanvasFragmentPresenter instance, Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    instance.changesNotSavedDialog = changesNotSavedDialogProvider.get();
  }
}
