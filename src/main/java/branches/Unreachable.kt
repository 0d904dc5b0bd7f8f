package branches

object Unreachable {
    /** Marks a branch that no value of a closed hierarchy can reach. */
    @JvmStatic
    fun fail(): Nothing = throw NoWhenBranchMatchedException()
}
