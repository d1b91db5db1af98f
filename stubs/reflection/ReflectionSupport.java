// Stand-in for a Gson internal: holds only the members the app's code calls.
package reflection;

import java.lang.reflect.Constructor;

public class ReflectionSupport {
    public static String describeConstructor(Constructor<?> constructor) {
        return String.valueOf(constructor);
    }
}
