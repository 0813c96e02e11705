package com.telmerex.util;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Creates instances of classes named by configuration.
 */
public final class ReflectionUtil {

    private ReflectionUtil() {
    }

    /**
     * Creates an instance through the first public constructor whose parameters accept the
     * runtime types of the arguments.
     *
     * @param className    fully qualified class name
     * @param expectedType type the instance must have
     * @param args         constructor arguments, may be empty
     * @throws TelmerexReflectionException when the class cannot be found, has the wrong type, has
     *                                     no matching constructor, or its constructor fails
     */
    public static Object loadClassInstance(String className, Class<?> expectedType, Object[] args)
            throws TelmerexReflectionException {
        Class<?> type = loadClass(className, expectedType);
        // getConstructors returns constructors in no particular order. When two accept the
        // arguments, either may be used.
        for (Constructor<?> constructor : type.getConstructors()) {
            if (accepts(constructor.getParameterTypes(), args)) {
                return newInstance(constructor, args);
            }
        }
        throw new TelmerexReflectionException("No public constructor of " + className + " accepts the given arguments");
    }

    /**
     * Creates an instance through the public constructor with exactly the given parameter types.
     *
     * @throws TelmerexReflectionException as {@link #loadClassInstance(String, Class, Object[])}
     */
    public static Object loadClassInstanceWithTypes(String className, Class<?> expectedType, Class<?>[] types, Object[] args)
            throws TelmerexReflectionException {
        Class<?> type = loadClass(className, expectedType);
        try {
            // getConstructor matches the types exactly, not by assignability. The arguments are
            // checked only when the constructor is invoked.
            return newInstance(type.getConstructor(types), args);
        } catch (NoSuchMethodException e) {
            throw new TelmerexReflectionException("No public constructor with the given parameter types in " + className, e);
        }
    }

    private static Class<?> loadClass(String className, Class<?> expectedType) throws TelmerexReflectionException {
        if (className == null) {
            throw new TelmerexReflectionException("No class name given");
        }
        Class<?> type;
        try {
            // Loads and initializes the class through this class's loader. A failing static
            // initializer shows up here as a LinkageError.
            type = Class.forName(className);
        } catch (ClassNotFoundException | LinkageError e) {
            throw new TelmerexReflectionException("Unable to load class " + className, e);
        }
        // Checked before any constructor runs, so a class of the wrong type is never instantiated.
        if (!expectedType.isAssignableFrom(type)) {
            throw new TelmerexReflectionException("Class " + className + " is not a " + expectedType.getName());
        }
        return type;
    }

    private static boolean accepts(Class<?>[] parameterTypes, Object[] args) {
        if (parameterTypes.length != args.length) {
            return false;
        }
        for (int i = 0; i < args.length; i++) {
            // A null argument fits any reference parameter. A primitive parameter takes no
            // argument here, because isInstance is false for primitive classes, so such
            // constructors go through loadClassInstanceWithTypes.
            if (args[i] == null ? parameterTypes[i].isPrimitive() : !parameterTypes[i].isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Object newInstance(Constructor<?> constructor, Object[] args) throws TelmerexReflectionException {
        try {
            return constructor.newInstance(args);
        } catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper, so the cause is what the constructor itself threw.
            throw new TelmerexReflectionException("Constructor of " + constructor.getDeclaringClass().getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            // Covers abstract classes, inaccessible constructors and arguments the parameters
            // reject.
            throw new TelmerexReflectionException("Unable to instantiate " + constructor.getDeclaringClass().getName(), e);
        }
    }
}
