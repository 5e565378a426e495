/*
 * Enum with one constant, SUCCESS, pairing status code 0 with a message; its getters are visible
 * only inside this package.
 */
package ae.jalderio.idcard.toolkit.dsig;

/**
 * Status of a successful signature service operation.
 */
enum Constants {

	SUCCESS(0, "Method execution is successful");

	private final int code;
	private final String message;

	Constants(int code, String message) {
		this.code = code;
		this.message = message;
	}

	int getCode() {
		return code;
	}

	String getMessage() {
		return message;
	}
}
