package com.eclipsesource.v8;

import java.lang.reflect.Method;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's JavaScript object handle, backed by a Mozilla Rhino object. Java methods
 * registered on it are callable from scripts under the given name.
 */
public class V8Object extends V8Value {
    final Scriptable object;

    public V8Object(V8 runtime) {
        this(runtime, runtime.context.newObject(runtime.scope));
    }

    V8Object(V8 runtime, Scriptable object) {
        super(runtime);
        this.object = object;
    }

    /**
     * Makes receiver.methodName(parameterTypes) callable as this object's jsName; script arguments
     * are converted to the parameter types and the result back to a script value.
     */
    public V8Object registerJavaMethod(final Object receiver, String methodName, String jsName,
            Class<?>[] parameterTypes) {
        final Method method;
        try {
            method = receiver.getClass().getMethod(methodName, parameterTypes);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(e);
        }
        method.setAccessible(true);
        final Class<?>[] types = parameterTypes.clone();
        object.put(jsName, object, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
                Object[] javaArgs = new Object[types.length];
                for (int i = 0; i < types.length; i++) {
                    javaArgs[i] = i < args.length ? Context.jsToJava(args[i], types[i]) : null;
                }
                try {
                    return Context.javaToJS(method.invoke(receiver, javaArgs), scope);
                } catch (Exception e) {
                    throw Context.throwAsScriptRuntimeEx(e);
                }
            }
        });
        return this;
    }

    @Override
    public V8Value twin() {
        return new V8Object(runtime, object);
    }
}
