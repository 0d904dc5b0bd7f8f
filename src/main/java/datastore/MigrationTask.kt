package datastore

import l8.SecureStorageHelper

/** Runs the owner's migrations (its tertiary list of (String?) -> String?) over the stored data and writes the result. */
class MigrationTask(private val store: StoreImpl, private val owner: SecureStorageHelper, completion: Any?) {
  @Suppress("UNCHECKED_CAST")
  fun run(): StoreState {
    val connection = store.connection()
    var data = connection.read()
    for (migration in owner.tertiary as List<*>) {
      data = (migration as (String?) -> String?)(data)
    }
    connection.write(data)
    return StoreState(data)
  }
}
