/*
 * Requires the parsed response's data element to be tagged DeviceRegistrationID and keeps its text
 * content as the registration ID.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;

import org.w3c.dom.Element;

/**
 * Data class for response of Register Device method.
 *
 */
public class RegisterDeviceResponse extends ToolkitResponse {

	private final String deviceRegistrationID;

	public RegisterDeviceResponse(String xmlString) throws ToolkitException {
		super(xmlString);

		Element responseDataElement = getResponseDataElement();
		Assert.elementTagNameEquals(responseDataElement, "DeviceRegistrationID");

		String deviceRegistrationID = responseDataElement.getTextContent();
		// Checked before the final field is assigned, so no instance holds an ID that failed this
		// check.
		Assert.notNullOrEmpty(deviceRegistrationID, "Device Registration ID");

		this.deviceRegistrationID = deviceRegistrationID;
	}

	/**
	 * @return the deviceRegistrationID
	 */
	public String getDeviceRegistrationID() {
		return deviceRegistrationID;
	}
}
