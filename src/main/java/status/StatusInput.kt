package status

class StatusInput(@JvmField val value: Any?)
