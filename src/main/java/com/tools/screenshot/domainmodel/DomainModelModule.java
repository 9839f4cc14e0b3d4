/*
 * Supplies the pieces of the image domain model and combines them into one ImageDomainModel. The
 * file, media-store and favorites helpers are each built once per scope and then passed, with
 * settings and the screenshot manager, to the domain-model constructor.
 */
package com.tools.screenshot.domainmodel;

import android.content.Context;
import android.graphics.Bitmap;

import com.tools.screenshot.screenshot.manager.ScreenshotManager;
import com.tools.screenshot.settings.ImageGenerator;
import com.tools.screenshot.settings.annotations.ImageFormat;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class DomainModelModule {

    @Provides @Singleton
    FileOperations provideFileDao() {
        return new FileOperations();
    }

    /**
     * Needs the Context binding, which the including component must supply through
     * ApplicationModule.
     */
    @Provides @Singleton
    MediaStoreHelper provideImagesMediaStoreDao(Context context) {
        return new MediaStoreHelper(context);
    }

    @Provides @Singleton
    FavoritesDatabase provideImageDbHelper(Context context) {
        return new FavoritesDatabase(context);
    }

    @Provides @Singleton
    IDomainModel provideDomainModel(Context context,
                                    FileOperations fileOperations,
                                    MediaStoreHelper mediaStoreHelper,
                                    FavoritesDatabase favoritesDatabase,
                                    Bitmap.CompressFormat compressFormat,
                                    ImageGenerator imageGenerator,
                                    ScreenshotManager screenshotManager,
                                    @ImageFormat String[] imageFormats) {
        return new ImageDomainModel(context, fileOperations, mediaStoreHelper, favoritesDatabase,
                compressFormat, imageGenerator, screenshotManager, imageFormats);
    }
}
