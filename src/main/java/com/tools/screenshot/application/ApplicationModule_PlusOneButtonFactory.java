/*
 * Provider that passes each get straight to the module's providePlusOneButton, so each call may
 * build a new button or return null, which the nullable binding allows.
 */
package com.tools.screenshot.application;

import android.support.annotation.Nullable;

import com.google.android.gms.plus.PlusOneButton;

import dagger.internal.Factory;

public final class ApplicationModule_PlusOneButtonFactory
    implements Factory<PlusOneButton> {
  private final ApplicationModule module;

  public ApplicationModule_PlusOneButtonFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override @Nullable
  public PlusOneButton get() {
    return module.providePlusOneButton();
  }

  public static Factory<PlusOneButton> create(ApplicationModule module) {
    return new ApplicationModule_PlusOneButtonFactory(module);
  }

  public static PlusOneButton proxyPlusOneButton(ApplicationModule instance) {
    return instance.providePlusOneButton();
  }
}
