/*
 * Java entry point over the native card-reader library: constructing a Toolkit initializes the
 * native service, and each instance method makes one native call, checks the returned Result, and
 * turns its fields into strings, CardReader objects or data-model values. The context given to the
 * three-argument constructor is kept in a static field shared by every instance and is handed to
 * the native side before initialization.
 */
package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.datamodel.ConfigExpiryDate;
import ae.jalderio.idcard.toolkit.datamodel.DataProtectionKey;
import ae.jalderio.idcard.toolkit.datamodel.MRZData;
import ae.jalderio.idcard.toolkit.datamodel.RegisterDeviceResponse;
import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;

/**
 * Toolkit java class
 */
public class Toolkit {
    /**
     * Returned for every empty or missing reader list, so callers get a zero-length array rather
     * than null.
     */
    private static final CardReader[] EMPTY_CARD_READER_ARRAY = new CardReader[0];

    /**
     * Blank Handle
     */
    private static final int BLANK_HANDLE = 0;

    /**
     * Default Client Mode
     */
    private static final int DEFAULT_CLIENT_MODE = 0;

    /**
     * Static, so a later constructor call that takes a context overwrites the value that
     * getContext returns for all instances.
     */
    private static  Object context = null;

    /**
     * Initialize Toolkit
     *
     * @param inProcessMode In-process mode
     * @param configParams  Configuration parameters
     */
    public Toolkit(final boolean inProcessMode,
                   final String configParams)
            throws ToolkitException {
        // initializeService throws when the native result is null or its status is nonzero, so a
        // constructed Toolkit means initialization reported success.
        CardReaderJNI.initializeService(inProcessMode, configParams, DEFAULT_CLIENT_MODE);
    }



    public Toolkit(
            final boolean inProcessMode,
            final String configParams,
            final Object context) throws ToolkitException {
        ToolkitAssert.notNullOrEmpty(context, "Context Object");
        Toolkit.context = context;
        // The context reaches the native side before initializeService runs, and it stays stored
        // even if initialization then fails.
        CardReaderJNI.setContext(Toolkit.context);
        CardReaderJNI.initializeService(inProcessMode, configParams, DEFAULT_CLIENT_MODE);
    }
  

    /**
     * SetNfcMode
     *
     * @param tag tag object
     * @throws ToolkitException
     */
    public void setNfcMode(final Object tag) throws ToolkitException {
        // The tag is checked here and then passed unchanged, as an untyped Object, to the native
        // setNfcMode.
        ToolkitAssert.notNullOrEmpty(tag, "Tag Object");

        final Result result = CardReaderJNI.setNfcMode(tag);
        ToolkitAssert.success(result);
    }
    

        /**
         * GetDataProtectionKey
         *
         * @throws ToolkitException
         */
        
    public DataProtectionKey getDataProtectionKey() throws ToolkitException {
        final Result result = CardReaderJNI.getDataProtectionKey();
        ToolkitAssert.success(result);
        // A DataProtectionKey is assembled from three parts of one Result: the byte data, the
        // modulus and the exponent.
        return new DataProtectionKey(result.getByteData(),result.getModulus(), result.getExponent());
    }

    /**
         * GetContext
         *
         * @return Context object
         */
    public static Object getContext() {
        return context;
    }

    /**
     * List all connected card readers
     *
     * @return Array of CardReader
     * @throws ToolkitException
     */
    public CardReader[] listReaders()
            throws ToolkitException {
        final Result result = CardReaderJNI.discoverReaders();
        // ToolkitAssert.success is applied before the string data is read, as in the other
        // methods.
        ToolkitAssert.success(result);
        // Reader names are separated by NUL characters
        if (null != result.getStringData() && !result.getStringData().isEmpty()) {
            // String.split drops trailing empty strings, so "A\0B\0" yields two readers, while a
            // leading NUL would produce an empty first name.
            final String[] readerNames = result.getStringData().split("\0");
            final CardReader[] readers = new CardReader[readerNames.length];
            for (int ii = 0; ii < readerNames.length; ii++) {
                readers[ii] = new CardReader(readerNames[ii]);
            }
            return readers;
        } else {
            return EMPTY_CARD_READER_ARRAY;
        }
    }


    /**
     * Clean up resources and free memory
     *
     * @throws ToolkitException
     */
    public void cleanup()
            throws ToolkitException {
        final Result result = CardReaderJNI.cleanup();
        ToolkitAssert.success(result);
    }

    /**
     * Get Toolkit Version
     * 
     * @return String
     * @throws ToolkitException
     */
    public String getToolkitVerison() throws ToolkitException {
        final Result result = CardReaderJNI.getToolkitVersion();
        ToolkitAssert.success(result);
        // The version is the result's string data as returned, with no further parsing.
        return result.getStringData();

    }

    /**
     * Prepare UID Request
     *
     * @param requestId
     * @return String
     * @throws ToolkitException
     */
    public String prepareRequest(String requestId) throws ToolkitException {
         ToolkitAssert.notNullOrEmpty(requestId, "Request ID");
        // The client mode sent with the request is always the default of 0.
        final Result result = CardReaderJNI.prepareRequest(requestId, DEFAULT_CLIENT_MODE);
        ToolkitAssert.success(result);
        return result.getStringData();
    }




     /**
     * Get Card Reader with Emirates ID
     *
     * @return CardReader
     */
    public CardReader getReaderWithJaldeRio() {
        String readerSerialNumber = null;
        Result result = CardReaderJNI.getConnectedReaderAndSerialNumber();
        // Unlike the other methods, this result is not passed through ToolkitAssert.success; only
        // a non-empty reader name is required, and a missing serial number leaves the CardReader's
        // serial null.
        ToolkitAssert.notNullOrEmpty(result, "Result");
        ToolkitAssert.notNullOrEmpty(result.getReaderName(), "ReaderName");
        if (null != result.getReaderSerialNumber()) {
            readerSerialNumber = new String(result.getReaderSerialNumber());
        }
        return new CardReader(new String(result.getReaderName()),readerSerialNumber);
    }


        /**
         * Register Device
         *
         * @param userName WCHAR_t String
         * 
         * @param password WCHAR_t String
         * 
         * @param referenceId WCHAR_t String
         * @throws ToolkitException
         */
        public RegisterDeviceResponse registerDevice(String userName, String password, String referenceId) throws ToolkitException {
            ToolkitAssert.notNullOrEmpty(userName, "Encoded User ID");
            ToolkitAssert.notNullOrEmpty(password, "Encoded Password");
            ToolkitAssert.notNullOrEmpty(referenceId, "Device ID");
            // All three values are checked before the native call; the response object is built
            // from the result's string data.
            final Result result = CardReaderJNI.registerDevice(userName, password, referenceId);
            ToolkitAssert.success(result);
            return new RegisterDeviceResponse(result.getStringData());
        }


        /**
         * GetDeviceId
         *
         * @throws ToolkitException
         * @return String
         */
        public String getDeviceId() throws ToolkitException {
            final Result result = CardReaderJNI.getDeviceID();
            ToolkitAssert.success(result);
            return result.getStringData();
        }


        /**
         * Parse MRZ
         *
         * @param mrz
         * @return MRZ Data
         * @throws ToolkitException
         */
        public MRZData parseMRZ(String mrz) throws ToolkitException {
            ToolkitAssert.notNullOrEmpty(mrz, "MRZ value");
            final Result result = CardReaderJNI.parseMRZ(mrz);
            ToolkitAssert.success(result);
            // The nine Result fields are passed by position, so their order must match the MRZData
            // constructor.
            return new MRZData(result.getCardNumber(), result.getiDNumber(), result.getDocumentType(), result.getIssuedCountry(), result.getDateOfBirth(),result.getGender(), result.getNationality(), result.getFullName(), result.getCardExpiryDate());
        }


        /**
         * getLicenseExpiryDate
         *
         * @throws ToolkitException
         * @return String
         */
        public String getLicenseExpiryDate() throws ToolkitException {
            final Result result = CardReaderJNI.getLicenseExpiryDate();
            ToolkitAssert.success(result);
            return result.getStringData();
        }

        public ConfigExpiryDate getConfigCertExpiryDate() throws ToolkitException{
                final Result result = CardReaderJNI.getConfigCertExpiryDate();
                ToolkitAssert.success(result);
                // Five expiry values from one native call are passed by position into
                // ConfigExpiryDate; reordering them here would mislabel the dates.
                return new ConfigExpiryDate(result.getConfigAgCertExpiry(),result.getConfigLvCertExpiry(),result.getConfigVgCertExpiry(),result.getServerTlsCertExpiry(),result.getLicenseExpiry());
        }

}
