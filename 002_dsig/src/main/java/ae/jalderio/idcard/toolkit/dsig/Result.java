package ae.jalderio.idcard.toolkit.dsig;

/**
 *
 *
 * Result object with all the content to be returned
 *
 */
public class Result {
	/**
	 * -1 marks a result never given a status; sign methods overwrite it on success.
	 */
	private int status = -1;
	/* result message */
	private byte[] message;

	/**
	 * Starts as an empty array so getByteData never returns null.
	 */
	private byte[] byteData = new byte[0];
	private int verificationStatus = -1;

	/**
	 * @return the message
	 */
	public byte[] getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(final byte[] message) {
		this.message = message;
	}

	/**
	 * @param message
	 *            the message to set
	 */
	public void setMessage(final String message) {
		if (message == null || message.isEmpty()) {
			// Null or empty text is replaced with a fixed placeholder, so the stored message is
			// never empty.
			this.message = "Unspecified Error message".getBytes();
			return;
		}
		this.message = message.getBytes();
	}

	/**
	 * @return the status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * @param status
	 *            the status to set
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * @return the byteData
	 */
	public byte[] getByteData() {
		return byteData;
	}

	/**
	 * @param byteData
	 *            the byteData to set
	 */
	public void setByteData(byte[] byteData) {
		// Null is ignored, keeping the previous data.
		if (byteData == null) {
			return;
		}
		int length = byteData.length;
		// A private copy is kept so later changes to the caller's array do not alter the result.
		this.byteData = new byte[length];
		System.arraycopy(byteData, 0, this.byteData, 0, length);
	}

	/**
	 * @return the verificationStatus
	 */
	public int getVerificationStatus() {
		return verificationStatus;
	}

	/**
	 * @param verificationStatus
	 *            the verificationStatus to set
	 */
	public void setVerificationStatus(int verificationStatus) {
		this.verificationStatus = verificationStatus;
	}
}
