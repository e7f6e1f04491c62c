package me.charity.core.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the type arguments a screen class gives its generic bases: the binding type VB the base
 * screens inflate, and the presenter type P the injection builds.
 */
public final class TypeArguments {

    private TypeArguments() {
    }

    /** Every type variable of cls's superclasses, mapped to what cls and its supers give it. */
    public static Map<TypeVariable<?>, Type> of(Class<?> cls) {
        Map<TypeVariable<?>, Type> map = new HashMap<>();
        // Walks down from cls, so the arguments a class passes up may use variables the classes
        // below it already fixed.
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) superType;
                TypeVariable<?>[] params = ((Class<?>) pt.getRawType()).getTypeParameters();
                Type[] args = pt.getActualTypeArguments();
                for (int i = 0; i < params.length && i < args.length; i++) {
                    map.put(params[i], resolve(args[i], map));
                }
            }
        }
        return map;
    }

    public static Type resolve(Type type, Map<TypeVariable<?>, Type> map) {
        while (type instanceof TypeVariable && map.containsKey(type)) {
            type = map.get(type);
        }
        return type;
    }

    /** The class of a (resolved) type: a type variable left open gives its bound. */
    public static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        } else if (type instanceof ParameterizedType) {
            return rawClass(((ParameterizedType) type).getRawType());
        } else if (type instanceof GenericArrayType) {
            Class<?> component = rawClass(((GenericArrayType) type).getGenericComponentType());
            return java.lang.reflect.Array.newInstance(component, 0).getClass();
        } else if (type instanceof TypeVariable) {
            return rawClass(((TypeVariable<?>) type).getBounds()[0]);
        } else if (type instanceof WildcardType) {
            return rawClass(((WildcardType) type).getUpperBounds()[0]);
        }
        return Object.class;
    }

    /** The class that cls gives as type parameter index of the generic class base. */
    public static Class<?> argument(Class<?> cls, Class<?> base, int index) {
        return rawClass(resolve(base.getTypeParameters()[index], of(cls)));
    }

    /** Inflates the binding class that screen gives base as its first type argument (VB). */
    @SuppressWarnings("unchecked")
    public static <VB extends ViewBinding> VB inflateBinding(Object screen, Class<?> base,
            LayoutInflater inflater, ViewGroup parent) {
        Class<?> bindingClass = argument(screen.getClass(), base, 0);
        try {
            return (VB) bindingClass
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inflate " + bindingClass.getName()
                    + " for " + screen.getClass().getName(), e);
        }
    }
}
