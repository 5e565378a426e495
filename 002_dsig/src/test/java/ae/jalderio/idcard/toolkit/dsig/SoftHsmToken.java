/*
 * Prepares the SoftHSM environment for the signing tests. It points the configuration file at a
 * freshly emptied token folder and creates a token labelled dsig with softhsm2-util. It moves that
 * token into slot 0, then opens it through SunPKCS11 to store two keys whose chains end in a
 * self-signed CA. The trusted folder is written last, and its field doubles as the done flag.
 * softhsm2-util must be on the PATH and SOFTHSM2_CONF set.
 */
package ae.jalderio.idcard.toolkit.dsig;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * A SoftHSM token in the folder that SOFTHSM2_CONF names, holding two RSA keys whose certificates a
 * test CA issued; the CA certificate is written to a trusted source folder.
 */
final class SoftHsmToken {

    /**
     * A fixed library path: tests fail where SoftHSM installs its module elsewhere.
     */
    static final String MODULE = "/usr/lib/softhsm/libsofthsm2.so";
    /**
     * The user PIN set at token creation and used both for the import here and by the tests'
     * signing requests. The SO PIN 5678 appears only in the init command.
     */
    static final String PIN = "1234";
    /**
     * Null until create finishes. It is assigned only as the last step, so a run that throws
     * midway is retried in full on the next call.
     */
    static File trustedSourceFolder;

    private SoftHsmToken() {
    }

    static synchronized void create() throws Exception {
        if (trustedSourceFolder != null) {
            return;
        }
        // SOFTHSM2_CONF must be set: new File(null) throws NullPointerException. The token and
        // trusted folders are created next to that file.
        File conf = new File(System.getenv("SOFTHSM2_CONF"));
        File tokens = new File(conf.getParentFile(), "softhsm-tokens");
        // Old tokens are removed so that --show-slots later lists only the new token, whose serial
        // moveTokenToSlotZero takes as the first match.
        deleteRecursively(tokens);
        tokens.mkdirs();
        Files.writeString(conf.toPath(), "directories.tokendir = " + tokens.getAbsolutePath()
                + "\nobjectstore.backend = file\nlog.level = ERROR\n");
        Process init = new ProcessBuilder("softhsm2-util", "--init-token", "--free", "--label", "dsig",
                "--pin", PIN, "--so-pin", "5678").inheritIO().start();
        if (init.waitFor() != 0) {
            throw new IllegalStateException("softhsm2-util --init-token failed");
        }
        moveTokenToSlotZero(tokens);

        KeyPair caKeys = keyPair();
        X509Certificate ca = certificate("CN=Test CA", caKeys.getPublic(), "CN=Test CA", caKeys.getPrivate());
        // A configuration string starting with -- is read as the configuration itself rather than
        // a file name. slotListIndex 0 selects the renumbered token.
        Provider provider = Security.getProvider("SunPKCS11").configure(
                "--name=SoftHsmImport\nlibrary=" + MODULE + "\nslotListIndex=0\n");
        KeyStore keyStore = KeyStore.getInstance("PKCS11", provider);
        keyStore.load(null, PIN.toCharArray());
        for (String signer : new String[] {"signer-1", "signer-2"}) {
            KeyPair keys = keyPair();
            X509Certificate certificate = certificate("CN=" + signer, keys.getPublic(), "CN=Test CA", caKeys.getPrivate());
            // The key is stored with the chain signer then CA. The password is null because the
            // token, opened with the PIN above, protects its entries.
            keyStore.setKeyEntry(signer, keys.getPrivate(), null, new Certificate[] {certificate, ca});
        }
        File trusted = new File(conf.getParentFile(), "trusted");
        deleteRecursively(trusted);
        trusted.mkdirs();
        Files.write(new File(trusted, "ca.cer").toPath(), ca.getEncoded());
        trustedSourceFolder = trusted;
    }

    /**
     * SoftHSM numbers a token's slot by the last eight hex digits of its random serial number, while
     * the service opens the token in slot 0: the serial that the token file holds is made to end in
     * zeros.
     */
    private static void moveTokenToSlotZero(File tokens) throws Exception {
        Process show = new ProcessBuilder("softhsm2-util", "--show-slots").redirectErrorStream(true).start();
        Matcher serial = Pattern.compile("Serial number:\\s+([0-9a-f]{16})")
                .matcher(new String(show.getInputStream().readAllBytes(), StandardCharsets.US_ASCII));
        if (show.waitFor() != 0 || !serial.find()) {
            throw new IllegalStateException("softhsm2-util --show-slots gave no token serial number");
        }
        byte[] from = serial.group(1).getBytes(StandardCharsets.US_ASCII);
        // For a serial 1a2b3c4d5e6f7a8b the replacement is 1a2b3c4d00000000. Both are 16 ASCII
        // bytes, so the token file keeps its length.
        byte[] to = (serial.group(1).substring(0, 8) + "00000000").getBytes(StandardCharsets.US_ASCII);
        for (File token : tokens.listFiles()) {
            Path tokenObject = new File(token, "token.object").toPath();
            byte[] content = Files.readAllBytes(tokenObject);
            // Every occurrence of the serial in token.object is overwritten in place. The scan
            // stops where fewer than 16 bytes remain.
            for (int ii = 0; ii + from.length <= content.length; ii++) {
                if (Arrays.equals(content, ii, ii + from.length, from, 0, from.length)) {
                    System.arraycopy(to, 0, content, ii, to.length);
                }
            }
            Files.write(tokenObject, content);
        }
    }

    private static KeyPair keyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey issuerKey)
            throws Exception {
        // The serial number is the current time in milliseconds. Validity runs from 86400000 ms
        // (one day) before now to 365 days after.
        long now = System.currentTimeMillis();
        return new JcaX509CertificateConverter().getCertificate(new JcaX509v3CertificateBuilder(
                new X500Name(issuer), BigInteger.valueOf(now), new Date(now - 86400000L), new Date(now + 86400000L * 365),
                new X500Name(subject), key).build(new JcaContentSignerBuilder("SHA256withRSA").build(issuerKey)));
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Children are removed first because File.delete fails on a non-empty directory. A path
        // that does not exist gives null from listFiles and is passed over.
        file.delete();
    }
}
