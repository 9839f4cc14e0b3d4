/*
 * Dagger members injector for ApplyFiltersFragmentPresenter. It holds one provider for each
 * injected field and, on each injectMembers call, pulls a value from each provider and writes it
 * into the presenter. That includes the save, delete and premium fields, which the presenter does
 * not declare and so gets from AbstractBitmapSaverPresenter.
 */
package com.tools.screenshot.editing.ui.fragments;

import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SaveBitmapHandler;
import com.tools.screenshot.helpers.ui.dialogs.ChangesNotSavedDialog;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyFiltersFragmentPresenter_MembersInjector
    implements MembersInjector<ApplyFiltersFragmentPresenter> {
  private final Provider<SaveBitmapHandler.Builder> saveBuilderProvider;
  private final Provider<DeleteHandler.Builder> deleteBuilderProvider;
  private final Provider<Boolean> isPremiumUserProvider;
  private final Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider;

  public ApplyFiltersFragmentPresenter_MembersInjector(
      Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    // These null checks run only when assertions are enabled; otherwise a null provider surfaces
    // later, when get() is called.
    assert saveBuilderProvider != null;
    this.saveBuilderProvider = saveBuilderProvider;
    assert deleteBuilderProvider != null;
    this.deleteBuilderProvider = deleteBuilderProvider;
    assert isPremiumUserProvider != null;
    this.isPremiumUserProvider = isPremiumUserProvider;
    assert changesNotSavedDialogProvider != null;
    this.changesNotSavedDialogProvider = changesNotSavedDialogProvider;
  }

  /**
   * Static factory that passes the four providers straight to the constructor.
   */
  public static MembersInjector<ApplyFiltersFragmentPresenter> create(
      Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
      Provider<DeleteHandler.Builder> deleteBuilderProvider,
      Provider<Boolean> isPremiumUserProvider,
      Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    return new ApplyFiltersFragmentPresenter_MembersInjector(
        saveBuilderProvider, deleteBuilderProvider, isPremiumUserProvider, changesNotSavedDialogProvider);
  }

  @Override
  public void injectMembers(ApplyFiltersFragmentPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.saveBuilder = saveBuilderProvider.get();
    instance.deleteBuilder = deleteBuilderProvider.get();
    instance.isPremiumUser = isPremiumUserProvider.get();
    instance.changesNotSavedDialog = changesNotSavedDialogProvider.get();
  }

  /**
   * Sets only the dialog field, leaving the other three fields untouched.
   */
  public static void injectChangesNotSavedDialog(
      ApplyFiltersFragmentPresenter instance,
      Provider<ChangesNotSavedDialog> changesNotSavedDialogProvider) {
    instance.changesNotSavedDialog = changesNotSavedDialogProvider.get();
  }
}
