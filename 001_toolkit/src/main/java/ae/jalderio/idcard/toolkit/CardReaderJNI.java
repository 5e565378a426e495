package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.ErrorCode;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.util.NativeUtils;

/**
 * CardReaderJNI Class
 */
final class CardReaderJNI {

    /**
     * dll/so file path
     */
    private static String path = null;

    static {
        // Runs once when the class is first used, before any native method can be called; a load
        // failure is only printed, so class initialization still succeeds and the first native
        // call fails instead.
        try {
            CardReaderJNI.initReaderJNI();
        } catch (Exception e) {
            // The stack trace is printed here and again in initReaderJNI, so one load failure
            // prints two traces.
            e.printStackTrace();
            System.err.println("Exception in loading dynamic library.");
        }
    }

    /**
     * Initialize Card Reader JNI
     */
    private static void initReaderJNI() throws ToolkitException {
        // Any exception from loading the library is wrapped in ToolkitException so the static
        // block sees one checked type.
        try {
            NativeUtils.loadLibraryFromJar();
        } catch (Exception e) {
            e.printStackTrace();
            throw new ToolkitException(e);
        }
    }

    /**
     * Initialize service (used internally)
     *
     * @return Status
     * @throws ToolkitException
     */
    static long initializeService(boolean inProcess,
                                  String configParams,
                                  int currentClientMode)
            throws ToolkitException {
        // The native initialize is the first native call on this path, so the library must already
        // be loaded by the static block above.
        final Result result = CardReaderJNI.initialize(inProcess,
                configParams,
                currentClientMode);
        // A null Result is mapped to ErrorCode.UNSPECIFIED so callers always get a
        // ToolkitException, never a NullPointerException.
        if (null == result) {
            throw new ToolkitException(ErrorCode.UNSPECIFIED);
        } else if (result.getStatus() != 0) {
            // With no message, the exception keeps the native status and string data and passes
            // NO_VALUE for attemptsLeft, which leaves it typed as TOOLKIT_ERROR.
            if (null == result.getMessage()) {
                throw new ToolkitException("Message not available", result.getStatus(),
                        Result.NO_VALUE, result.getStringData());
            }
            // When a message is present only the text is kept; the native status code is dropped
            // and the exception code stays UNSPECIFIED.
            throw new ToolkitException(result.getMessage());
        }
        // Only reached when the status is 0, so a successful call always returns 0.
        return result.getStatus();
    }

    /**
     * Clean up at exit of program
     *
     * @return Result
     */
    native static Result cleanup();

    /**
     * Initializes the toolkit - this is the first method that
     * must be called before using the toolkit
     *
     * @param inProcess In-process mode
     * @param structure Configuration parameters
     * @return Result
     */
    native static Result initialize(boolean inProcess, String structure, int currentClientMode);

    /**
     * Connects to the reader
     *
     * @param readerName WCHAR_t String requires
     * @return Result
     */
    native static Result connect(String readerName);

    /**
     * Disconnects the reader
     *
     * @param handle Handle
     * @return Result
     */
    native static Result disConnect(int handle);

    /**
     * Checks the card status
     *
     * @param handle int
     * @param hash   String
     * @return Result
     */
    native static Result checkCardSatus(int handle, String hash);


    /**
     * @param unused int
     * @return Result
     */
    native static Result getFingerIndex(int unused);

    /**
     * Verifies biometric data
     *
     * @param handle           int
     * @param authParamString  String
     * @param fingerIndex      int
     * @param biometricSubtype BioSubtype Enum value
     * @return Result
     */
    native static Result verifyBiometric(int handle,
                                         String authParamString,
                                         int fingerIndex,
                                         int biometricSubtype);

    /**
     * Resets the PIN
     *
     * @param handle         int
     * @param authParamData  String
     * @param pinType        PINType enum value
     * @param biometricTypes BioSubtype enum value
     * @return Result
     */
    native static Result pinReset(int handle, String authParamData, int pinType, int biometricTypes);

    /**
     * Match on card
     *
     * @param handle           int
     * @param authParamData    String
     * @param pinType          PINType enum value
     * @param biometricSubtype BioSubType enum value
     * @param handleOfScanJob  Handle of scan job
     * @return Result
     */
    native static Result matchOnCard(int handle, String authParamData, int pinType, int biometricSubtype, int handleOfScanJob);

    /**
     * Discovers Card Reader
     *
     * @return Result
     */
    native static Result discoverReaders();

    /**
     * Export PKI Certificate
     *
     * @param authParamData String
     * @return Result
     */
    native static Result exportPKICertificates(String authParamData);


    /**
     * Sign Data
     *
     * @param authParamData JSON String
     * @param signDataBytes Byte Array
     * @param signedDataBytesLen
     * @return Result
     */
    native static Result signData(String authParamData, byte[] signDataBytes, int signedDataBytesLen);


    /**
     * Sign Data Challenge
     *
     * @param authParamData String
     * @param challengePin  Byte Array
     * @param challengePinLength
     * @return Result
     */
    native static Result signChallenge(String authParamData, byte[] challengePin, int challengePinLength);


    /**
     * Verify PIN
     *
     * @param authZParamData JSON String
     * @return Result
     */
    native static Result verifyPIN(String authZParamData);


    /**
     * PKI Authentication
     *
     * @param authParamData JSON String
     * @return Result
     */
    native static Result pkiAuth(String authParamData);


    /**
     * Read public Data
     *
     * @param handle int
     * @param authzParamData String
     * @param readPersonal boolean
     * @param readAddress boolean
     * @param readCertificates boolean
     * @param readBiometrics boolean
     * @param readFamilyBook boolean
     * @return Result
     */
    native static Result readPublicData(int handle,
                                        String authzParamData,
                                        boolean readPersonal,
                                        boolean readAddress,
                                        boolean readCertificates,
                                        boolean readBiometrics,
                                        boolean readFamilyBook);

    /**
     * Set BAC Parameters
     *
     * @param handle        int
     * @param docNumber     String
     * @param DOB           String
     * @param doe           String
     * @param nationalityId String
     * @return Result
     */
    native static Result setBACParams(int handle,
                                      String docNumber,
                                      String DOB,
                                      String doe,
                                      String nationalityId);


    /**
     * Verify Data Signature
     *
     * @param signature byte array
     * @param message byte array
     * @param certParams byte array
     * @return Result
     */
    native static Result verifySignature(byte[] signature,
                                         int signatureLength,
                                         byte[] message,
                                         int messageLength,
                                         byte[] certParams,
                                         int certParamsLength,
                                         int validateTiming);


    /**
     * Read Family Book
     *
     * @param authzParamData String
     * @return Result
     */
    native static Result readFamilyBook(
            String authzParamData);

    /**
     * The encoded data is passed together with an explicit length, as with the other byte and
     * length pairs in this class.
     */
    native static Result unblockPin(String encodedData, int unblockPinlen, int ReaderType, int pintype);

    /**
     * Load Configuration path
     *
     * @param configPath String
     * @return Result
     */
    native static Result SetConfigPath(String configPath);

    /**
     * Prepare Driver for Request
     *
     * @param correlationId String
     * @return Result
     */
    native static Result prepareRequest(String correlationId, int ar);

    /**
     * Register Device
     *
     * @param userName  String
     * @param password  String
     * @param referenceId String
     * @return Result
     */
    native static Result registerDevice(String userName, String password, String referenceId);


    /**
     * Is Card Genuine
     *
     * @param handle int
     * @return Result
     */
    native static Result isCardGenuine(int handle);


    /**
     * PADES Sign
     *
     * @param inputData String
     * @return Result
     */
    native static Result padesSign(String inputData);


    /**
     * PADES Validate Signature
     *
     * @param inputData String
     * @return Result
     */
    native static Result padesVerify(String inputData);


    /**
     * XADES Sign Data
     *
     * @param inputData String
     * @return Result
     */
    native static Result xadesSign(String inputData);

    /**
     * XADES Validate Signature
     *
     * @param inputData String
     * @return Result
     */
    native static Result xadesVerify(String inputData);

    /**
     * CADES Sign Data
     *
     * @param inputData String
     * @return Result
     */
    native static Result cadesSign(String inputData);

    /**
     * CADES Validate Signature
     *
     * @param inputData String
     * @return Result
     */
    native static Result cadesVerify(String inputData);


    /**
     * Get Version
     *
     * @return Result
     */
    native static Result getToolkitVersion();

    /**
     * Get Device ID
     *
     * @return Result
     */
    native static Result getDeviceID();

    /**
     * Get Interface Type
     *
     * @param handle int
     * @return Result
     */
    native static Result getInterfaceType(int handle);


    /**
     * Set NFC Mode
     *
     * @param tag tag object
     * @return Result
     */
    native static Result setNfcMode(Object tag);


    /**
     * Set Context
     *
     * @param context context object
     * @return Result
     */
    native static Result setContext(Object context);

    /**
     * Get Data Protection Key
     *
     * @return Result
     */

    native static Result getDataProtectionKey();


    /**
     * Signature validation
     *
     * @param VGResponse Response as String
     * @param certificate Certificate in byte format
     * @param certificatechain Certificate chain in byte format
     * @param certEncoded Whether a certificate chain is given
     * @return Result
     */
      native static Result signatureValidation(String VGResponse,
    byte[] certificate,
    byte[] certificatechain,
    boolean certEncoded);


    /**
     * MRZ
     *
     * @param data String
     * @return Result
     */
    native static Result parseMRZ(
            String data);

    /**
     * Authenticate Card and Biometric
     *
     * @param handle
     * @param authZParamData
     * @param fingerIndex
     * @param pinType
     * @return Result
     */
    native static Result authenticateCardAndBiometric(int handle, String authZParamData, int fingerIndex, int pinType);

    /**
     * Read public data EF
     *
     * @param handle
     * @param correlationId
     * @param extendedLength
     * @return Result
     */
    native static Result readPublicDataEF(int handle, int correlationId, boolean extendedLength);

    /**
     * Get Card Serial Number
     *
     * @param unused
     * @return Result
     */
    native static Result getCSN(int unused);

    /**
     * Get License Expiry date
     *
     * @return Result
     */
    native static Result getLicenseExpiryDate();

    /**
     * Read Data
     *
     * @param handle
     * @param fileDescriptor
     * @param pinValue
     * @return Result
     */
    native static Result readData(int handle, int fileDescriptor, String pinValue);

    /**
     * Takes the same handle, file descriptor and PIN arguments as readData.
     */
    native static Result updateData(int handle, int fileDescriptor, String pinValue);


    native static Result getConfigCertExpiryDate();
    native static Result resetPINWithoutAuthenticateBiometric(String authZParamData);

    native static Result getConnectedReaderAndSerialNumber();

    /**
     * Parses an EF that the caller supplies as raw bytes instead of reading it by handle.
     */
    native static Result parseEFData(byte[] data);

    /**
     * The int argument is named unused, as in getCSN and getFingerIndex.
     */
    native static Result getCardVersion(int unused);
}
