/*
 * Turns a transformation string into an object or null; lookup failures surface as the two
 * declared exceptions.
 */
package crypto

import java.security.NoSuchAlgorithmException
import javax.crypto.NoSuchPaddingException

interface InstanceFactory {
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun invoke(transformation: String): Any?
}
