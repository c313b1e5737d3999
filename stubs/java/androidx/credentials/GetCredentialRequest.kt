// Stand-in for Jetpack Credential Manager's GetCredentialRequest (see CredentialManager.kt).
package androidx.credentials

class GetCredentialRequest(val credentialOptions: List<CredentialOption>) {
    init {
        require(credentialOptions.isNotEmpty()) { "credentialOptions should not be empty" }
    }
}
