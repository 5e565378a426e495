/*
 * Builds RSA key pairs and X.509 certificates so the tests can sign and check data without
 * external files. Passing the same name and key pair as subject and issuer gives a self-signed
 * certificate.
 */
package ae.jalderio.idcard.toolkit;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Date;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/** Makes RSA keys and certificates for the tests. */
final class TestCertificates {

    private TestCertificates() {
    }

    static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey,
                                       Date notAfter) throws Exception {
        // Validity runs from now until notAfter. The serial comes from System.nanoTime, so
        // successive certificates get different serials. The certificate is signed with
        // SHA256withRSA by issuerKey.
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                new X500Name(issuer), BigInteger.valueOf(System.nanoTime()), new Date(), notAfter,
                new X500Name(subject), key).build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }
}
