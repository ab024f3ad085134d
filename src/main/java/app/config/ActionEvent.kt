/*
 * Posts a payload-free ActionEvent to the default EventBus as a plain signal.
 */
package app.config

import org.greenrobot.eventbus.EventBus

class ActionEvent {
  companion object {
    @JvmStatic
    fun post() {
      EventBus.getDefault().post(ActionEvent())
    }
  }
}
