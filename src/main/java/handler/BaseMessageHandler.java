package handler;

import app.im.command.CommandDispatcher;

/**
 * Base of the handlers the IM command registry gives conversation commands to.
 */
public abstract class BaseMessageHandler extends CommandDispatcher.ConversationListenerAdapter {
}
