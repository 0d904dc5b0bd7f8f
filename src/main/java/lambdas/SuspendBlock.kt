package lambdas

import inject.ValueProvider
import jobs.Task
import l8.SecureStorageHelper

/** A suspending block; kind 0 is the body of the (source, session, job) flow: it sends the source's value while the job runs. */
class SuspendBlock(@JvmField val owner: Any?, completion: Any?, @JvmField val kind: Int) {
  suspend fun invoke(send: suspend (Any?) -> Unit) {
    val flow = owner as SecureStorageHelper
    if (!(flow.tertiary as Task).isFinished()) {
      send((flow.primary as ValueProvider).get())
    }
  }
}
