/*
 * Logs any throwable at error level under the ErrorReporter tag.
 */
package errors;

import android.util.Log;

public final class ErrorReporter {
    public static void report(Throwable throwable) {
        Log.e("ErrorReporter", "Error", throwable);
    }
}
