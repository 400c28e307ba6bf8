package app.common;

import e.g_2;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public volatile Object _value;
    public t5.a_2<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(t5.a_2 initializer, Object lock, int flags) {
        this.initializer = initializer;
        this._value = g_2.D;
        this.lock = this;
    }

    @Override
    public String toString() {
        return this._value != g_2.D ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        Object value = this._value;
        g_2 uninitialized = g_2.D;
        if (value != uninitialized) {
            return (T) value;
        }
        Object result;
        synchronized (this.lock) {
            // Re-reading under the lock stops a thread that waited on the lock from running the
            // initializer a second time.
            result = this._value;
            if (result == uninitialized) {
                result = this.initializer.a();
                this._value = result;
                // The initializer is dropped once it has run so it can be collected. It is never
                // called again.
                this.initializer = null;
            }
        }
        return (T) result;
    }
}
