package ae.jalderio.idcard.toolkit.dsig;

import eu.europa.esig.dss.model.x509.CertificateToken;
import eu.europa.esig.dss.service.ocsp.OnlineOCSPSource;
import eu.europa.esig.dss.spi.x509.revocation.ocsp.OCSPToken;

import java.util.Collections;

/**
 * OCSP source that asks the configured OCSP URL for the revocation status of a certificate.
 */
class EIDAOCSPSource extends OnlineOCSPSource {

	private final String ocspUrl;

	EIDAOCSPSource(String ocspUrl) {
		this.ocspUrl = ocspUrl;
	}

	@Override
	public OCSPToken getRevocationToken(CertificateToken certificateToken, CertificateToken issuerCertificateToken) {
		// The configured URL always goes to the library as a one-element list of alternative URLs;
		// a null URL still makes a one-element list.
		return getRevocationToken(certificateToken, issuerCertificateToken, Collections.singletonList(ocspUrl));
	}
}
