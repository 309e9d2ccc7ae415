package com.mobile.launcher;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * 包装Java反射包。
 *
 */
public class Reflector {
    private final boolean isClass;
    private final Object target;
    /**
     * Creates a {@link Reflector}.
     *
     * @param object the object to be wrapped.
     */
    private Reflector(Object object) {
        target = object;
        isClass = false;
    }
    /**
     * Creates a {@link Reflector} for the given object.
     *
     * @param target the object to be wrapped.
     * @return a {@link Reflector} for the given object.
     */
    public static Reflector wrap(Object target) {
        return new Reflector(target);
    }
    /**
     * Attempts to make the given {@code accessibleObject} accessible and returns the argument.
     *
     * @param accessibleObject the object to be made accessible.
     * @param <T>     the actual type of the object.
     * @return the modified argument
     */
    public static <T extends AccessibleObject> T makeAccessible(T accessibleObject) {
        if (accessibleObject == null) {
            return null;
        }
        if (accessibleObject instanceof Member) {
            Member member = (Member) accessibleObject;
            if (Modifier.isPublic(member.getModifiers())
                    && Modifier.isPublic(member.getDeclaringClass().getModifiers())) {
                return accessibleObject;
            }
        }
        if (!accessibleObject.isAccessible()) {
            accessibleObject.setAccessible(true);
        }
        return accessibleObject;
    }
    private static Reflector invokeMethod(Method method, Object target, Object... args)
            throws ReflectionException {
        try {
            makeAccessible(method);
            if (method.getReturnType() == void.class) {
                method.invoke(target, args);
                return wrap(target);
            } else {
                return wrap(method.invoke(target, args));
            }
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }
    private static Object unwrap(Object object) {
        if (object instanceof Reflector) {
            return ((Reflector) object).get2();
        }
        return object;
    }
    private static Class<?>[] typesOf(Object... values) {
        if (values == null) {
            return new Class[0];
        } else {
            Class<?>[] result = new Class[values.length];
            for (int i = 0; i < values.length; i++) {
                Object value = values[i];
                result[i] = value == null ? NullArg.class : value.getClass();
            }
            return result;
        }
    }
    /**
     * Converts primitive types to object types. For non-primitive types this simply returns the parameter.
     *
     * @param primitiveType the primitive type.
     * @return the equivalent object type.
     */
    public static Class<?> wrapPrimitive(Class<?> primitiveType) {
        if (primitiveType == null) {
            return null;
        }
        if (primitiveType.isPrimitive()) {
            if (boolean.class == primitiveType) {
                return Boolean.class;
            } else if (int.class == primitiveType) {
                return Integer.class;
            } else if (long.class == primitiveType) {
                return Long.class;
            } else if (short.class == primitiveType) {
                return Short.class;
            } else if (byte.class == primitiveType) {
                return Byte.class;
            } else if (double.class == primitiveType) {
                return Double.class;
            } else if (float.class == primitiveType) {
                return Float.class;
            } else if (char.class == primitiveType) {
                return Character.class;
            } else if (void.class == primitiveType) {
                return Void.class;
            }
        }
        return primitiveType;
    }
    /**
     * Gets the unwrapped object.
     *
     * @param <T> the actual type of the object.
     * @return the unwrapped object.
     */
    @SuppressWarnings("unchecked")
    public <T> T get2() {
        return (T) target;
    }
    /**
     * Sets a value to a given field.
     *
     * @param name  the name of the field to set the value.
     * @param value the value to set.
     * @return a self-reference.
     * @throws ReflectionException if the field cannot be set.
     */
    public Reflector setFieldValue(String name, Object value) throws ReflectionException {
        try {
            Field field = findField(name);
            field.setAccessible(true);
            field.set(target, unwrap(value));
            return this;
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }
    /**
     * Gets the value of a field.
     *
     * @param name the name of the field.
     * @return a reference to the field's value.
     * @throws ReflectionException if the value of the field cannot be obtained.
     */
    public Reflector getFieldValue(String name) throws ReflectionException {
        try {
            Field field = findField(name);
            Object value = field.get(target);
            return Reflector.wrap(value);
        } catch (Exception e) {
            throw new ReflectionException(target.getClass().getName(), e);
        }
    }
    private Field findField(String name) throws ReflectionException {
        Class<?> type = type();
        try {
            return type.getField(name);
        } catch (NoSuchFieldException e) {
            do {
                try {
                    return makeAccessible(type.getDeclaredField(name));
                } catch (NoSuchFieldException ignored) {
                    type = type.getSuperclass();
                }
            }
            while (type != null);
            throw new ReflectionException(e);
        }
    }
    /**
     * Invokes a method with parameters.
     *
     * @param name the name of the method to invoke.
     * @param args the arguments to pass to the method call.
     * @return a wrapper of the method's return value, or of the target for void methods.
     * @throws ReflectionException if the method cannot be found or invoked.
     */
    public Reflector call(String name, Object... args) throws ReflectionException {
        Class<?>[] types = typesOf(args);
        try {
            Method method = findMethod(name, types);
            return invokeMethod(method, target, args);
        } catch (NoSuchMethodException e) {
            try {
                Method similarMethod = findSimilarMethod(name, types);
                return invokeMethod(similarMethod, target, args);
            } catch (NoSuchMethodException e2) {
                throw new ReflectionException(e2);
            }
        }
    }
    /**
     * Finds a method with the given name and parameter types.
     *
     * @param name  the name of the method to find.
     * @param types the method's parameter types.
     * @return the found method.
     * @throws NoSuchMethodException if a matching method is not found.
     */
    public Method findMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> type = type();
        try {
            // First try with public methods.
            return type.getMethod(name, types);
        } catch (NoSuchMethodException ignored) {
            // We'll try with non-public methods below.
        }
        do {
            // Try with non-public methods.
            try {
                return type.getDeclaredMethod(name, types);
            } catch (NoSuchMethodException ignored) {
                type = type.getSuperclass();
            }
        }
        while (type != null);
        // if this point is reached, then no method was found.
        throw new NoSuchMethodException();
    }
    private Method findSimilarMethod(String name, Class<?>[] types) throws NoSuchMethodException {
        Class<?> type = type();
        // First find similar method in this class' public methods.
        for (Method method : type.getMethods()) {
            if (matchesMethod(method, name, types)) {
                return method;
            }
        }
        do {
            // We didn't find a match: try with non-public methods within this class' hierarchy.
            for (Method method : type.getDeclaredMethods()) {
                if (matchesMethod(method, name, types)) {
                    return method;
                }
            }
            type = type.getSuperclass();
        } while (type != null);
        String msg = "No similar method " + name + " with params " + Arrays.toString(types)
                + " could be found on type " + type() + ".";
        throw new NoSuchMethodException(msg);
    }
    private boolean matchesMethod(Method method, String name, Class<?>[] types) {
        return method.getName().equals(name) && matchesParams(method.getParameterTypes(), types);
    }
    private boolean matchesParams(Class<?>[] expectedTypes, Class<?>[] actualTypes) {
        if (expectedTypes.length != actualTypes.length) {
            return false;
        }
        for (int i = 0; i < actualTypes.length; i++) {
            if (actualTypes[i] == NullArg.class) {
                continue;
            }
            if (!wrapPrimitive(expectedTypes[i]).isAssignableFrom(wrapPrimitive(actualTypes[i]))) {
                return false;
            }
        }
        return true;
    }
    @Override
    public int hashCode() {
        return target.hashCode();
    }
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Reflector)) {
            return false;
        }
        return target.equals(((Reflector) obj).get2());
    }
    @Override
    public String toString() {
        return target.toString();
    }
    /**
     * Returns the type of the wrapped object.
     *
     * @return the type of the wrapped object.
     */
    public Class<?> type() {
        if (isClass) {
            return (Class<?>) target;
        }
        return target.getClass();
    }
    static class NullArg {
        private NullArg() {
        }
    }
}
