/*
 * Debug output is off because IS_DEBUG is false; errors always go to standard error, and null or
 * empty messages print as NA.
 */
package ae.jalderio.idcard.toolkit.dsig;

/**
 *
 * This class takes care for the logging
 *
 */

final class Logger {

    private static final boolean IS_DEBUG = false;

    public static void debug(String message) {
        if (!IS_DEBUG) {
            return;
        }
        System.out.println(message != null && !message.isEmpty() ? message : "NA");
    }

    public static void error(String message) {
        System.err.println(message != null && !message.isEmpty() ? message : "NA");
    }

}
