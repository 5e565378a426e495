/*
 * Swaps System.out for an in-memory buffer while Application.main runs with no arguments, then
 * expects the captured text to contain 1.0.4.
 */
package ae.jalderio.idcard.toolkit.dsig;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class ApplicationTest {

    @Test
    public void mainPrintsTheVersionBanner() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            Application.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("1.0.4"));
    }
}
