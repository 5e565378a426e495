/*
 * Pairs each internal toolkit error with a fixed numeric code and a readable message, both set
 * once per constant and read through getters.
 */
package ae.jalderio.idcard.toolkit.internal;

/**
 * <p>Enum to hold internal error codes with corresponding messages</p>
 */
public enum ErrorCode {

    UNSPECIFIED(1000, "Unspecified Error"),
    NULL_ARGUMENT(1001, "Null/Empty argument provided"),
    INVALID_ARGUMENT_VALUE(1002, "Invalid argument provided"),
    NO_LIBS_TO_LOAD(1003, "No library found to load"),
    CARD_NOT_CONNECTED(1004, "Card not connected"),
    SIGN_DATA_FAILED(1005, "Data signing failed"),
    LIB_LOADING_FAILED(1006, "Library loading failed"),
    INVALID_HANDLE(1007, "Invalid handle"),
    E_CORE_EXCEPTION(1008, "Signature core library error"),
    E_IO_EXCEPTION(1009, "Input/output error"),
    /**
     * The entries above run from 1000 to 1009, but the last three use codes outside that block
     * (245, 39, 1); all thirteen codes here are distinct.
     */
    SMARTCARD_REMOVED(245, "Smart card has been removed, so further communication is not possible"),
    SMARDCARD_OPERATION_FAILED(39, "Smartcard operation failed"),
    PLUGIN_OPERATION_FAILED(1, "Plugin operation failed"),
    ;

    /**
     * These fields are final and set only by the constructor, so a constant's code and message
     * never change.
     */
    private final int code;
    private final String message;

    private ErrorCode(int code, String message){
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
