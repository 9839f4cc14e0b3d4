package com.tools.screenshot.billing;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * Marks the boolean that tells whether the user has bought premium.
 */
@Qualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface IsPremiumUser {
}
