package app.audio;

import k4.p_2;

public interface i_2 {

    g_2 d(h_2 key);

    Object f(Object initial, p_2 operation);

    /**
     * Combining with j_2.g returns the other context unchanged, as both j_2 and a_2 implement it.
     */
    i_2 g(i_2 context);

    i_2 j(h_2 key);
}
