// Stand-in for Firebase Authentication's exceptions (see FirebaseAuth.kt): the base class with its
// error code, and the three kinds the program catches.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

open class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)

class FirebaseAuthInvalidUserException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthUserCollisionException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)

class FirebaseAuthRecentLoginRequiredException(errorCode: String, message: String) : FirebaseAuthException(errorCode, message)
