/*
 * Prints a fixed version banner, without a trailing newline, and exits.
 */
package ae.jalderio.idcard.toolkit.dsig;

/**
 *
 * Application entry point
 *
 */

public class Application {
	

	public static void main(String[] args) {
		
		System.out.print("*********Verison number 1.0.4****************");
		
	}

}
