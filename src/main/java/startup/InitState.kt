package startup

enum class InitState { PENDING, CREATING, CREATED }
