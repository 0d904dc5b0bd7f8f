package sentinels

import symbols.Symbol

object NullSymbol {
    @JvmField val NULL = Symbol("NULL")
}
