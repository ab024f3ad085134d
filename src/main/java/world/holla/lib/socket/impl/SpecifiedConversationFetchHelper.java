/*
 * Fetches a given list of conversations over the socket in pages of at most 100 ids. Each page is
 * a DATA packet POSTed to /socket/v1/conversations, with a JSON body holding the ids. Responses
 * arrive on the supplied executor, are parsed by ConversationParser, appended to an accumulating
 * list and reported through onPartialResult. The next page is requested only after the previous
 * one is accepted, and after the last page the full list is sorted and passed to onSuccess. fetch
 * bumps a generation counter so late responses from an earlier run are ignored, and cancel stops
 * further callbacks.
 */
package world.holla.lib.socket.impl;

import android.util.Log;

import androidx.core.util.Pair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

import protocol.socket.message.wire.proto.DataPayload;
import protocol.socket.message.wire.proto.SocketPacket;

import world.holla.lib.Cancellable;
import world.holla.lib.ResultCallback;
import world.holla.lib.json.JsonCodec;
import world.holla.lib.model.Conversation;
import world.holla.lib.model.User;
import world.holla.lib.transport.ConversationStore;
import world.holla.lib.transport.SocketClient;

class SpecifiedConversationFetchHelper implements Cancellable {

    private SocketClient socketClient;
    private ConversationStore conversationStore;
    private Executor executor;

    public SpecifiedConversationFetchHelper(SocketClient socketClient, ConversationStore conversationStore, Executor executor) {
        this.socketClient = socketClient;
        this.conversationStore = conversationStore;
        this.executor = executor;
    }

    /**
     * Start of the page in flight within conversationIds; fetchPage sets it and onPageFetched
     * advances it. retries counts short responses for the current page.
     */
    private int offset = 0;
    private int retries = 0;
    private volatile boolean cancelled = false;
    /**
     * Incremented by each fetch. Every request captures the value it started under, and its
     * callbacks return early once the value no longer matches.
     */
    private volatile int fetchGeneration = 0;

    private ResultCallback<List<Conversation>> callback;

    private User currentUser;

    private List<String> conversationIds;

    private ArrayList<Conversation> conversations;

    @Override
    public void cancel() {
        cancelled = true;
    }

    /**
     * Replaces the callback, ids and accumulated list, and clears cancellation. Responses that
     * belong to an earlier run are dropped.
     */
    public void fetch(User currentUser, List<String> conversationIds, ResultCallback<List<Conversation>> callback) {
        this.fetchGeneration++;
        this.retries = 0;
        this.cancelled = false;
        this.callback = callback;
        this.conversations = new ArrayList<>(conversationIds.size());
        this.currentUser = currentUser;
        this.conversationIds = conversationIds;
        fetchPage(0);
    }

    private void fetchPage(int offset) {
        this.offset = offset;
        final int generation = this.fetchGeneration;
        final List<String> conversationIds = this.conversationIds;
        final int total = conversationIds.size();
        SpecifiedConversationFetchHelper.Parameters parameters = new SpecifiedConversationFetchHelper.Parameters();
        // Request at most 100 conversations per page
        final List<String> ids = conversationIds.subList(offset, Math.min(offset + 100, total));
        parameters.setIds(ids);
        // With 250 ids the pages cover 0-99, 100-199 and 200-249, so size is 100, 100 and then 50.
        // With no ids at all, a single request goes out with an empty list.
        final int size = ids.size();
        final SocketPacket request = SocketPacket.newBuilder()
                .setType(SocketPacket.Type.DATA)
                .setData(DataPayload.newBuilder()
                        .setBody(JsonCodec.toJson(parameters).a())
                        .build())
                .build();

        try {
            socketClient.request("POST", "/socket/v1/conversations", request, null)
                    .a(new com.google.common.util.concurrent.FutureCallback<Pair<Integer, SocketPacket>>() {
                        @Override
                        public void onFailure(Throwable t) {
                            if (isCancelled() || generation != fetchGeneration) return;
                            callback.onFail(t);
                        }

                        @Override
                        public void onSuccess(Pair<Integer, SocketPacket> result) {
                            if (isCancelled() || generation != fetchGeneration) return;
                            // A null parse result is routed through onFailure, so it reaches
                            // callback.onFail under the same cancellation and generation checks.
                            final List<Conversation> conversations = ConversationParser.parse(currentUser, result.b, conversationStore, null);
                            k.a.a_2.a("Fetch convo ids=" + ids);
                            if (conversations != null) {
                                onPageFetched(conversations, size);
                            } else {
                                onFailure(new IllegalStateException("Get null conversations"));
                            }
                        }
                    }, executor);
        } catch (IOException e) {
            // Reports an IOException thrown synchronously by request. Only the cancelled flag is
            // consulted on this path.
            if (isCancelled()) return;
            callback.onFail(e);
        }
    }

    private void onPageFetched(List<Conversation> conversationList, final int requestConversationSize) {
        if (isCancelled()) return;
        // Retry the same page up to 3 times when fewer conversations came back than requested
        if (conversationList.size() != requestConversationSize) {
            // The first short response makes retries 1 and refetches, the second makes it 2 and
            // refetches, and the third makes it 3 and accepts the page as it is, so each page gets
            // three attempts in all.
            retries++;
            if (retries < 3) {
                fetchPage(offset);
                return;
            } else {
                Log.w("ConversationFetcher", "Conversations not sufficient, but skipped.");
            }
        }

        // Reset so the next page starts with a full retry budget.
        retries = 0;

        // The list passed to onPartialResult is the helper's own accumulated list, not a snapshot,
        // so it keeps growing as later pages merge in. The second argument holds just this page.
        final List<Conversation> copy = mergeConversations(conversationList);
        callback.onPartialResult(copy, conversationList);

        // Advances by the number of ids requested, not received, so a page accepted after three
        // short responses still moves on. With no ids, offset stays 0 and the loop ends, so
        // onSuccess gets an empty list.
        offset += requestConversationSize;
        if (offset < conversationIds.size()) {
            fetchPage(offset);
        } else {
            Collections.sort(copy);
            callback.onSuccess(copy);
        }
    }

    /**
     * Sorts the page in place before appending it, then returns the shared accumulated list.
     */
    private List<Conversation> mergeConversations(List<Conversation> conversationList) {
        Collections.sort(conversationList);
        this.conversations.addAll(conversationList);
        return this.conversations;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private static class Parameters {
        private List<String> ids;

        public List<String> getIds() {
            return ids;
        }

        public void setIds(List<String> ids) {
            this.ids = ids;
        }
    }
}
