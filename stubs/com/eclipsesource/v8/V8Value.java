package com.eclipsesource.v8;

/**
 * Stand-in for J2V8's value handle, holding a Mozilla Rhino value of a V8 runtime. g_() gives a
 * second handle to the same value; a() releases this handle.
 */
public abstract class V8Value implements Releasable {
    protected final V8 runtime;
    protected boolean released;

    protected V8Value(V8 runtime) {
        this.runtime = runtime;
    }

    public abstract V8Value g_();

    @Override
    public void a() {
        released = true;
    }
}
