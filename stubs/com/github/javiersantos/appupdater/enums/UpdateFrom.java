// Stand-in for the app-update dialog library com.github.javiersantos.appupdater, which no registry here serves:
// a small working replacement, written from the callers, whose stand-in store only knows the installed version.
package com.github.javiersantos.appupdater.enums;

/** Which store the updater asks for the newest version. */
public enum UpdateFrom {
    /**
     * Sole value here; the library's enum has more.
     */
    GOOGLE_PLAY
}
