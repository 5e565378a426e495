package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;

/**
 * The Class ToolkitException.
 */
public class ToolkitException extends Exception {

	/**
	 * Exception Type
	 */
	public enum ExceptionType {
		/**
		 * Toolkit Error
		 */
		TOOLKIT_ERROR,
		
		/**
		 * PIN Error
		 */
		CARD_PIN_ERROR
	}
	
	/** Serial Version UID. */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Indicates an UNDEFINED value
	 */
	private static final int UNDEFINED = -1;

	/**
	 * Exception Code
	 */
	private int code = ErrorCode.UNSPECIFIED.getCode();
	
	/**
	 * Number of Attempts left
	 */
	private int attemptsLeft;
	
	/**
	 * Exception Type
	 */
	private ExceptionType exceptionType = ExceptionType.TOOLKIT_ERROR;

	/**
	 * String Data
	 */
	private String stringData = null;

	/**
	 * Initializes the ToolkitException with the Message
	 * @param message
	 */
	public ToolkitException(final String message) {
		super(message);
	}

	/**
	 * Initializes the Exception with a cause
	 * @param ex
	 */
	public ToolkitException(final Exception ex) {
		super(ex);
	}

	/**
	 * Initializes the Exception with an error message and code
	 *
	 * @param message The error message
	 * @param code The Error Code
	 */
	public ToolkitException(final String message, final ErrorCode code) {
		super(message);
		this.code = code.getCode();
	}

	/**
	 * Initializes the ToolkitException
	 * @param message Exception Message
	 * @param code Exception code
	 * @param attemptsLeft Number of attempts left (If it is a PIN exception)
	 * @param stringData String data returned from Toolkit
	 */
	public ToolkitException(final String message,
                         	final int code,
                         	final int attemptsLeft,
							final String stringData) {
		// The code is set directly from the int argument, with no ErrorCode lookup.
		this(message);

		this.code = code;

		this.stringData = stringData;

		// -1 marks a non-PIN error; any other value, including 0, makes this a CARD_PIN_ERROR.
		if (attemptsLeft != UNDEFINED) {

			this.attemptsLeft = attemptsLeft;
	
			this.exceptionType = ExceptionType.CARD_PIN_ERROR;
		}
	}

	/**
	 * Initializes the Exception with an error code
	 * @param code The Error Code
	 */
	public ToolkitException(final ErrorCode code){
	    // Uses the default message of the ErrorCode and also stores its code.
	    this(code.getMessage(), code);
    }

	/**
	 * Gets the error code
	 *
	 * @return the error code
	 */
	public long getCode(){
		// The int field is widened to long here.
		return this.code;
	}

	/**
	 * Gets remaining PIN attempts
	 *
	 * @return The number of attempts left
	 */
	public int getAttemptsLeft() {
		// Stays 0 unless the exception was created with an attempts count other than -1.
		return attemptsLeft;
	}

	/**
	 * Gets the exception type
	 *
	 * @return the type of the exception
	 */
	public ExceptionType getExceptionType() {
		return exceptionType;
	}

	/**
	 * Gets the stringData string
	 *
	 * @return the string data returned from Toolkit
	 */
	public String getStringData() {
		return stringData;
	}
}
