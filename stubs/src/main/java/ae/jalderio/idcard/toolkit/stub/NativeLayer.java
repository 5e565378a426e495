/*
 * Stand-in for the card maker's native toolkit library behind CardReaderJNI, which drives real card
 * readers and cards and cannot be had here. cardreader_stub.c hands each native call to the static
 * method of the same name below. Readers and their cards come from an XML file named by the system
 * property toolkit.stub.readers or the environment variable TOOLKIT_STUB_READERS. No URL of the
 * configuration is ever called, and no licence is held.
 */
package ae.jalderio.idcard.toolkit.stub;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public final class NativeLayer {

    public static final String READERS_PROPERTY = "toolkit.stub.readers";
    public static final String READERS_ENV = "TOOLKIT_STUB_READERS";
    static final String VERSION = "1.0.0-stub";

    /** Certificate files read from config_directory by getConfigCertExpiryDate, by Result field. */
    static final String[][] CONFIG_CERTIFICATES = {
            {"configAgCertExpiry", "ag_cert.cer"}, {"configLvCertExpiry", "lv_cert.cer"},
            {"configVgCertExpiry", "vg_cert.cer"}, {"serverTlsCertExpiry", "server_tls_cert.cer"}};

    private static final String[] HEADER_FIELDS = {"service", "Service", "action", "Action",
            "requestID", "RequestID", "nonce", "Nonce", "correlationID", "CorrelationID",
            "cardSerialNumber", "CardSerialNumber", "cardNumber", "CardNumber", "iDNumber", "IDNumber",
            "timestamp", "Timestamp"};

    private static final int NO_VALUE = -1;
    private static final int MRZ_LINE = 30;

    private static Map<String, String> config;
    private static Object context;
    private static Object nfcTag;
    private static KeyPair dataProtectionKey;
    private static String deviceId;
    private static final Map<Integer, String> handles = new HashMap<>();
    private static int lastHandle;

    private NativeLayer() {
    }

    static Object initialize(boolean inProcess, String configParams, int clientMode) throws Exception {
        Map<String, String> values = new HashMap<>();
        for (String line : configParams == null ? new String[0] : configParams.split("\\R")) {
            if (line.trim().isEmpty()) {
                continue;
            }
            int separator = line.indexOf('=');
            if (separator < 0) {
                return error("Malformed configuration line: " + line.trim());
            }
            values.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        dataProtectionKey = generator.generateKeyPair();
        config = values;
        return result();
    }

    static Object setContext(Object newContext) {
        context = newContext;
        return result();
    }

    static Object setNfcMode(Object tag) {
        nfcTag = tag;
        return result();
    }

    static Object cleanup() {
        config = null;
        context = null;
        nfcTag = null;
        dataProtectionKey = null;
        deviceId = null;
        handles.clear();
        return result();
    }

    static Object getToolkitVersion() {
        return result("stringData", VERSION);
    }

    static Object discoverReaders() {
        List<String> names = new ArrayList<>();
        for (Element reader : readers()) {
            names.add(reader.getAttribute("name"));
        }
        return result("stringData", names.isEmpty() ? null : String.join("\0", names));
    }

    static Object getConnectedReaderAndSerialNumber() {
        for (Element reader : readers()) {
            if (card(reader) != null) {
                String serialNumber = reader.getAttribute("serialNumber");
                return result("readerName", bytes(reader.getAttribute("name")),
                        "readerSerialNumber", serialNumber.isEmpty() ? null : bytes(serialNumber));
            }
        }
        return result();
    }

    static Object connect(String readerName) {
        Element reader = reader(readerName);
        if (reader == null) {
            return error("Reader not found: " + readerName);
        }
        if (card(reader) == null) {
            return error("No card in reader: " + readerName);
        }
        handles.put(++lastHandle, readerName);
        return result("intData", lastHandle);
    }

    static Object readPublicData(int handle, String requestId, boolean readNonModifiableData,
                                 boolean readModifiableData, boolean readPhotography,
                                 boolean readSignatureImage, boolean readAddress) throws Exception {
        Element reader = handles.containsKey(handle) ? reader(handles.get(handle)) : null;
        if (reader == null) {
            return error("Invalid handle: " + handle);
        }
        Element card = card(reader);
        if (card == null) {
            return error("Smart card has been removed");
        }
        Element body = responseBody(requestId);
        Element publicData = (Element) body.appendChild(body.getOwnerDocument().importNode(card, true));
        Map<String, Boolean> parts = Map.of("IdNumber", true, "CardNumber", true,
                "NonModifiableData", readNonModifiableData, "ModifiableData", readModifiableData,
                "CardHolderPhoto", readPhotography, "HolderSignatureImage", readSignatureImage,
                "HomeAddress", readAddress, "WorkAddress", readAddress);
        for (Element part : childElements(publicData)) {
            if (!parts.getOrDefault(part.getTagName(), false)) {
                publicData.removeChild(part);
            }
        }
        Document response = body.getOwnerDocument();
        return result("stringData", serialize(response, "UTF-8"),
                "asciEncodedXmlString", serialize(response, "US-ASCII"));
    }

    static Object parseMRZ(String mrz) {
        String zone = mrz.replaceAll("\\s", "");
        if (!zone.matches("[A-Z0-9<]{" + 3 * MRZ_LINE + "}")) {
            return error("MRZ must be three lines of 30 characters A-Z, 0-9 or <");
        }
        String first = zone.substring(0, MRZ_LINE);
        String second = zone.substring(MRZ_LINE, 2 * MRZ_LINE);
        String composite = first.substring(5) + second.substring(0, 7) + second.substring(8, 15)
                + second.substring(18, 29);
        if (!checkDigit(first.substring(5, 14), first.charAt(14))
                || !checkDigit(second.substring(0, 6), second.charAt(6))
                || !checkDigit(second.substring(8, 14), second.charAt(14))
                || !checkDigit(composite, second.charAt(29))) {
            return error("MRZ check digit does not match");
        }
        String name = zone.substring(2 * MRZ_LINE).replaceAll("<+$", "").replace("<<", " ").replace('<', ' ');
        return result("documentType", field(first.substring(0, 2)), "issuedCountry", field(first.substring(2, 5)),
                "cardNumber", field(first.substring(5, 14)), "iDNumber", field(first.substring(15)),
                "dateOfBirth", field(second.substring(0, 6)), "gender", field(second.substring(7, 8)),
                "cardExpiryDate", field(second.substring(8, 14)), "nationality", field(second.substring(15, 18)),
                "fullName", bytes(name.trim()));
    }

    static Object registerDevice(String userName, String password, String referenceId) throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(
                bytes(userName + '\0' + password + '\0' + referenceId));
        deviceId = String.format("%032x", new BigInteger(1, digest)).substring(0, 32);
        Element body = responseBody(null);
        add(body, "DeviceRegistrationID", deviceId);
        return result("stringData", serialize(body.getOwnerDocument(), "UTF-8"));
    }

    static Object getDeviceID() {
        return deviceId == null ? error("Device is not registered") : result("stringData", deviceId);
    }

    static Object prepareRequest(String requestId, int clientMode) {
        byte[] nonce = new byte[16];
        new SecureRandom().nextBytes(nonce);
        String request = requestId + ':' + Base64.getEncoder().encodeToString(nonce) + ':' + Instant.now();
        return result("stringData", Base64.getEncoder().encodeToString(bytes(request)));
    }

    static Object getDataProtectionKey() {
        if (dataProtectionKey == null) {
            return error("Toolkit is not initialized");
        }
        RSAPublicKey key = (RSAPublicKey) dataProtectionKey.getPublic();
        return result("byteData", key.getEncoded(), "modulus", key.getModulus().toString(16),
                "exponent", key.getPublicExponent().toString(16));
    }

    static Object getLicenseExpiryDate() {
        return error("No licence: the native stand-in holds none");
    }

    static Object getConfigCertExpiryDate() {
        if (config == null) {
            return error("Toolkit is not initialized");
        }
        List<Object> fields = new ArrayList<>(List.of("licenseExpiry", new byte[0]));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        for (String[] certificate : CONFIG_CERTIFICATES) {
            byte[] expiry = new byte[0];
            try {
                byte[] encoded = Files.readAllBytes(Path.of(config.getOrDefault("config_directory", ""), certificate[1]));
                expiry = bytes(format.format(x509(encoded).getNotAfter()));
            } catch (Exception absent) {
                // an absent or unreadable certificate leaves its expiry empty
            }
            fields.add(certificate[0]);
            fields.add(expiry);
        }
        return result(fields.toArray());
    }

    static Object signatureValidation(String response, byte[] certificate, byte[] certificateChain,
                                      boolean certEncoded) {
        try {
            X509Certificate signer = x509(certificate);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Document document = factory.newDocumentBuilder().parse(new InputSource(new StringReader(response)));
            NodeList signatures = document.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature");
            if (signatures.getLength() == 0) {
                return invalid("The response holds no signature");
            }
            DOMValidateContext validateContext = new DOMValidateContext(signer.getPublicKey(), signatures.item(0));
            if (!XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(validateContext).validate(validateContext)) {
                return invalid("The response signature is not valid");
            }
            if (certEncoded && !issuedByChain(signer, certificateChain)) {
                return invalid("The certificate is not issued by the given chain");
            }
            List<Object> fields = new ArrayList<>(List.of("validationStatus", 0,
                    "validationMessage", bytes("The response signature is valid")));
            NodeList headers = document.getElementsByTagName("Header");
            Element header = headers.getLength() == 0 ? document.createElement("Header") : (Element) headers.item(0);
            for (int ii = 0; ii < HEADER_FIELDS.length; ii += 2) {
                fields.add(HEADER_FIELDS[ii]);
                fields.add(bytes(text(header, HEADER_FIELDS[ii + 1])));
            }
            String interval = text(header, "ValidityInterval");
            fields.add("validityInterval");
            fields.add(interval.isEmpty() ? 0 : Integer.parseInt(interval));
            return result(fields.toArray());
        } catch (Exception e) {
            return invalid("The response could not be validated: " + e.getMessage());
        }
    }

    private static boolean issuedByChain(X509Certificate certificate, byte[] chain) throws Exception {
        for (Certificate issuer : CertificateFactory.getInstance("X.509")
                .generateCertificates(new ByteArrayInputStream(chain))) {
            if (((X509Certificate) issuer).getSubjectX500Principal().equals(certificate.getIssuerX500Principal())) {
                try {
                    certificate.verify(issuer.getPublicKey());
                    return true;
                } catch (Exception notSigner) {
                    // another certificate of the chain may carry the same name
                }
            }
        }
        return false;
    }

    private static boolean checkDigit(String value, char digit) {
        int[] weights = {7, 3, 1};
        int sum = 0;
        for (int ii = 0; ii < value.length(); ii++) {
            char c = value.charAt(ii);
            int number = c == '<' ? 0 : Character.isDigit(c) ? c - '0' : c - 'A' + 10;
            sum += number * weights[ii % 3];
        }
        return Character.forDigit(sum % 10, 10) == digit;
    }

    private static byte[] field(String mrzField) {
        return bytes(mrzField.replace("<", ""));
    }

    private static List<Element> readers() {
        String path = System.getProperty(READERS_PROPERTY, System.getenv(READERS_ENV));
        if (path == null || path.isEmpty()) {
            return List.of();
        }
        Document document;
        try {
            document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(Path.of(path).toFile());
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the reader file " + path + ": " + e.getMessage(), e);
        }
        List<Element> readers = new ArrayList<>();
        for (Element reader : childElements(document.getDocumentElement())) {
            if (reader.getTagName().equals("Reader")) {
                readers.add(reader);
            }
        }
        return readers;
    }

    private static Element reader(String name) {
        for (Element reader : readers()) {
            if (reader.getAttribute("name").equals(name)) {
                return reader;
            }
        }
        return null;
    }

    private static Element card(Element reader) {
        for (Element child : childElements(reader)) {
            if (child.getTagName().equals("PublicData")) {
                return child;
            }
        }
        return null;
    }

    /** Builds a success response with its header and returns its Body element. */
    private static Element responseBody(String requestId) throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
        Element root = (Element) document.appendChild(document.createElement("ToolkitResponse"));
        Element header = add(root, "Header", null);
        if (requestId != null) {
            add(header, "RequestID", requestId);
        }
        add(header, "Timestamp", Instant.now().toString());
        Element message = add(root, "Message", null);
        add(message, "ResponseStatus", "SUCCESS");
        return add(message, "Body", null);
    }

    private static Element add(Element parent, String tagName, String text) {
        Element element = parent.getOwnerDocument().createElement(tagName);
        if (text != null) {
            element.setTextContent(text);
        }
        return (Element) parent.appendChild(element);
    }

    private static String text(Element parent, String tagName) {
        for (Element child : childElements(parent)) {
            if (child.getTagName().equals(tagName)) {
                return child.getTextContent();
            }
        }
        return "";
    }

    private static List<Element> childElements(Element parent) {
        List<Element> children = new ArrayList<>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                children.add((Element) node);
            }
        }
        return children;
    }

    /** Serializes the document; characters outside the encoding become character references. */
    private static String serialize(Document document, String encoding) throws Exception {
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty(OutputKeys.ENCODING, encoding);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        transformer.transform(new DOMSource(document), new StreamResult(out));
        return out.toString(Charset.forName(encoding));
    }

    private static X509Certificate x509(byte[] encoded) throws Exception {
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(encoded));
    }

    private static byte[] bytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    private static Object invalid(String message) {
        return result("status", 1, "validationStatus", 1, "validationMessage", bytes(message),
                "message", message, "intData", NO_VALUE);
    }

    private static Object error(String message) {
        return result("status", 1, "message", message, "intData", NO_VALUE);
    }

    /** Builds the toolkit's Result by name, setting its fields as native code does. */
    private static Object result(Object... fieldsAndValues) {
        try {
            Class<?> type = Class.forName("ae.jalderio.idcard.toolkit.internal.Result", true,
                    NativeLayer.class.getClassLoader());
            Object result = type.getDeclaredConstructor().newInstance();
            for (int ii = 0; ii < fieldsAndValues.length; ii += 2) {
                Field field = type.getDeclaredField((String) fieldsAndValues[ii]);
                field.setAccessible(true);
                field.set(result, fieldsAndValues[ii + 1]);
            }
            return result;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
