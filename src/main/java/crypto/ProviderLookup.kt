package crypto

import java.security.Provider
import javax.crypto.Cipher

/** Looks a cipher transformation up in the given provider, or in the first installed one that has it. */
class ProviderLookup {
    fun getInstance(transformation: String, provider: Provider?): Cipher =
        if (provider == null) Cipher.getInstance(transformation) else Cipher.getInstance(transformation, provider)
}
