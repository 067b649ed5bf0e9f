package com.eclipsesource.v8;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Function;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;
import org.mozilla.javascript.Wrapper;

/**
 * Stand-in for J2V8's V8 runtime (the V8 engine binding can't be had): the same calls run the
 * scripts on Mozilla Rhino, interpreted, in one global scope. Like V8, a runtime belongs to the
 * thread that made it with createV8Runtime(); release() releases it there. terminateExecution()
 * stops a running script from any thread.
 */
public class V8 {
    private static final ContextFactory FACTORY = new ContextFactory() {
        @Override
        protected Context makeContext() {
            Context cx = super.makeContext();
            cx.setInstructionObserverThreshold(10000);
            return cx;
        }

        @Override
        protected void observeInstructionCount(Context cx, int instructionCount) {
            Object runtime = cx.getThreadLocal(V8.class);
            if (runtime instanceof V8 && ((V8) runtime).terminated) {
                throw new Error("script terminated");
            }
        }
    };

    final Context context;
    final ScriptableObject scope;
    private final Thread owner;
    private volatile boolean terminated;
    private boolean released;

    private V8() {
        context = FACTORY.enterContext();
        context.setOptimizationLevel(-1);
        context.putThreadLocal(V8.class, this);
        scope = context.initStandardObjects();
        owner = Thread.currentThread();
    }

    /** Creates a runtime on the calling thread. */
    public static V8 createV8Runtime() {
        return new V8();
    }

    /** Runs a script for its effects. */
    public void executeVoidScript(String script) {
        context.evaluateString(scope, script, "script", 1, null);
    }

    /**
     * Runs a script and returns its value: a String, Number or Boolean, a V8Object for an object,
     * or null.
     */
    public Object executeScript(String script, String name, int lineNumber) {
        return toJava(context.evaluateString(scope, script, name, Math.max(lineNumber, 1), null));
    }

    /** Calls a global function and returns its result as text, null when it returns nothing. */
    public String executeStringFunction(String function, V8Array parameters) {
        Object result = call(function, parameters);
        return result == null || result instanceof Undefined ? null : Context.toString(result);
    }

    /** Calls a global function for its effects. */
    public void executeVoidFunction(String function, V8Array parameters) {
        call(function, parameters);
    }

    /** Puts an object into the global scope under key. */
    public void add(String key, V8Object object) {
        scope.put(key, scope, object.object);
    }

    /** Registers a global function that ends the running script once terminateExecution() was called. */
    public void registerJavaMethod(JavaVoidCallback callback, String name) {
        scope.put(name, scope, new BaseFunction() {
            @Override
            public Object call(Context cx, Scriptable callScope, Scriptable thisObj, Object[] args) {
                if (terminated) {
                    throw new Error("script terminated");
                }
                return Undefined.instance;
            }
        });
    }

    /** The lock of this runtime: hasLock() tells whether the calling thread holds it. */
    public Locker getLocker() {
        return new Locker();
    }

    /** Stops the script running on this runtime, from any thread. */
    public void terminateExecution() {
        terminated = true;
    }

    /** Releases the runtime on its own thread. */
    public void release() {
        if (!released && Thread.currentThread() == owner) {
            released = true;
            context.removeThreadLocal(V8.class);
            Context.exit();
        }
    }

    private Object call(String function, V8Array parameters) {
        Object fn = ScriptableObject.getProperty(scope, function);
        if (!(fn instanceof Function)) {
            throw new IllegalStateException("no function " + function);
        }
        Object[] args = parameters == null ? new Object[0] : parameters.toScript(context, scope);
        return ((Function) fn).call(context, scope, scope, args);
    }

    private Object toJava(Object value) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof Wrapper) {
            return ((Wrapper) value).unwrap();
        }
        if (value instanceof Scriptable) {
            return new V8Object(this, (Scriptable) value);
        }
        return value;
    }

    public class Locker {
        public boolean hasLock() {
            return Thread.currentThread() == owner && !released;
        }
    }
}
