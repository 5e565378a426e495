/*
 * Throws a SignatureServiceException with the NULL_ARGUMENT code when a required value is missing,
 * putting the given name in the message.
 */
package ae.jalderio.idcard.toolkit.dsig;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;

/**
 *
 * Parameter validation helpers
 *
 */
final class SignatureAssert {

    /**
     * The private constructor keeps this holder of static checks from being instantiated.
     */
    private SignatureAssert() {
    }

    /**
     * @param obj
     * @param objName
     * @throws SignatureServiceException
     */
    static void notNull(Object obj, String objName) throws SignatureServiceException {

        if (obj == null) {
            throw new SignatureServiceException(objName + " must not be null or empty.", ErrorCode.NULL_ARGUMENT);
        }
    }

    /**
     * @param obj
     * @param objName
     * @throws SignatureServiceException
     */
    static void resultNotNull(Object obj, String objName) throws SignatureServiceException {

        if (obj == null) {
            throw new SignatureServiceException(objName + " must not be null or empty. Method execution can't proceed without it", ErrorCode.NULL_ARGUMENT);
        }
    }

    /**
     * @param str
     * @param strName
     * @throws SignatureServiceException
     */
    static void notNullOrEmpty(String str, String strName) throws SignatureServiceException {

        // For strings, the zero-length string is rejected too, but whitespace passes.
        if (str == null || str.isEmpty()) {
            throw new SignatureServiceException(strName + " must not be null or empty.", ErrorCode.NULL_ARGUMENT);
        }
    }

    /**
     * @param obj
     * @param strName
     * @throws SignatureServiceException
     */
    static void notNullOrEmpty(Object obj, String strName) throws SignatureServiceException {

        // When the static type is Object, only null is rejected; a String argument picks the
        // String overload instead, as it is more specific.
        if (obj == null) {
            throw new SignatureServiceException(strName + " must not be null or empty.", ErrorCode.NULL_ARGUMENT);
        }

    }

}
