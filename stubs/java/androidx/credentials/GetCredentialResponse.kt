// Stand-in for Jetpack Credential Manager's GetCredentialResponse (see CredentialManager.kt).
package androidx.credentials

class GetCredentialResponse(val credential: Credential)
