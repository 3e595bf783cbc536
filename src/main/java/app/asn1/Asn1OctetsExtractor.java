/*
 * Reads the element at the given position of an ASN.1 sequence as an octet string and returns its
 * raw content bytes.
 */
package app.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

public final class Asn1OctetsExtractor {

    public static byte[] getOctetsAt(ASN1Sequence sequence, int index) {
        ASN1Encodable encodable = sequence.getObjectAt(index);
        // Fails rather than returning null if the element is not an octet string.
        ASN1OctetString octetString = ASN1OctetString.getInstance(encodable);
        return octetString.getOctets();
    }
}
