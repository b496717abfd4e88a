// Stand-in for the app-update dialog library com.github.javiersantos.appupdater, which no registry here serves:
// a small working replacement, written from the callers, whose stand-in store only knows the installed version.
package com.github.javiersantos.appupdater;

import android.content.Context;
import android.content.pm.PackageManager;

/** The store the updater asks: it only knows the version that is installed. */
public class StandInStore {
    /** The app's own versionName, or null when it cannot be read. */
    public String latestVersion(Context ctx) {
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }
}
