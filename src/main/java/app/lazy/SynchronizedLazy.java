/*
 * Computes a value once, on first request, by running the supplied function under a lock, then
 * returns that cached value on every later call.
 */
package app.lazy;

import kotlin.jvm.functions.Function0;

import errors.ErrorReporter;

import java.io.Serializable;

/**
 * Synchronized Lazy implementation.
 */
public final class SynchronizedLazy implements Serializable {

    public Function0 initializer;
    public volatile Object value;

	public final Object lock;
	
    public SynchronizedLazy(Function0 initializer) {
        this.initializer = initializer;
        value = LazyState.UNINITIALIZED;
        lock = this;
    }

    public Object getValue() {
        Object value = this.value;
        // The volatile read lets callers skip the lock once a value has been published.
        if (value != LazyState.UNINITIALIZED)
			return value;
        synchronized (lock) {
            // Re-read under the lock, because another thread may have finished initialization
            // between the first check and entering this block.
            value = this.value;
            if (value == LazyState.UNINITIALIZED) {
                Function0 init = initializer;
                if (init == null) {
					NullPointerException exception =
                                               new NullPointerException();
					ErrorReporter.report(exception);
                    throw exception;
				}
                value = init.invoke();
                this.value = value;
                // Dropping the initializer releases it after a value is stored; if invoke throws,
                // this is never reached, so a later call retries.
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public String toString() {
        // Calls getValue only when a value already exists, so printing never triggers
        // initialization.
        return value != LazyState.UNINITIALIZED ? String.valueOf(getValue())
                                                : "Lazy value not initialized yet.";
    }
}
