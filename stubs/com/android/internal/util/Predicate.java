// Replacement for the hidden framework interface com.android.internal.util.Predicate, which the
// android-all 15 runtime no longer holds: a test on one value.
package com.android.internal.util;

public interface Predicate<T> {

    boolean apply(T t);
}
