package app.audio;

/** The interceptor element, kept last in a combined context under the key e.g. */
public interface f_2 extends g_2 {
}
