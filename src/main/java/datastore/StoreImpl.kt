package datastore

import java.io.File

/** A data store kept in one file; [cache] holds the state last read or written. */
class StoreImpl(file: File) {
  @JvmField val cache = Cache()
  private val connection = Connection(file)

  fun connection() = connection

  class Connection(private val file: File) {
    fun read(): String? = if (file.exists()) file.readText() else null

    fun write(data: String?) {
      if (data == null) file.delete() else file.writeText(data)
    }

    /** Runs write tasks one at a time. */
    @Synchronized
    fun writeScope(task: MigrationTask): Any = task.run()
  }

  class Cache {
    @JvmField @Volatile var state: StoreState? = null

    fun update(state: StoreState) {
      this.state = state
    }
  }

  companion object {
    @JvmStatic
    fun readState(store: StoreImpl, hasWriteLock: Boolean) = StoreState(store.connection.read())
  }
}
