package status

/** A status with a [level]; the subclasses decide whether a newer status may replace it. */
sealed class Status(@JvmField val level: Int)

class InitialStatus private constructor() : Status(0) {
    companion object {
        @JvmField val INSTANCE = InitialStatus()
    }
}

class ReplaceableStatus(level: Int) : Status(level)

class RankedStatus(level: Int) : Status(level)

class FixedStatus(level: Int) : Status(level)
