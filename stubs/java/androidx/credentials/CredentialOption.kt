// Stand-in for Jetpack Credential Manager's CredentialOption (see CredentialManager.kt): one kind of
// credential a request asks for.
package androidx.credentials

import android.os.Bundle

abstract class CredentialOption protected constructor(val type: String, val requestData: Bundle)
