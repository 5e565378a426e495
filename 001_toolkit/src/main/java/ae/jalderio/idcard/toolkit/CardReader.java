/*
 * Wraps one named reader and the native connection handle for its card. connect asks the native
 * layer for a handle and stores it. readPublicData then passes that handle, a request ID and five
 * section flags back to the native layer, and builds CardPublicData from the string and the XML it
 * returns. connect must succeed first, because readPublicData refuses to run while the handle is
 * still blank.
 */
package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.datamodel.CardPublicData;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;

/**
 * A card reader and the card it holds
 */
public class CardReader {

    /**
     * Blank Handle
     */
    private static final int BLANK_HANDLE = 0;

    private final String name;
    private final String serialNumber;
    /**
     * Zero means no connection. Only connect changes it, and isConnected reports whether it has
     * left zero.
     */
    private int handle = BLANK_HANDLE;

    public CardReader(final String name) {
        this(name, null);
    }

    public CardReader(final String name, final String serialNumber) {
        this.name = name;
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public boolean isConnected() {
        return handle != BLANK_HANDLE;
    }

    /**
     * Connects to the card in the reader
     *
     * @throws ToolkitException
     */
    public void connect() throws ToolkitException {
        final Result result = CardReaderJNI.connect(name);
        // Throws before the handle is stored, so a failed connect leaves the reader unconnected.
        ToolkitAssert.success(result);
        handle = result.getIntData();
    }

    /**
     * Reads the public data of the connected card
     *
     * @param requestId Request ID
     * @return CardPublicData
     * @throws ToolkitException
     */
    public CardPublicData readPublicData(final String requestId,
                                         final boolean readNonModifiableData,
                                         final boolean readModifiableData,
                                         final boolean readPhotography,
                                         final boolean readSignatureImage,
                                         final boolean readAddress) throws ToolkitException {
        // Checked before the request ID, so an unconnected reader fails even when the request ID
        // is also empty.
        ToolkitAssert.connected(this);
        ToolkitAssert.notNullOrEmpty(requestId, "Request ID");
        final Result result = CardReaderJNI.readPublicData(handle, requestId, readNonModifiableData,
                readModifiableData, readPhotography, readSignatureImage, readAddress);
        ToolkitAssert.success(result);
        return new CardPublicData(result.getStringData(), result.getAsciEncodedXmlString());
    }
}
