package ae.jalderio.idcard.toolkit.dsig;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;

/**
 * Exception raised by the signature service, carrying an error code
 * alongside the message.
 * 
 *
 */
class SignatureServiceException extends Exception {

	/** Unique identifier used during the serialization */
	private static final long serialVersionUID = 1L;
	private long code=ErrorCode.UNSPECIFIED.getCode();
	
	public SignatureServiceException(String message) {
		super(message);
	}
	
	public SignatureServiceException(Exception ex) {
		super(ex);
	}
	
	public SignatureServiceException(String message, ErrorCode code) {
		super(message+"::"+code.getMessage());
		this.code=code.getCode();
	}
	
	public SignatureServiceException(ErrorCode code) {
		this(code.getMessage(), code);
	}
	
	public SignatureServiceException(int code, String message) {
		super(message);
		this.code=code;
	}

	public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}
	
	

}
