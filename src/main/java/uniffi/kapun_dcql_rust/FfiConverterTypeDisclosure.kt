/*
 * Encodes a Disclosure as its credential followed by its claims query sequence, with no tag
 * because there is only one shape. read, write and allocationSize all follow that order, and the
 * size is the two parts' sizes added together.
 */
package uniffi.kapun_dcql_rust

import uniffi.runtime.ByteBuffer
import uniffi.runtime.FfiConverterRustBuffer

public object FfiConverterTypeDisclosure: FfiConverterRustBuffer<Disclosure> {
    override fun read(buf: ByteBuffer): Disclosure {
        return Disclosure(
            FfiConverterTypeCredential.read(buf),
            FfiConverterSequenceTypeClaimsQuery.read(buf),
        )
    }

    override fun allocationSize(value: Disclosure) = (
            FfiConverterTypeCredential.allocationSize(value.`credential`)
            + FfiConverterSequenceTypeClaimsQuery.allocationSize(value.`claimsQueries`)
    )

    override fun write(value: Disclosure, buf: ByteBuffer) {
        FfiConverterTypeCredential.write(value.`credential`, buf)
        FfiConverterSequenceTypeClaimsQuery.write(value.`claimsQueries`, buf)
    }
}
