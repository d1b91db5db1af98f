package app.audio;

/** A context element: a context of one element, found under its key. */
public interface g_2 extends i_2 {
    h_2 getKey();
}
