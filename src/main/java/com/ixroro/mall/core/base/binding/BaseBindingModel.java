/*
 * Base for observable models that a page creates by reflection from its own generic type arguments
 * and then hands its layout binding through onBind.
 */
package com.ixroro.mall.core.base.binding;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.ViewDataBinding;

import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;

/**
 * 绑定布局的数据模型基类，由页面创建并在布局绑定后回调onBind
 */
public abstract class BaseBindingModel<B extends ViewDataBinding> extends BaseObservable {

    public Context context;

    public abstract void onBind(B binding);

    /**
     * 按宿主类声明的第index个泛型参数创建模型，内部类以宿主为外部实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T create(Object host, int index) {
        Class<?> c = host.getClass();
        // Walks up from the host's runtime class to the first superclass declared with type
        // arguments. For a page extending DataBindingActivity<ActivityFooBinding, FooModel>, index
        // 1 picks FooModel. The host's class chain must contain such a parameterized superclass.
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        Class<T> type = (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[index];
        try {
            // A non-static inner class takes its outer instance as a hidden first constructor
            // argument, so host is passed in; this needs host to be an instance of the enclosing
            // class.
            if (type.getEnclosingClass() != null && !Modifier.isStatic(type.getModifiers())) {
                return type.getDeclaredConstructor(type.getEnclosingClass()).newInstance(host);
            }
            // Otherwise the type needs an accessible no-argument constructor.
            return type.newInstance();
        } catch (Exception e) {
            // Any reflection failure is rethrown unchecked, with the type name in the message.
            throw new RuntimeException("无法创建" + type.getName(), e);
        }
    }
}
