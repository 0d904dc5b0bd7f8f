package status

interface StatusFunction {
    fun apply(input: StatusInput): Any?
}
