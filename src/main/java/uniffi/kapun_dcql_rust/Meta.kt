/*
 * The meta constraint of a credential query, one variant per credential format. JSON form is the
 * variant's one field (camelCase or snake_case key), and MetaPolySerializer picks the variant by it.
 */
package uniffi.kapun_dcql_rust

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable(with=MetaPolySerializer::class)
sealed class Meta {

    @Serializable
    data class IsoMdoc(  @JsonNames("doctype_value") val `doctypeValue`: kotlin.String    ): Meta()

    @Serializable
    data class SdjwtVc(  @JsonNames("vct_values") val `vctValues`: List<kotlin.String>    ): Meta()

    @Serializable
    data class W3c(  @JsonNames("credential_types") val `credentialTypes`: List<kotlin.String>    ): Meta()

    @Serializable
    data class LdpVc(  @JsonNames("type_values") val `typeValues`: List<List<kotlin.String>>    ): Meta()
}
