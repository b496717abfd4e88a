// Stand-in for the colour-picker library the app calls as e.a.a.k.b, which no registry here serves:
// a small working replacement, written from the callers, built from plain SeekBars.
package e.a.a;

/** Holder of the wheel-type choice. */
public class c_2 {
    /** Wheel type; the stand-in draws the same sliders for both. */
    public enum c_3 {
        CIRCLE,
        FLOWER
    }
}
