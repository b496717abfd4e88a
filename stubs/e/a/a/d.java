// Stand-in for the colour-picker library the app calls as e.a.a.k.b, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package e.a.a;

/** Called with the current colour each time the user changes it. */
public interface d {
    void a(int color);
}
