/*
 * Holds an arbitrary object in a binder base that is constructed with a fixed interface descriptor
 * string.
 */
package wrapper;

import binder.BinderBase;

public final class ObjectWrapper extends BinderBase {

    public final Object value;

    public ObjectWrapper(Object value) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 1);
        this.value = value;
    }
}
