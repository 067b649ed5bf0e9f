package com.eclipsesource.v8;

import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

/**
 * Stand-in for J2V8's JavaScript array handle: the values pushed in order, handed to Mozilla Rhino
 * as function arguments or, when nested, as a script array.
 */
public class V8Array extends V8Value {
    final List<Object> values = new ArrayList<>();

    public V8Array(V8 runtime) {
        super(runtime);
    }

    public V8Array push(String value) {
        values.add(value);
        return this;
    }

    public V8Array push(boolean value) {
        values.add(value);
        return this;
    }

    public V8Array push(double value) {
        values.add(value);
        return this;
    }

    public V8Array push(int value) {
        values.add(value);
        return this;
    }

    public V8Array push(V8Array value) {
        values.add(value);
        return this;
    }

    Object[] toScript(Context cx, Scriptable scope) {
        Object[] args = new Object[values.size()];
        for (int i = 0; i < args.length; i++) {
            Object value = values.get(i);
            args[i] = value instanceof V8Array
                    ? cx.newArray(scope, ((V8Array) value).toScript(cx, scope))
                    : Context.javaToJS(value, scope);
        }
        return args;
    }

    @Override
    public V8Value twin() {
        V8Array copy = new V8Array(runtime);
        copy.values.addAll(values);
        return copy;
    }
}
