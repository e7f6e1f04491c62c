/*
 * Reflection helpers. One tells whether a class is a primitive, String or a boxed wrapper. The
 * other reduces a parameterized type to its raw class.
 */
package reflection;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {
    /**
     * void.class counts as primitive and Void is listed too; arrays, enums and every other class
     * give false.
     */
    public static boolean isPlainType(Class<?> type) {
        if (type.isPrimitive()) return true;
        if (type.equals(String.class)) return true;
        if (type.equals(Integer.class)) return true;
        if (type.equals(Long.class)) return true;
        if (type.equals(Double.class)) return true;
        if (type.equals(Float.class)) return true;
        if (type.equals(Boolean.class)) return true;
        if (type.equals(Short.class)) return true;
        if (type.equals(Character.class)) return true;
        if (type.equals(Byte.class)) return true;
        if (type.equals(Void.class)) return true;
        return false;
    }

    public static Class<?> getRawClass(Type type) {

        // Unwraps until a Class remains, so List<String> yields List.class. Wildcards, type
        // variables and generic arrays throw IllegalArgumentException.
        for (; !(type instanceof Class<?>); ) {
            if (type instanceof ParameterizedType) type = ((ParameterizedType) type).getRawType();
            else throw new IllegalArgumentException("TODO");
        }

        return (Class<?>) type;
    }
}
