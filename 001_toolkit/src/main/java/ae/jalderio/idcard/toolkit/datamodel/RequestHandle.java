/*
 * Requires the parsed response's data element to be tagged RequestHandle and takes the handle from
 * a child element with the same tag, skipping other children.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import org.w3c.dom.Element;

/*
 *  RequestHandle holds the request handle read from the response
 *
 */
public class RequestHandle extends ToolkitResponse {
	private final String requestHandle;

	public RequestHandle(String xmlString) throws ToolkitException {
		super(xmlString);

		Element responseDataElement = getResponseDataElement();
		Assert.elementTagNameEquals(responseDataElement, "RequestHandle");

		// Stays null when no RequestHandle child exists, and getValue then returns null.
		String requestHandle = null;
		// Each matching child overwrites the last, so the final duplicate wins.
		for (Element element : XmlUtil.getChildElements(responseDataElement)) {
			switch (element.getTagName()) {
			case "RequestHandle":
				requestHandle = element.getTextContent();
				Assert.notNullOrEmpty(requestHandle, "Request Handle");
				break;
			default:
				// ignore unknown tag name
				break;
			}
		}

		this.requestHandle = requestHandle;
	}

	public String getValue() {
		return requestHandle;
	}

}
