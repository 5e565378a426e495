/*
 * Gates printf-formatted log output behind a static switch that starts disabled, writing to a
 * replaceable stream that defaults to standard output.
 */
package ae.jalderio.idcard.toolkit.util;

import java.io.PrintStream;

public abstract class Console {
private static boolean enabled;
private static PrintStream out = System.out;

public static void setEnabled(boolean enabled)
{
    Console.enabled = enabled;
}

public static void setPrintStream(PrintStream out)
{
    Console.out = out;
}
public static void log(String message, Object... args)
{
    if (enabled)
        out.printf(message, args);
}

private Console()
{
}
}
