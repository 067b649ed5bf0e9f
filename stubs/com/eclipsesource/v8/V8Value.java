package com.eclipsesource.v8;

/**
 * Stand-in for J2V8's value handle, holding a Mozilla Rhino value of a V8 runtime. twin() gives a
 * second handle to the same value; release() releases this handle.
 */
public abstract class V8Value implements Releasable {
    protected final V8 runtime;
    protected boolean released;

    protected V8Value(V8 runtime) {
        this.runtime = runtime;
    }

    public abstract V8Value twin();

    @Override
    public void release() {
        released = true;
    }
}
