/*
 * A rendering holds one MessageReceiptState fixed at construction; toBuilder copies that state
 * into a builder, updateState swaps it, and build produces a new rendering.
 */
package app.messagereceipt

class MessageReceiptRendering(builder: MessageReceiptRenderingBuilder) {
  val state = builder.state

  constructor(): this(MessageReceiptRenderingBuilder())

  fun toBuilder(): MessageReceiptRenderingBuilder {
    return MessageReceiptRenderingBuilder(this)
  }

  class MessageReceiptRenderingBuilder() {
    var state = MessageReceiptState()
      private set

    constructor(rendering: MessageReceiptRendering): this() {
      state = rendering.state
    }

    fun build(): MessageReceiptRendering = MessageReceiptRendering(this)

    fun updateState(
      stateUpdate: (MessageReceiptState) -> MessageReceiptState
    ): MessageReceiptRenderingBuilder {
      // The lambda's result replaces the whole state, and returning this allows chained calls.
      this.state = stateUpdate(state)
      return this
    }

  }
}
