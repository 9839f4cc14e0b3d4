package com.tools.screenshot.settings;

import android.support.annotation.NonNull;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Makes the paths new screenshots are written to: a time-stamped name in the output directory,
 * ending with the image format as its extension. A name is never handed out twice, and never names
 * a file that already exists.
 */
public class ImageGenerator {

    private static final String PREFIX = "Screenshot_";

    private final File outputDirectory;

    private final String format;

    private final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.ENGLISH);

    private final Set<String> issued = new HashSet<>();

    private String lastStamp;

    public ImageGenerator(@NonNull File outputDirectory, @NonNull String format) {
        this.outputDirectory = outputDirectory;
        this.format = format;
    }

    @NonNull
    public File generateImage() {
        return generateImage(format);
    }

    @NonNull
    public File generateImage(@NonNull String format) {
        return new File(outputDirectory, generateName(format));
    }

    @NonNull
    public String generateName() {
        return generateName(format);
    }

    private synchronized String generateName(String format) {
        String stamp = dateFormat.format(new Date());
        if (!stamp.equals(lastStamp)) {
            issued.clear();
            lastStamp = stamp;
        }

        String name = PREFIX + stamp + "." + format;
        for (int i = 1; issued.contains(name) || new File(outputDirectory, name).exists(); i++) {
            name = String.format(Locale.ENGLISH, "%s%s_%d.%s", PREFIX, stamp, i, format);
        }
        issued.add(name);
        return name;
    }
}
