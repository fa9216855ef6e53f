package app.lazy;

import androidx.lifecycle.g0_2;

import errors.ErrorReporter;

import java.io.Serializable;

/**
 * Synchronized Lazy implementation.
 */
public final class SynchronizedLazy implements Serializable {

    public g0_2 initializer;
    public volatile Object value;

	public final Object lock;
	
    public SynchronizedLazy(g0_2 initializer) {
        this.initializer = initializer;
        value = LazyState.UNINITIALIZED;
        lock = this;
    }

    public Object getValue() {
        Object value = this.value;
        if (value != LazyState.UNINITIALIZED)
			return value;
        synchronized (lock) {
            value = this.value;
            if (value == LazyState.UNINITIALIZED) {
                g0_2 init = initializer;
                if (init == null) {
					NullPointerException exception =
                                               new NullPointerException();
					ErrorReporter.report(exception);
                    throw exception;
				}
                value = init.b();
                this.value = value;
                initializer = null;
            }
            return value;
        }
    }

    @Override
    public String toString() {
        return value != LazyState.UNINITIALIZED ? String.valueOf(getValue())
                                                : "Lazy value not initialized yet.";
    }
}
