// Stand-in for the app-update dialog library com.github.javiersantos.appupdater, which no registry here serves:
// a small working replacement, written from the callers, whose stand-in store only knows the installed version.
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.github.javiersantos.appupdater.enums.UpdateFrom;

/** Builder-style updater: set the texts, then start() checks the store and shows a dialog. */
public class AppUpdater {
    private final Context context;
    private String title;
    private String content;
    private String updateButton;
    private String dismissButton;
    private String noUpdateText;
    private int iconRes;
    private boolean showIfUpToDate;
    private UpdateFrom store = UpdateFrom.GOOGLE_PLAY;

    public AppUpdater(Context context) {
        this.context = context;
    }

    /** Title of the update dialog. */
    public AppUpdater setTitleOnUpdateAvailable(String title) {
        this.title = title;
        return this;
    }

    /** Which store to ask. */
    public AppUpdater setUpdateFrom(UpdateFrom store) {
        // Kept but never read; the library uses it to pick where to look for updates.
        this.store = store;
        return this;
    }

    /** Content text of the update dialog. */
    public AppUpdater setContentOnUpdateAvailable(String content) {
        this.content = content;
        return this;
    }

    /** Positive button text: opens the store page. */
    public AppUpdater setButtonUpdate(String text) {
        this.updateButton = text;
        return this;
    }

    /** Text shown when nothing newer is offered. */
    public AppUpdater setContentOnUpdateNotAvailable(String text) {
        this.noUpdateText = text;
        return this;
    }

    /** Negative button text: dismisses. */
    public AppUpdater setButtonDismiss(String text) {
        this.dismissButton = text;
        return this;
    }

    /** Drawable resource id of the dialogs' icon. */
    public AppUpdater setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    /** Whether to show the "no update" dialog when nothing newer is offered. */
    public AppUpdater showAppUpdated(boolean show) {
        this.showIfUpToDate = show;
        return this;
    }

    /** Checks the store and shows the matching dialog. */
    public void start() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        String offered = new StandInStore().latestVersion(context);
        if (isNewer(offered, installedVersion())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(updateButton, (d, w) -> openStore())
                    .setNegativeButton(dismissButton, (d, w) -> d.dismiss());
            if (iconRes != 0) {
                builder.setIcon(iconRes);
            }
            builder.show();
        } else if (showIfUpToDate) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setMessage(noUpdateText)
                    .setPositiveButton("OK", (d, w) -> d.dismiss());
            if (iconRes != 0) {
                builder.setIcon(iconRes);
            }
            builder.show();
        }
    }

    private String installedVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    private void openStore() {
        String pkg = context.getPackageName();
        try {
            context.startActivity(viewIntent("market://details?id=" + pkg));
        } catch (ActivityNotFoundException e) {
            context.startActivity(viewIntent("https://play.google.com/store/apps/details?id=" + pkg));
        }
    }

    private Intent viewIntent(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /** True when dotted numeric version {@code offered} is greater than {@code installed}. */
    static boolean isNewer(String offered, String installed) {
        if (offered == null || installed == null) {
            return false;
        }
        String[] o = offered.trim().split("\\.");
        String[] i = installed.trim().split("\\.");
        for (int k = 0; k < Math.max(o.length, i.length); k++) {
            long ov = k < o.length ? number(o[k]) : 0;
            long iv = k < i.length ? number(i[k]) : 0;
            if (ov != iv) {
                return ov > iv;
            }
        }
        return false;
    }

    /** The leading digits of one version part, 0 when there are none. */
    private static long number(String part) {
        long n = 0;
        for (int k = 0; k < part.length() && Character.isDigit(part.charAt(k)) && k < 18; k++) {
            n = n * 10 + (part.charAt(k) - '0');
        }
        return n;
    }
}
