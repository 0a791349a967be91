// Stand-in for the controlP5 library (0.5-era API), written from the sketches' calls.
package controlP5;

/** A control font; the sketch only keeps a field of this type. */
public class ControlFont {
}
