// Stand-in for androidx.lifecycle.f0_2: a callback object bound to its owner and a kind.
package androidx.lifecycle

class f0_2(@JvmField val owner: Any?, @JvmField val kind: Int)
