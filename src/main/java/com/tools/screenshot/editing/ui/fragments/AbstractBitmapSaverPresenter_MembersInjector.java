/*
 * Fills the presenter's three injected fields from Dagger providers. The constructor, or create,
 * stores one Provider per field, and injectMembers asks each one for a value on every call and
 * writes it straight into the presenter's package-private fields. Sharing the presenter's package
 * is what allows that direct field access. Each static inject method sets one field the same way,
 * without needing an instance of this class.
 */
package com.tools.screenshot.editing.ui.fragments;

import com.tools.screenshot.helpers.DeleteHandler;
import com.tools.screenshot.helpers.SaveBitmapHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbstractBitmapSaverPresenter_MembersInjector implements MembersInjector<AbstractBitmapSaverPresenter> {
    private final Provider<SaveBitmapHandler.Builder> saveBuilderProvider;

    private final Provider<DeleteHandler.Builder> deleteBuilderProvider;

    private final Provider<Boolean> isPremiumUserProvider;

    public AbstractBitmapSaverPresenter_MembersInjector(
            Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
            Provider<DeleteHandler.Builder> deleteBuilderProvider,
            Provider<Boolean> isPremiumUserProvider) {
        // These checks run only when the JVM has assertions enabled; without them the constructor
        // stores whatever it is given.
        assert saveBuilderProvider != null;
        this.saveBuilderProvider = saveBuilderProvider;
        assert deleteBuilderProvider != null;
        this.deleteBuilderProvider = deleteBuilderProvider;
        assert isPremiumUserProvider != null;
        this.isPremiumUserProvider = isPremiumUserProvider;
    }

    public static MembersInjector<AbstractBitmapSaverPresenter> create(
            Provider<SaveBitmapHandler.Builder> saveBuilderProvider,
            Provider<DeleteHandler.Builder> deleteBuilderProvider,
            Provider<Boolean> isPremiumUserProvider) {
        return new AbstractBitmapSaverPresenter_MembersInjector(
                saveBuilderProvider, deleteBuilderProvider, isPremiumUserProvider);
    }

    @Override
    public void injectMembers(AbstractBitmapSaverPresenter instance) {
        // A null instance is rejected with an explicit exception before any provider is asked for
        // a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.saveBuilder = saveBuilderProvider.get();
        instance.deleteBuilder = deleteBuilderProvider.get();
        // The Boolean from the provider is unboxed into the presenter's primitive field.
        instance.isPremiumUser = isPremiumUserProvider.get();
    }

    /**
     * Each call takes a new value from the provider rather than reusing one obtained by
     * injectMembers.
     */
    public static void injectSaveBuilder(
            AbstractBitmapSaverPresenter instance,
            Provider<SaveBitmapHandler.Builder> saveBuilderProvider) {
        instance.saveBuilder = saveBuilderProvider.get();
    }

    public static void injectDeleteBuilder(
            AbstractBitmapSaverPresenter instance,
            Provider<DeleteHandler.Builder> deleteBuilderProvider) {
        instance.deleteBuilder = deleteBuilderProvider.get();
    }

    public static void injectIsPremiumUser(
            AbstractBitmapSaverPresenter instance,
            Provider<Boolean> isPremiumUserProvider) {
        instance.isPremiumUser = isPremiumUserProvider.get();
    }
}
