/*
 * Provides one shared Object instance usable as an identity-compared marker.
 */
package app.lazy;

public final class LazyState {
    public static final Object UNINITIALIZED = new Object();
}
