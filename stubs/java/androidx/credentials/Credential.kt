// Stand-in for Jetpack Credential Manager's Credential and CustomCredential (see
// CredentialManager.kt): a credential of some provider-defined type with its data.
package androidx.credentials

import android.os.Bundle

abstract class Credential internal constructor(val type: String, val data: Bundle)

open class CustomCredential(type: String, data: Bundle) : Credential(type, data)
