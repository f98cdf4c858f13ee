/*
 * Encodes an LdpMetaMismatch as its bare CombinedLdpMetaMismatch payload and decodes a payload
 * straight into a new LdpMetaMismatch. Encoding and decoding delegate entirely to the payload's
 * generated serializer, with no extra field or tag added around it.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetaMismatchLdpMetaMismatchSerializer: KSerializer<MetaMismatch> {
    /**
     * Because this is a getter, a new descriptor with the single element v1 is built on every
     * access.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("MetaMismatchLdpMetaMismatch") {
        element("v1", CombinedLdpMetaMismatch.serializer().descriptor)

    }
    override fun serialize(encoder: Encoder, value: MetaMismatch) {

        // Only this variant is accepted, because the serializer is declared for the whole sealed
        // class; other variants fall to the exception below.
        if(value is MetaMismatch.LdpMetaMismatch) {
            encoder.encodeSerializableValue(CombinedLdpMetaMismatch.serializer(), value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): MetaMismatch.LdpMetaMismatch {
        return MetaMismatch.LdpMetaMismatch(decoder.decodeSerializableValue(CombinedLdpMetaMismatch.serializer()))
    }
}
