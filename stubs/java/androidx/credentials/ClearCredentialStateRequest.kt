// Stand-in for Jetpack Credential Manager's ClearCredentialStateRequest (see CredentialManager.kt).
package androidx.credentials

class ClearCredentialStateRequest
