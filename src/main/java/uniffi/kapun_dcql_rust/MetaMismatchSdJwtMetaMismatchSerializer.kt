/*
 * Maps MetaMismatch.SdJwtMetaMismatch to JSON without a wrapper. serialize writes only the v1
 * payload with CombinedSdJwtMetaMismatch's serializer, and deserialize reads that payload back and
 * wraps it. MetaMismatchPolySerializer returns this object once an element decodes as
 * CombinedSdJwtMetaMismatch.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetaMismatchSdJwtMetaMismatchSerializer : KSerializer<MetaMismatch> {
    /**
     * The getter rebuilds the descriptor on every access, and it names a v1 element even though
     * the payload is written unwrapped.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("MetaMismatchSdJwtMetaMismatch") {
        element("v1", CombinedSdJwtMetaMismatch.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: MetaMismatch) {
        // Any other MetaMismatch variant is rejected with an exception rather than encoded.
        if (value is MetaMismatch.SdJwtMetaMismatch) {
            encoder.encodeSerializableValue(CombinedSdJwtMetaMismatch.serializer(), value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): MetaMismatch.SdJwtMetaMismatch {
        return MetaMismatch.SdJwtMetaMismatch(decoder.decodeSerializableValue(CombinedSdJwtMetaMismatch.serializer()))
    }
}
