package app.audio;

public final class e implements h_2 {
    /**
     * The single shared key that b_2 uses to find and move the interceptor element.
     */
    public static final e g = new e();
}
