/*
 * Describes how a message receipt is shown: label text, position, icon visibility, optional colors
 * and an animation flag, each with a default. The nested builder holds one state, and each setter
 * replaces it with a copy that changes a single field. So build returns whatever the chain of
 * setters produced, and the state the builder started from is left unchanged.
 */
package app.messagereceipt

import androidx.annotation.ColorInt

data class MessageReceiptState(
  val label: String = "",
  val messageReceiptPosition: MessageReceiptPosition = MessageReceiptPosition.NONE,
  val showIcon: Boolean = true,
  @ColorInt val labelColor: Int? = null,
  @ColorInt val iconColor: Int? = null,
  val shouldAnimateReceipt: Boolean = false
) {
  fun toBuilder(): MessageReceiptStateBuilder {
    return MessageReceiptStateBuilder(this)
  }

  class MessageReceiptStateBuilder() {
    /**
     * Starts from the all-default state: an empty label, NONE position, icon shown, no colors and
     * no animation.
     */
    private var state = MessageReceiptState()

    constructor(state: MessageReceiptState): this() {
      this.state = state
    }

    /**
     * Returns the held instance directly; all its properties are read-only, so callers cannot
     * alter the builder's state through it.
     */
    fun build(): MessageReceiptState = state

    fun setIconColor(@ColorInt iconColor: Int): MessageReceiptStateBuilder {
      this.state = state.copy(iconColor = iconColor)
      return this
    }

    fun setLabel(label: String): MessageReceiptStateBuilder {
      this.state = state.copy(label = label)
      return this
    }

    fun setLabelColor(@ColorInt labelColor: Int): MessageReceiptStateBuilder {
      this.state = state.copy(labelColor = labelColor)
      return this
    }

    fun setMessageReceiptPosition(
      messageReceiptPosition: MessageReceiptPosition
    ): MessageReceiptStateBuilder {
      this.state = state.copy(messageReceiptPosition = messageReceiptPosition)
      return this
    }

    fun setShouldAnimateReceipt(shouldAnimateReceipt: Boolean): MessageReceiptStateBuilder {
      this.state = state.copy(shouldAnimateReceipt = shouldAnimateReceipt)
      return this
    }

    fun setShowIcon(showIcon: Boolean): MessageReceiptStateBuilder {
      this.state = state.copy(showIcon = showIcon)
      return this
    }
  }
}
