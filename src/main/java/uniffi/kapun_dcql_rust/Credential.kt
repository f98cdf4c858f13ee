/*
 * Sealed wrapper that tags one CredentialLike value with a credential format, one subclass per
 * format. Each variant releases its wrapped value through Disposable.destroy, so disposing the
 * wrapper disposes what it holds. Callers can use close, or call destroy directly.
 */
package uniffi.kapun_dcql_rust

sealed class Credential : Disposable {
    

    /**
     * close defers to Disposable's default close rather than calling destroy itself.
     */
    override fun close() {
        super<Disposable>.close()
    }
    
    data class SdJwtCredential(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
    data class MdocCredential(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
    data class OpenBadge303Credential(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
    data class W3cCredential(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
    data class BbsCredential(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
    /**
     * Wraps a CredentialLike whose format has no dedicated variant above; it is destroyed the same
     * way.
     */
    data class Other(val v1: CredentialLike)  : Credential() {
        override fun destroy() {
            Disposable.destroy(v1)
        }
    }
    
}
