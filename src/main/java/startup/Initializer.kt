package startup

interface Initializer
