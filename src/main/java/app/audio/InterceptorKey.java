package app.audio;

public final class InterceptorKey implements ContextKey {
    /**
     * The single shared key that ContextFold uses to find and move the interceptor element.
     */
    public static final InterceptorKey INSTANCE = new InterceptorKey();
}
