/*
 * Turns a family book response into a head of family plus lists of wives and children. The
 * superclass parses both strings, then each child of the FamilyBook element is dispatched by tag.
 * HeadOfFamily is parsed directly, while WifeData and ChildData are containers whose every child
 * element becomes one Wife or Child, kept in document order.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import ae.jalderio.idcard.toolkit.ToolkitException;
import ae.jalderio.idcard.toolkit.internal.XmlUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;

/**
 * Family Book Data
 * 
 *
 */
public class CardFamilyBookData extends ToolkitResponse {

    private final HeadOfFamily headOfFamily;
    private final List<Wife> wives;
    private final List<Child> children;

    public CardFamilyBookData(String xmlString, String asciEncodedXmlString) throws ToolkitException {
    super(xmlString, asciEncodedXmlString);

    // Get response.data element
    Element responseDataElement = getResponseDataElement();
    ToolkitXmlDataObject.Assert.elementTagNameEquals(responseDataElement, "FamilyBook");

    HeadOfFamily headOfFamily = null;
    List<Wife> wifeList = new ArrayList<>();
    List<Child> childList = new ArrayList<>();

    for (Element element : XmlUtil.getChildElements(responseDataElement)) {
        switch (element.getTagName()) {
        case "HeadOfFamily":
        // A second HeadOfFamily element would replace the first; with none, the getter returns
        // null.
        headOfFamily = new HeadOfFamily(element);
        break;

        case "WifeData":
        for (Element wifeElement : XmlUtil.getChildElements(element)) {
            wifeList.add(new Wife(wifeElement));
        }
        break;

        case "ChildData":
        for (Element childElement : XmlUtil.getChildElements(element)) {
            childList.add(new Child(childElement));
        }

        break;
        }
    }

    this.headOfFamily = headOfFamily;
    // Wrapped only after the loop so callers get read-only lists; with no wives or children they
    // are empty, never null.
    wives = Collections.unmodifiableList(wifeList);
    children = Collections.unmodifiableList(childList);
    }

    public HeadOfFamily getHeadOfFamily() {
    return headOfFamily;
    }

    public List<Wife> getWives() {
    return wives;
    }

    public List<Child> getChildren() {
    return children;
    }
}
