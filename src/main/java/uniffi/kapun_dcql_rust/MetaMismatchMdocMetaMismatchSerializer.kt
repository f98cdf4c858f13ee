/*
 * Serializes the MdocMetaMismatch variant as nothing but its CombinedMdocMetaMismatch payload, and
 * rebuilds the variant from a decoded payload. The output therefore has the payload's own shape,
 * and the choice of this variant must come from outside the decoded data.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetaMismatchMdocMetaMismatchSerializer: KSerializer<MetaMismatch> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("MetaMismatchMdocMetaMismatch") {
        element("v1", CombinedMdocMetaMismatch.serializer().descriptor)

    }
    /**
     * Any MetaMismatch other than MdocMetaMismatch ends in a RuntimeException rather than being
     * encoded.
     */
    override fun serialize(encoder: Encoder, value: MetaMismatch) {

        if(value is MetaMismatch.MdocMetaMismatch) {
            encoder.encodeSerializableValue(CombinedMdocMetaMismatch.serializer(), value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * The return type is narrowed to MdocMetaMismatch; a payload that fails to decode propagates
     * the decoder's exception before any variant is built.
     */
    override fun deserialize(decoder: Decoder): MetaMismatch.MdocMetaMismatch {
        return MetaMismatch.MdocMetaMismatch(decoder.decodeSerializableValue(CombinedMdocMetaMismatch.serializer()))
    }
}
