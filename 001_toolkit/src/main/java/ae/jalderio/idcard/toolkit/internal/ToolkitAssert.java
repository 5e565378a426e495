package ae.jalderio.idcard.toolkit.internal;

import ae.jalderio.idcard.toolkit.CardReader;
import ae.jalderio.idcard.toolkit.ToolkitException;

/**
 * Contains utility methods to verify correctness of system state.
 */
public abstract class ToolkitAssert {
	
  /**
   * Asserts whether the argument is either null or empty, and throws an
   * {@link IllegalArgumentException} if it is.
   * @param argumentValue the value of the argument
   * @param argumentName the name of the argument
   * @throws IllegalArgumentException if the value is either null or empty
   */
  public static void notNullOrEmpty(String argumentValue, String argumentName) {
    if (argumentValue == null || argumentValue.isEmpty()) {
      throw new IllegalArgumentException(argumentName +  " must not be null or empty");
    }
  }
  
  /**
   * Asserts whether the argument is either null or empty, and throws an
   * {@link IllegalArgumentException} if it is.
   * @param argumentValue the value of the argument
   * @param argumentName the name of the argument
   * @throws IllegalArgumentException if the value is either null or empty
   */
  public static void notNullOrEmpty(byte[] argumentValue, String argumentName) {
    if (argumentValue == null || argumentValue.length == 0) {
      throw new IllegalArgumentException(argumentName +  " must not be null or empty");
    }
  }
  
  /**
   * Asserts whether the argument is null, and throws an
   * {@link IllegalArgumentException} if it is.
   * @param argumentValue the value of the argument
   * @param argumentName the name of the argument
   * @throws IllegalArgumentException if the value is null
   */
  public static void notNullOrEmpty(Object argumentValue, String argumentName) {
    // Chosen only when the static type is neither String nor byte[]. A String passed as an
    // Object-typed expression passes this check even when it is empty.
    if (argumentValue == null ) {
      throw new IllegalArgumentException(argumentName +  " must not be null or empty");
    }
  }
  
  /**
   * Throws {@link ToolkitException} if the card is not connected.
   * @param cardReader the card reader instance
   * @throws ToolkitException if the card is not connected
   */
  public static void connected(CardReader cardReader) throws ToolkitException {
    // A null reader is treated the same as a disconnected one.
    if (cardReader == null || !cardReader.isConnected()) {
      throw new ToolkitException(ErrorCode.CARD_NOT_CONNECTED);
    }
  }

  /**
   * Throws {@link ToolkitException} if the result represents an error.
   * @param result the response result to verify
   * @throws ToolkitException if an error exists
   */
  public static void success(Result result) throws ToolkitException {
    
	if (null == result) {
		throw new ToolkitException(ErrorCode.UNSPECIFIED);
    }
	    
	if (result.isError()) {
      // NO_VALUE (-1) marks absent detail. Any other intData, including the default 0, selects
      // this constructor, and a null message is passed through as is.
      if (result.getIntData() != Result.NO_VALUE) {
        
        throw new ToolkitException(result.getMessage(), 
            result.getStatus(), result.getIntData(), result.getStringData());
      }
      // With neither intData nor a message, the status is dropped and only UNSPECIFIED is
      // reported.
      if (null == result.getMessage()) {
        throw new ToolkitException(ErrorCode.UNSPECIFIED);
      }
      throw new ToolkitException(result.getMessage(), result.getStatus(), 
          Result.NO_VALUE, result.getStringData());
    }
  }
}
