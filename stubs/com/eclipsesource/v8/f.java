package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's JavaScript array handle: the values pushed in order, handed to Mozilla Rhino
 * as function arguments or, when nested, as a script array.
 */
public class f extends j {
    final List<Object> values = new ArrayList<>();

    public f(V8 runtime) {
        super(runtime);
    }

    public f a(String value) {
        values.add(value);
        return this;
    }

    public f a(boolean value) {
        values.add(value);
        return this;
    }

    public f a(double value) {
        values.add(value);
        return this;
    }

    public f b(int value) {
        values.add(value);
        return this;
    }

    public f a(f value) {
        values.add(value);
        return this;
    }

    Object[] toScript(Context cx, Scriptable scope) {
        Object[] args = new Object[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = values.get(i);
            args[i] = value instanceof f
                    ? cx.newArray(scope, ((f) value).toScript(cx, scope))
                    : Context.javaToJS(value, scope);
        }
        return args;
    }

    @Override
    public j g_() {
        f copy = new f(runtime);
        copy.values.addAll(values);
        return copy;
    }
}
