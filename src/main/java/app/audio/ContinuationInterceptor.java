package app.audio;

/** The interceptor element, kept last in a combined context under the key InterceptorKey.INSTANCE. */
public interface ContinuationInterceptor extends ContextElement {
}
