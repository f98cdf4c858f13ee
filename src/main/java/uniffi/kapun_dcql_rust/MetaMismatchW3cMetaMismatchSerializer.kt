/*
 * Maps MetaMismatch.W3cMetaMismatch to JSON without a wrapper. serialize writes only the v1
 * payload with CombinedW3cMetaMismatch's serializer, and deserialize reads it back and wraps it.
 * MetaMismatchPolySerializer hands out this object when an element decodes as
 * CombinedW3cMetaMismatch and not as an earlier candidate.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetaMismatchW3cMetaMismatchSerializer : KSerializer<MetaMismatch> {
    /**
     * This is a getter, so a new descriptor is built on each access.
     */
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("MetaMismatchW3cMetaMismatch") {
        element("v1", CombinedW3cMetaMismatch.serializer().descriptor)
    }

    override fun serialize(encoder: Encoder, value: MetaMismatch) {
        // Passing any other variant throws instead of writing output.
        if (value is MetaMismatch.W3cMetaMismatch) {
            encoder.encodeSerializableValue(CombinedW3cMetaMismatch.serializer(), value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): MetaMismatch.W3cMetaMismatch {
        return MetaMismatch.W3cMetaMismatch(decoder.decodeSerializableValue(CombinedW3cMetaMismatch.serializer()))
    }
}
