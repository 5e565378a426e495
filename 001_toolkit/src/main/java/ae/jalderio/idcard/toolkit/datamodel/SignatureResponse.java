/*
 * Requires the parsed response's data element to be tagged Signature, checks its text and decodes
 * it from Base64 into the stored signature bytes.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.util.Base64Utils;

import org.w3c.dom.Element;

/**
 * Data class for a response holding a Base64 encoded signature.
 *
 */
public class SignatureResponse extends ToolkitResponse {

	private final byte[] signature;

	public SignatureResponse(String xmlString) throws ToolkitException {
		super(xmlString);

		Element responseDataElement = getResponseDataElement();
		Assert.elementTagNameEquals(responseDataElement, "Signature");

		String signedData = responseDataElement.getTextContent();
		Assert.notNullOrEmpty(signedData, "Signed Data");

		this.signature = Base64Utils.decode(signedData);
	}

	/**
	 * @return the signature
	 */
	public byte[] getSignature() {
		// Returns the stored array itself, so changes by a caller are seen by every later caller.
		return signature;
	}
}
