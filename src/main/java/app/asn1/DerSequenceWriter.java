package app.asn1;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.DERSequence;

/** Wraps a vector in a DER sequence, appends it to another vector and returns a fresh, empty vector. */
public final class DerSequenceWriter {
  public static ASN1EncodableVector appendSequence(
      ASN1EncodableVector v, ASN1EncodableVector appendTo) {
    var seq = new DERSequence(v);
    appendTo.add(seq);

    // Callers build the next sequence in the returned vector; v is not cleared.
    return new ASN1EncodableVector();
  }
}
