/*
 * Creates an instance of a declared type argument by reflection, walking from the object's class
 * up through its superclasses.
 */
package com.ixroro.mall.core.location.tools;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 按子类声明的泛型参数创建实例
 */
public class GenericTypes {

    /**
     * @param index 第几个泛型参数
     * @return 该类型的新实例，取不到或无法创建时为null
     */
    public static Object getTypeArgument(Object object, int index) {
        Class<?> cls = object.getClass();
        while (cls != null) {
            Type type = cls.getGenericSuperclass();
            // The first ancestor whose argument at index is a plain class wins; a type variable, a
            // parameterized argument or a list that is too short moves on to the next superclass.
            // Creation needs an accessible no-argument constructor, otherwise null is returned.
            if (type instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) type).getActualTypeArguments();
                if (index < args.length && args[index] instanceof Class) {
                    try {
                        return ((Class<?>) args[index]).newInstance();
                    } catch (Exception e) {
                        return null;
                    }
                }
            }
            cls = cls.getSuperclass();
        }
        return null;
    }
}
