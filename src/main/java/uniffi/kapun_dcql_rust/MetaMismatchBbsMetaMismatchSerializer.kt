/*
 * Adapts the BbsMetaMismatch variant to kotlinx.serialization by encoding only its
 * CombinedBbsMetaMismatch payload, and by wrapping a decoded payload back into that variant.
 * Nothing in the input selects the variant, so whatever chooses this serializer has already
 * decided the result is BbsMetaMismatch.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object MetaMismatchBbsMetaMismatchSerializer: KSerializer<MetaMismatch> {
    override val descriptor: SerialDescriptor get() = buildClassSerialDescriptor("MetaMismatchBbsMetaMismatch") {
        element("v1", CombinedBbsMetaMismatch.serializer().descriptor)

    }
    /**
     * The parameter type is the whole sealed class, so any other variant passed here throws a
     * RuntimeException.
     */
    override fun serialize(encoder: Encoder, value: MetaMismatch) {

        if(value is MetaMismatch.BbsMetaMismatch) {
            encoder.encodeSerializableValue(CombinedBbsMetaMismatch.serializer(), value.v1)
        } else {
            throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    override fun deserialize(decoder: Decoder): MetaMismatch.BbsMetaMismatch {
        return MetaMismatch.BbsMetaMismatch(decoder.decodeSerializableValue(CombinedBbsMetaMismatch.serializer()))
    }
}
