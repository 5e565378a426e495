package ae.jalderio.idcard.toolkit.datamodel;

/**
 * Status of a response.
 *
 */
public enum ResponseStatus {
	/**
	 * There are only three states: success, client-side error and server-side error.
	 */
	SUCCESS, CLIENTERROR, SERVERERROR;
}
