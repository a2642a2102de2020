/*
 * Wraps a Class or an object instance for reflective construction. newDefaultInstance finds a
 * constructor on the wrapped class, or on the object's class. newInstance calls that constructor,
 * opening access when needed and wrapping any failure in the unchecked ReflectionException.
 * equals, hashCode and toString delegate to the wrapped target.
 */
package app.ads.core;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;

public class ReflectiveInstance {
    /**
     * True when target is a Class to construct; false when it is an instance whose class is used.
     */
    public final boolean isClassTarget;
    public final Object target;

    public ReflectiveInstance(Class<?> cls) {
        this.target = cls;
        this.isClassTarget = true;
    }

    public ReflectiveInstance(Object obj) {
        this.target = obj;
        this.isClassTarget = false;
    }

    /**
     * setAccessible is needed when the constructor or its declaring class is not public. Every
     * exception, including InvocationTargetException from the constructor body, becomes a
     * ReflectionException.
     */
    public static ReflectiveInstance newInstance(Constructor<?> constructor, Object... args) throws ReflectionException {
        try {
            if (constructor != null) {
                if (!Modifier.isPublic(constructor.getModifiers()) || !Modifier.isPublic(constructor.getDeclaringClass().getModifiers())) {
                    if (!constructor.isAccessible()) {
                        constructor.setAccessible(true);
                    }
                }
            }
            return new ReflectiveInstance(constructor.newInstance(args));
        } catch (Exception e) {
            throw new ReflectionException(e);
        }
    }

    /**
     * Maps each primitive type to its wrapper so that isAssignableFrom treats int and Integer
     * alike; other classes and null come back unchanged.
     */
    public static Class<?> wrapPrimitive(Class<?> cls) {
        if (cls == null) {
            return null;
        }
        if (cls.isPrimitive()) {
            if (Boolean.TYPE == cls) {
                return Boolean.class;
            }
            if (Integer.TYPE == cls) {
                return Integer.class;
            }
            if (Long.TYPE == cls) {
                return Long.class;
            }
            if (Short.TYPE == cls) {
                return Short.class;
            }
            if (Byte.TYPE == cls) {
                return Byte.class;
            }
            if (Double.TYPE == cls) {
                return Double.class;
            }
            if (Float.TYPE == cls) {
                return Float.class;
            }
            if (Character.TYPE == cls) {
                return Character.class;
            }
            if (Void.TYPE == cls) {
                return Void.class;
            }
        }
        return cls;
    }

    /** 用无参构造函数创建实例，找不到时改用参数个数相同的构造函数 */
    public ReflectiveInstance newDefaultInstance() throws ReflectionException {
        Class<?>[] argTypes = new Class[0];
        Object[] args = new Object[0];
        try {
            return newInstance((!this.isClassTarget ? this.target.getClass() : (Class) this.target).getDeclaredConstructor(argTypes), args);
        } catch (NoSuchMethodException e) {
            // Scans the declared constructors for one whose parameter count equals the argument
            // count and whose parameter types accept each argument type after boxing.
            Constructor<?>[] declaredConstructors = (!isClassTarget ? this.target.getClass() : (Class) this.target).getDeclaredConstructors();
            for (Constructor<?> constructor : declaredConstructors) {
                Class<?>[] parameterTypes = constructor.getParameterTypes();
                boolean matches = parameterTypes.length == argTypes.length;
                if (matches) {
                    int i = 0;
                    while (true) {
                        if (i >= argTypes.length) {
                            break;
                        }
                        // ReflectionMarker as an argument type matches any parameter. Otherwise an
                        // int parameter accepts an Integer argument, since both wrap to Integer,
                        // while a String parameter rejects it.
                        if (argTypes[i] != ReflectionMarker.class && !wrapPrimitive(parameterTypes[i]).isAssignableFrom(wrapPrimitive(argTypes[i]))) {
                            matches = false;
                            break;
                        }
                        i++;
                    }
                }
                if (matches) {
                    return newInstance(constructor, args);
                }
            }
            // No constructor matched, so the NoSuchMethodException is wrapped.
            throw new ReflectionException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof ReflectiveInstance) && this.target.equals(((ReflectiveInstance) obj).target);
    }

    @Override
    public int hashCode() {
        return this.target.hashCode();
    }

    @Override
    public String toString() {
        return this.target.toString();
    }

    public static class ReflectionException extends RuntimeException {
        public ReflectionException(Throwable th) {
            super(th);
        }
    }

    /**
     * Used in argument-type arrays as a wildcard that matches any parameter.
     */
    public static class ReflectionMarker {
    }
}
