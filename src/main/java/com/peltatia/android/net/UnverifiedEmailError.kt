package com.peltatia.android.net

import java.io.IOException

/**
 * The order exists, but the server asks for the email address to be verified before it gives the
 * order out. An IOException for the same reason as [OrderNotFoundError].
 */
class UnverifiedEmailError : IOException("Email not verified")
