// Stand-in for TakePhoto (com.jph.takephoto), which no registry serves: picks or captures a photo through Android's own intents,
// crops it where a crop activity exists, and compresses it to the size asked for.
package com.jph.takephoto.model;

import java.lang.reflect.Method;

/** A TakePhoto call held back until its permissions are answered. */
public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
