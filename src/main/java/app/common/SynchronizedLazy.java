/*
 * Computes a value on first request and caches it for every later call. A sentinel in the volatile
 * _value field marks "not yet computed", and double-checked locking on this instance lets only one
 * thread run the initializer. The lock field always refers to this instance.
 */
package app.common;

import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;

import java.io.Serializable;

public final class SynchronizedLazy<T> implements Lazy<T>, Serializable {
    public volatile Object _value;
    public Function0<? extends T> initializer;
    public final Object lock;

    public SynchronizedLazy(Function0 initializer, Object lock, int flags) {
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        this.lock = this;
    }

    @Override
    public String toString() {
        // Reports the uninitialized state instead of calling getValue, so printing never triggers
        // the computation.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override
    public T getValue() {
        // The fast path reads the volatile field once, without locking, after the value exists.
        Object value = this._value;
        Object uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        if (value != uninitialized) {
            return (T) value;
        }
        Object result;
        synchronized (this.lock) {
            // Re-reads under the lock because another thread may have finished initializing
            // between the first check and acquiring the lock.
            result = this._value;
            if (result == uninitialized) {
                result = this.initializer.invoke();
                this._value = result;
                // The initializer is dropped once the value is stored, since it can never be
                // called again.
                this.initializer = null;
            }
        }
        return (T) result;
    }
}
