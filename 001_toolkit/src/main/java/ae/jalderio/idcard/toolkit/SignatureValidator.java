/*
 * Checks a signed toolkit response against a certificate and an optional certificate chain through
 * the native signatureValidation call, then exposes the fields the native side pulled from it. The
 * constructor only stores the two arrays. ValidateToolkitResponse must run before the getters
 * return anything other than null, and each call replaces the stored Result, even when validation
 * fails.
 */
package ae.jalderio.idcard.toolkit;

import ae.jalderio.idcard.toolkit.internal.Result;
import ae.jalderio.idcard.toolkit.internal.ToolkitAssert;

/**
 * Signature validator
 */
public class SignatureValidator {

    /**
     * Result
     */
    private Result result = null;


    /**
     * Held as passed in; either may be null, and a null or empty chain selects the path that
     * validates without a chain.
     */
    private byte[] certificate = null;
    private byte[] certificatechain = null;

    public SignatureValidator(byte[] certificate, byte[] certificatechains) {
        this.certificate = certificate;
        this.certificatechain = certificatechains;
    }

    /**
     * Validates the signature of a toolkit response
     * @param xmlResponse
     * @throws ToolkitException
     */
    public void ValidateToolkitResponse(
            final String xmlResponse
    ) throws ToolkitException {
        ToolkitAssert.notNullOrEmpty(xmlResponse, "VGResponse");
        // The final flag tells the native side whether a chain is supplied, so an empty array is
        // treated the same as null.
        if (certificatechain != null && certificatechain.length != 0) {
            this.result = CardReaderJNI.signatureValidation(
                    xmlResponse,
                    certificate,
                    certificatechain,
                    true);
        } else {
                    this.result = CardReaderJNI.signatureValidation(
                    xmlResponse,
                    certificate,
                    certificatechain,
                    false);
        }
        // Only a positive status counts as failure here; zero or a negative status falls through
        // with the Result kept for the getters.
        if (this.result.getStatus() > 0) {
            // A validation status of 1 makes the validation message the exception text; otherwise
            // the general message is used. Passing the int data as attemptsLeft types the
            // exception as CARD_PIN_ERROR unless that value is -1.
            if (this.result.getValidationStatus() == 1) {
                throw new ToolkitException(new String(this.result.getValidationMessage()), this.result.getStatus(), this.result.getIntData(), this.result.getStringData());
            } else {
                throw new ToolkitException(this.result.getMessage(), this.result.getStatus(), this.result.getIntData(), this.result.getStringData());
            }
        }

    }

    //-- Begin Standard Getters
    public String getService(){
        // Each string getter returns null until a validation has been attempted, because the
        // result field starts out null.
        return (null == this.result ? null : new String(this.result.getService()));
    }
    public String getAction(){
        return (null == this.result ? null : new String(this.result.getAction()));
    }
    public String getRequestId() {
        return (null == this.result ? null : new String (this.result.getRequestID()));
    }
    public String getNonce() {
        return (null == this.result ? null :  new String(this.result.getNonce()));
    }
    public String getCorrelationId() {
        return (null == this.result ? null : new String(this.result.getCorrelationID()));
    }
    public String getCardSerialNumber() {
        return (null == this.result ? null : new String(this.result.getCardSerialNumber()));
    }
    public String getCardNumber() {
        return (null == this.result ? null : new String(this.result.getCardNumber()));
    }
    public String getIDNumber() {
        return (null == this.result ? null : new String(this.result.getiDNumber()));
    }
    public String getTimestamp() {
        return (null == this.result ? null : new String(this.result.getTimestamp()));
    }
    public Integer getValidityInterval() {
        return (null == this.result ? null : this.result.getValidityInterval());
    }
    public String getValidationMessage() {
        return (null == this.result ? null : new String(this.result.getValidationMessage()));
    }
    public Integer getValidationStatus() {
        return (null == this.result ? null : this.result.getValidationStatus());
    }
    //-- End

}
