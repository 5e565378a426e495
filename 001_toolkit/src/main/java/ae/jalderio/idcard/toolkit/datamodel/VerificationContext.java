/*
 * Carries the settings for a verification call, set only through setters; Gson writes certPath
 * under the key trustedSourcePath and the other fields under ocspUrl, reportType and isDetached.
 */
package ae.jalderio.idcard.toolkit.datamodel;

import com.google.gson.annotations.SerializedName;

public class VerificationContext {
    @SerializedName("trustedSourcePath")
    private String certPath;
    @SerializedName("ocspUrl")
    private String ocspUrl;
    /**
     * Stays SIMPLE unless setReportType replaces it, even with null.
     */
    @SerializedName("reportType")
    private ReportType reportType = ReportType.SIMPLE;
    @SerializedName("isDetached")
    private boolean isDetached;

    public void setCertPath(String certPath) {
        this.certPath = certPath;
    }

    public void setOcspUrl(String ocspUrl) {
        this.ocspUrl = ocspUrl;
    }

    public void setReportType(ReportType reportType) {
        this.reportType = reportType;
    }

    public void setDetached(boolean detached) {
        isDetached = detached;
    }
}
