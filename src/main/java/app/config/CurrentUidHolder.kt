/*
 * Holds one shared uid that starts at 0 and is read through getCurrentUid.
 */
package app.config

class CurrentUidHolder {
  companion object {
    private var currentUid: Long = 0

    fun getCurrentUid(): Long {
      return currentUid
    }
  }
}
