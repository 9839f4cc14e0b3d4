package com.tools.screenshot.analytics;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class AnalyticsModule {

    @Provides
    @Singleton
    Analytics analytics() {
        return new AnswersAnalytics();
    }
}
