package flow

import sentinels.NullSymbol

/** A value cell that stores null as [NullSymbol.NULL]; [compareAndSet] takes values in that stored form. */
class MutableState(initial: Any?) {
    private var state: Any = initial ?: NullSymbol.NULL

    @Synchronized
    fun get(): Any? = if (state === NullSymbol.NULL) null else state

    @Synchronized
    fun compareAndSet(expect: Any?, update: Any?): Boolean {
        if (state != expect) return false
        state = update ?: NullSymbol.NULL
        return true
    }

    /** Sets [update]; with a non-null [expect], only when that is the current state. */
    @Synchronized
    fun updateState(expect: Any?, update: Any?): Boolean = compareAndSet(expect ?: state, update)
}
