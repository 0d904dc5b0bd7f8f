package resources

fun interface ClosableResource {
    fun close()
}
