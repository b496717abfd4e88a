// Stand-in for the app-update dialog library the app calls as e.c.a.a.a, which no registry here serves:
// a small working replacement, written from the callers, whose stand-in store only knows the installed version.
package e.c.a.a.m;

/** Which store the updater asks for the newest version. */
public enum d_2 {
    GOOGLE_PLAY
}
