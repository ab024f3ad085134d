package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stands in for the app's backend (the REST API behind ApiClient2 and the SMS verify API), which is
 * not rebuilt here. An in-process HTTP server on 127.0.0.1 that keeps its state in memory: users and
 * their sessions, login configuration, country region, app information, issued SMS codes, bans and
 * scheduled deletions. Every answer is built from the request and that state; an endpoint it does
 * not serve answers 404.
 *
 * <p>The API envelope is {"result": code, "message": text, "data": payload}; result 0 is success,
 * 76 a banned account (data carries the ban), 10 invalid parameters. The verify API answers
 * {"result": 1, "data": ...} on success, 0 on failure.
 *
 * <p>{@link #shared()} starts the process's server and points the app at it (the system property
 * videochat.api.url, read by ApiClient2). What a phone would receive by SMS is read with
 * {@link #lastSmsCode(String, String)}.
 */
public final class AppServer {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_INVALID_PARAMS = 10;
    public static final int CODE_NOT_LOGGED_IN = 11;
    public static final int CODE_INSUFFICIENT_BALANCE = 14;
    public static final int CODE_DUPLICATE = 21;
    public static final int CODE_ACCOUNT_APPEAL = 76;
    public static final int CODE_AGE_APPEAL = 78;

    /** A registered account. */
    public static final class User {
        public final long uid;
        public String token;
        public String loginKey;
        public String firstName;
        public String gender;
        public String birthday;
        public String nationCode = "US";
        public boolean guest;
        public boolean banned;
        public String banReason;
        public long deleteAt;
        public String pushToken;
        public boolean appealed;
        /** Banned as under age: logins answer 78 until an age appeal is accepted. */
        public boolean ageBanned;
        public int ageAppealStatus;
        public final java.util.List<String> ageAppealImages = new java.util.ArrayList<>();
        /** The random-match options (MatchOptions/Online/set), as the app sent them. */
        public JsonObject matchOptions;
        public int coins;
        /** The IM (mailbox) login token, made on first request. */
        public String txToken;
        /** A talent: listed in the recommend (waterfall) lists and takes paid calls. */
        public boolean talent;
        public boolean newTalent;
        public String language = "en";
        public int age;
        public int callFee;
        /** The coins a minute a random match with this talent costs once it turns into a private call; 0: it never does. */
        public int rvcToPcFee;
        /** The upload keys of the match-room screenshots the app sent (Upload/getRoomShootRequest), in order. */
        public final java.util.List<String> roomShoots = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** Matches left before the user must pass the liveness check (KYC); 0: not asked. */
        public int matchKeysBeforeKyc;
        /** The liveness results the app reported (Account/setLivenessResult), as their error codes ("" for a pass). */
        public final java.util.List<String> livenessResults = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The coins the user's match ban (banForPorn) costs to lift; 0: no ban. */
        public int pornBanGems;
        /** The users whose retain message this one asked for (recall/retainMessage), in order. */
        public final java.util.List<Long> retainTargets = new java.util.concurrent.CopyOnWriteArrayList<>();
        public boolean online = true;
        public double lat;
        public double lon;
        public final Map<String, Boolean> switches = new HashMap<>();
        public final java.util.List<Integer> clientEvents = new java.util.ArrayList<>();
        /** The users this one blocked (BlockList/addBlock, or a report asking for it), oldest first. */
        final java.util.List<Long> blocked = new java.util.ArrayList<>();
        /** The users who reported this one (User/report), with their reasons. */
        public final Map<Long, Integer> reports = new HashMap<>();
        /** The full-size urls of the user's profile pictures, in order (the first is the avatar). */
        public final java.util.List<String> pictures = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The ids of the gifts others sent this user (MatchRoom/sendGift, Conversation/sendGift), in order. */
        public final java.util.List<Integer> giftsReceived = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The store lists the first-purchase offer (FIRST_RECHARGE) for this user, who never paid. */
        public boolean firstRechargeOffer;
        /** The coin product (a COIN_PRODUCTS id) the store offers this user for a limited time, or null. */
        public String timeLimitProduct;
        /** The user's subscriptions (VCP, SVIP) by name, with their end (epoch seconds); Subscription/Active/get lists those not yet ended. */
        public final Map<String, Long> subscriptions = new java.util.concurrent.ConcurrentHashMap<>();
        /** The talents the app asked to call this user back (Friend/sendFakePc), in order. */
        public final java.util.List<Long> fakePcTargets = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The users this one liked inside a random match (MatchRoom/like). */
        public final java.util.Set<Long> matchLikes = new java.util.LinkedHashSet<>();
        /** The user's private album (shown locked to others until they unlock an item). */
        public final java.util.List<PrivateMedia> privateMedia = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The coins an unlock of one private photo / video costs. */
        public int unlockPicPrice = 10;
        public int unlockVideoPrice = 20;
        /** The ids of the private media this user unlocked (SecretMedia/unlock). */
        public final java.util.Set<String> unlockedMedia = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The uids of the users this one follows, in the order followed. */
        public final java.util.Set<Long> following = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());
        /** "1" stay alone, "2" care about you; null until the user picks one. */
        public String emotional;
        /** When (seconds) the first name may next be changed; 0 = now. */
        public long nameEditableAt;
        /** The users who opened this one's profile (PcGirl/Account/setUserVisitData). */
        public final java.util.List<Long> visitors = new java.util.ArrayList<>();
        /** Calls are accepted without a tap (Account/AutoAccept/set). */
        public boolean autoAccept;
        /** A review account: calls to it play its recorded video (setReviewVideo). */
        public boolean faker;
        /** The users this one asked to be friends with inside a conversation (Conversation/addFriend). */
        public final java.util.Set<Long> friendRequests = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** A talent whose chat a user unlocks (Conversation/talent/unlock) before writing to her. */
        public boolean chatLocked;
        /** The talents whose chats this user unlocked (Conversation/talent/unlock). */
        public final java.util.Set<Long> unlockedTalents = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** The answers this user gave to talents' questions (Conversation/submitAnswer): "agent:route:answer". */
        public final java.util.List<String> answers = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The first talent the user called (Friend/setFirstTalent), or 0. */
        public long firstTalent;
        /** The beauty settings saved by the app (beautyEffect/getUserSettingsV2): on, no items yet. */
        public boolean beautyOpen = true;
        /** The beauty items the app saved (beautyEffect/saveUserSettingsV2), or null. */
        com.google.gson.JsonArray beautyItems;
        /** The token of the user's open random-match request (MatchRequest/Online/create), or null. */
        public String matchToken;
        /** Whether the request under matchToken is open (not yet matched or cancelled). */
        public boolean waitingForMatch;
        /** The match options the open request was sent with. */
        public JsonObject matchRequestOptions;
        /** Next list position per waterfall tab, for paging. */
        final Map<String, Integer> listCursors = new HashMap<>();
        /** The user's friends, oldest first; new ones are unread until the new-friend list is served. */
        final java.util.List<Friend> friends = new java.util.ArrayList<>();

        User(long uid) {
            this.uid = uid;
        }

        boolean isComplete() {
            return firstName != null && gender != null && birthday != null;
        }

        /** Whether the named subscription has not ended yet. */
        boolean subscribed(String name) {
            return subscriptions.getOrDefault(name, 0L) > java.time.Instant.now().getEpochSecond();
        }
    }

    /** A one-to-one conversation between two accounts, with the texts sent in it. */
    public static final class Conversation {
        public final String convId;
        public final User first;
        public final User second;
        /** Made from a match: listed with the normal ones (not as a greeting) from the start. */
        public final boolean matched;
        /** Milliseconds, as the app compares them with its message times. */
        public long createdAt = System.currentTimeMillis();
        public long lastActiveAt = createdAt;
        public final java.util.List<Message> messages = new java.util.concurrent.CopyOnWriteArrayList<>();
        /** The uids of the sides that muted its notifications. */
        public final java.util.Set<Long> mutedBy = java.util.concurrent.ConcurrentHashMap.newKeySet();

        Conversation(String convId, User first, User second, boolean matched) {
            this.convId = convId;
            this.first = first;
            this.second = second;
            this.matched = matched;
        }

        /** The other account of the conversation, or null when the user is not in it. */
        public User other(User user) {
            return user == first ? second : user == second ? first : null;
        }

        boolean isNormalFor(User user) {
            return matched || messages.stream().anyMatch(m -> m.fromUid == user.uid);
        }
    }

    /** A photo or video of a private album, by its media id. */
    public static final class PrivateMedia {
        public final String sid;
        public final String url;
        public final boolean video;

        public PrivateMedia(String sid, String url, boolean video) {
            this.sid = sid;
            this.url = url;
            this.video = video;
        }
    }

    /** A paid call to a talent (Conversation/VideoChat/start), by room. */
    public static final class PaidCall {
        public final String room = "room-" + UUID.randomUUID();
        public final User caller;
        public final User talent;
        /** The coins charged so far (Conversation/PrivateCall/renew). */
        public int charged;
        public boolean ended;
        public long duration;

        PaidCall(User caller, User talent) {
            this.caller = caller;
            this.talent = talent;
        }
    }

    /** A message sent in a conversation (im/message/send): its text, IM type and parameter JSON (a photo's address). */
    public static final class Message {
        public final String id;
        public final long fromUid;
        public final String text;
        public final int type;
        public final String parameter;

        Message(String id, long fromUid, String text, int type, String parameter) {
            this.id = id;
            this.fromUid = fromUid;
            this.text = text;
            this.type = type;
            this.parameter = parameter;
        }
    }

    /** A friend as one side of the friendship sees it. */
    static final class Friend {
        final User user;
        final long createAt;
        boolean unread = true;

        Friend(User user, long createAt) {
            this.user = user;
            this.createAt = createAt;
        }
    }

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Function<Request, JsonObject>> routes = new HashMap<>();
    private final Map<Long, User> users = new HashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, User> byLoginKey = new HashMap<>();
    /** register_token -> login key of an account that is not created yet. */
    private final Map<String, String> pendingRegistrations = new HashMap<>();
    /** login_token handed out by a passed SMS check -> "phone:" + prefix + number. */
    private final Map<String, String> verifiedPhones = new HashMap<>();
    /** verify request token -> phone key and the code sent to it. */
    private final Map<String, String[]> smsRequests = new HashMap<>();
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Random random = new Random();
    /** Files posted to the upload slots this server hands out, by key. */
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** Remote-config values (Account/aggregation) and resources (Source/aggregation), by field. */
    private final Map<String, JsonElement> accountConfig = new HashMap<>();
    private final Map<String, JsonElement> sources = new HashMap<>();
    /** IM commands the server sent, per user, not yet taken by the IM service. */
    private final Map<Long, java.util.Deque<String>> imCommands = new HashMap<>();
    /** The paths asked for, in order. */
    private final java.util.List<String> served = new java.util.ArrayList<>();
    /** The paths the server refuses for now (result 10), as when their service is out. */
    private final java.util.Set<String> refused = new java.util.HashSet<>();
    /** The app-control switches (AppInfo/getConfig), by key. */
    private final JsonObject control = new JsonObject();
    /** Conversations by conv_id. */
    private final Map<String, Conversation> conversations = new java.util.LinkedHashMap<>();
    /** The translator's phrasebook: target language + "::" + text -> translation. */
    private final Map<String, String> phrasebook = new HashMap<>();
    /** Paid calls by room. */
    private final Map<String, PaidCall> paidCalls = new java.util.LinkedHashMap<>();
    /** The two users of each random-match room, by room. */
    private final Map<String, User[]> matchRooms = new HashMap<>();
    private long nextUid = 10001;
    private String region = "US";

    private AppServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::handle);
        routes();
        seedTeam();
        seedTalents();
    }

    /** Whether the viewer may write to the user: not a locked talent, or one the viewer unlocked. */
    private static boolean chatOpen(User viewer, User other) {
        return !other.chatLocked || viewer.unlockedTalents.contains(other.uid);
    }

    /** How the viewer and the other user stand (rvc_like_status): 0 none, 1 asked, 2 asked by them, 3 friends. */
    private static int likeStatus(User viewer, User other) {
        boolean asked = viewer.friendRequests.contains(other.uid);
        boolean askedBy = other.friendRequests.contains(viewer.uid);
        return asked && askedBy ? 3 : asked ? 1 : askedBy ? 2 : 0;
    }

    /**
     * The user asks the other to be friends inside their conversation (as Conversation/addFriend); a
     * request back makes them friends, and the other side hears it over IM (type 172). The new status.
     */
    public synchronized int askFriend(User user, User other) {
        user.friendRequests.add(other.uid);
        int status = likeStatus(user, other);
        if (status == 3) {
            addFriend(user, other);
            JsonObject parameter = new JsonObject();
            parameter.addProperty("uid", user.uid);
            parameter.addProperty("rvc_like_status", 3);
            JsonObject data = new JsonObject();
            data.addProperty("type", 172);
            data.addProperty("parameter", GSON.toJson(parameter));
            JsonObject command = new JsonObject();
            command.addProperty("type", "conversation");
            command.addProperty("id", UUID.randomUUID().toString());
            command.add("data", data);
            imCommands.computeIfAbsent(other.uid, k -> new java.util.ArrayDeque<>()).add(GSON.toJson(command));
        }
        return status;
    }

    /** The coins unlocking a talent's chat costs. */
    public static final int TALENT_CHAT_PRICE = 30;
    /** The coins a super message (a conversation opened with a first text) costs. */
    public static final int SUPER_MESSAGE_PRICE = 20;

    /** Sets an app-control switch (AppInfo/getConfig) to the value, such as IM_SEND_PIC_FEE, the price of a photo in chat. */
    public synchronized void setControl(String key, int value) {
        JsonObject entry = new JsonObject();
        entry.addProperty("type", 1);
        entry.addProperty("conf_val", value);
        control.add(key, entry);
    }

    /** Coins reach the user's account (a top-up made elsewhere); the server tells the app over IM (command type 10). */
    public synchronized void giveCoins(User user, int coins) {
        user.coins += coins;
        tellToReload(user, 10);
    }

    /** The user's subscription (VCP, SVIP) ends now; the server tells the app over IM (command type 43). */
    public synchronized void endSubscription(User user, String name) {
        user.subscriptions.put(name, java.time.Instant.now().getEpochSecond());
        tellToReload(user, 43);
    }

    /** A conversation command of the type, with no parameter, for the user's app over IM: the app reloads what the type names. */
    private void tellToReload(User user, int type) {
        imCommands.computeIfAbsent(user.uid, k -> new java.util.ArrayDeque<>())
                .add("{\"type\":\"conversation\",\"id\":\"" + UUID.randomUUID() + "\",\"data\":{\"type\":" + type + "}}");
    }

    /** The team's account (uid 1, IM id "administrator"): its conversation is the notification center. */
    public static final long TEAM_UID = 1;

    /** The team account every fresh server holds. */
    private void seedTeam() {
        User team = new User(TEAM_UID);
        team.token = UUID.randomUUID().toString();
        team.loginKey = "team";
        team.firstName = "Team";
        users.put(team.uid, team);
    }

    /** The user's IM id: "u" + uid, the team's "administrator". */
    static String mbxUid(User user) {
        return user.uid == TEAM_UID ? "administrator" : "u" + user.uid;
    }

    /** The talents every fresh server starts with (popular ones and new faces, two languages). */
    private void seedTalents() {
        String[][] roster = {
                {"Mia", "US", "en", "24", "0"}, {"Lena", "DE", "de", "26", "0"}, {"Sofia", "US", "en", "22", "1"},
                {"Clara", "DE", "de", "25", "1"}, {"Ava", "GB", "en", "23", "0"}, {"Emma", "US", "en", "27", "1"}};
        for (String[] t : roster) {
            addTalent(t[0], t[1], t[2], Integer.parseInt(t[3]), "1".equals(t[4]));
        }
        // The recommend tab's language filter offers their languages.
        setAccountConfig("discover_language_label_filters", Map.of("language_label", java.util.List.of(
                Map.of("key", "en", "lang", "English"), Map.of("key", "de", "lang", "German"))));
    }

    /** Adds a talent to the recommend lists. */
    public synchronized User addTalent(String firstName, String nationCode, String language, int age, boolean newTalent) {
        User user = newUser("talent:" + nextUid);
        user.talent = true;
        user.firstName = firstName;
        user.gender = "female";
        user.nationCode = nationCode;
        user.language = language;
        user.age = age;
        user.newTalent = newTalent;
        user.callFee = 60;
        return user;
    }

    public static final String BASE_URL_PROPERTY = "videochat.api.url";

    private static AppServer shared;

    /**
     * The server of this process, started on first use; the base-URL setting (the system property
     * videochat.api.url) is pointed at it.
     */
    public static synchronized AppServer shared() {
        if (shared == null) {
            shared = start();
            System.setProperty(BASE_URL_PROPERTY, shared.baseUrl());
            // The translator too (its own host in the app, ApiClient2.TRANSLATOR_URL_PROPERTY).
            System.setProperty("videochat.translator.url", shared.baseUrl());
        }
        return shared;
    }

    /** Forgets every account, session and code. */
    public synchronized void reset() {
        users.clear();
        byToken.clear();
        byLoginKey.clear();
        pendingRegistrations.clear();
        verifiedPhones.clear();
        smsRequests.clear();
        lastCodes.clear();
        uploads.clear();
        imCommands.clear();
        imMessages.clear();
        served.clear();
        refused.clear();
        accountConfig.clear();
        sources.clear();
        appConfig.clear();
        matchHistory.clear();
        conversations.clear();
        paidCalls.clear();
        matchRooms.clear();
        phrasebook.clear();
        setAutoAcceptConfig(0, 0);
        forcedVersionUpdate = null;
        recommendVersionUpdate = null;
        control.entrySet().clear();
        region = "US";
        rewards.clear();
        webPayNations.clear();
        seedTeam();
        seedTalents();
    }

    /** Starts a fresh server with empty state. */
    public static AppServer start() {
        try {
            AppServer appServer = new AppServer();
            appServer.server.start();
            return appServer;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The nations (codes) whose users pay through the server's web pay page (AppInfo/getWayConfig). */
    public final java.util.Set<String> webPayNations = java.util.Collections.synchronizedSet(new java.util.HashSet<>());

    /** The country the server places the caller in (getCountryRegion). */
    public synchronized void setRegion(String nationCode) {
        region = nationCode;
    }

    /** A remote-config field served by Account/aggregation when the app asks for it. */
    public synchronized void setAccountConfig(String field, Object value) {
        accountConfig.put(field, GSON.toJsonTree(value));
    }

    /** The auto-accept guide's counts served in AppInfo/getAppInfo/V2. */
    private volatile int autoAcceptMatchSkips;
    private volatile int autoAcceptMatchRequests;

    /**
     * The auto-accept guide's counts the server gives the app from now on: the matches the peer let
     * expire, and the matches requested, after which the app offers auto-accept (0: never).
     */
    public synchronized void setAutoAcceptConfig(int matchSkips, int matchRequests) {
        autoAcceptMatchSkips = matchSkips;
        autoAcceptMatchRequests = matchRequests;
    }

    /** App-config switches served in app_info.config (AppInfo/getAppInfo), by field. */
    private final Map<String, JsonElement> appConfig = new HashMap<>();

    /** An app-config switch (a field of app_info.config) the server gives the app from now on. */
    public synchronized void setAppConfig(String field, Object value) {
        appConfig.put(field, GSON.toJsonTree(value));
    }

    /** Each user's matches, oldest first (Match/getMatchHistory entries), recorded when two requests pair. */
    private final Map<Long, java.util.List<JsonObject>> matchHistory = new HashMap<>();

    private void recordMatch(User user, User peer) {
        JsonObject entry = new JsonObject();
        entry.addProperty("id", matchHistory.values().stream().mapToInt(java.util.List::size).sum() + 1);
        entry.addProperty("userid", peer.uid);
        entry.addProperty("start_time", System.currentTimeMillis() / 1000);
        entry.addProperty("duration", 0);
        entry.addProperty("is_invisible", 0);
        matchHistory.computeIfAbsent(user.uid, k -> new java.util.ArrayList<>()).add(entry);
    }

    /** The user's random-match options as the app last saved them (MatchOptions/Online/set), or null. */
    public synchronized String savedMatchOptions(User user) {
        return user.matchOptions == null ? null : GSON.toJson(user.matchOptions);
    }

    /** The beauty items the user last saved (beautyEffect/saveUserSettingsV2) as JSON, or null. */
    public synchronized String savedBeautyItems(User user) {
        return user.beautyItems == null ? null : GSON.toJson(user.beautyItems);
    }

    /** Holds match options for the user, as if the app had saved them earlier (JSON of MatchOptions/Online/set). */
    public synchronized void holdMatchOptions(User user, String options) {
        user.matchOptions = JsonParser.parseString(options).getAsJsonObject();
    }

    /** A resource field served by Source/aggregation when the app asks for it. */
    public synchronized void setSource(String field, Object value) {
        sources.put(field, GSON.toJsonTree(value));
    }

    /** From now on the server refuses the path (result 10, no data), or serves it again. */
    public synchronized void refuse(String path, boolean refusing) {
        if (refusing) {
            refused.add(path);
        } else {
            refused.remove(path);
        }
    }

    /** The paths the app asked for since the last reset, in order. */
    public synchronized java.util.List<String> served() {
        return new java.util.ArrayList<>(served);
    }

    /** A file the server serves under upload/key, as if posted there earlier. */
    public synchronized void keepUpload(String key, byte[] file) {
        uploads.put(key, file);
    }

    /** The bytes posted under an upload key, or null. */
    public synchronized byte[] upload(String key) {
        return uploads.get(key);
    }

    /** The code last sent by SMS to +prefix number, or null. */
    public synchronized String lastSmsCode(String prefix, String number) {
        return lastCodes.get(phoneKey(prefix, number));
    }

    /** The account signed in by a phone number, made as an existing, complete user. */
    public synchronized User addPhoneUser(String prefix, String number, String firstName) {
        User user = newUser(phoneKey(prefix, number));
        user.firstName = firstName;
        user.gender = "female";
        user.birthday = "1995-05-05";
        return user;
    }

    /** Makes the two users friends: each is a new (unread) friend of the other. */
    public synchronized void addFriend(User user, User friend) {
        long now = System.currentTimeMillis();
        user.friends.add(new Friend(friend, now));
        friend.friends.add(new Friend(user, now));
    }

    public synchronized User userByToken(String token) {
        return byToken.get(token);
    }

    public synchronized User userByUid(long uid) {
        return users.get(uid);
    }

    /** A conversation the two accounts have from a match. */
    public synchronized Conversation addConversation(User first, User second) {
        Conversation c = new Conversation("conv-" + UUID.randomUUID(), first, second, true);
        conversations.put(c.convId, c);
        return c;
    }

    /** What the translator gives for the text in the target language. */
    public synchronized void addTranslation(String text, String targetLanguage, String translation) {
        phrasebook.put(targetLanguage + "::" + text, translation);
    }

    /** Makes the talent a review account whose recorded video (Conversation/VideoChat/easy/start) is the bytes. */
    public synchronized void setReviewVideo(User talent, byte[] video) {
        talent.faker = true;
        uploads.put(reviewVideoKey(talent), video);
    }

    private static String reviewVideoKey(User talent) {
        return "review-" + talent.uid + ".mp4";
    }

    /** The paid calls the users made, oldest first. */
    public synchronized java.util.List<PaidCall> paidCalls() {
        return new java.util.ArrayList<>(paidCalls.values());
    }

    /**
     * A greeting: a conversation the second account opened at the time given (milliseconds) and the
     * first has not answered yet.
     */
    public synchronized Conversation addGreeting(User first, User second, long openedAt) {
        Conversation c = new Conversation("conv-" + UUID.randomUUID(), first, second, false);
        c.createdAt = openedAt;
        c.lastActiveAt = openedAt;
        conversations.put(c.convId, c);
        return c;
    }

    public synchronized Conversation conversation(String convId) {
        return conversations.get(convId);
    }

    /** The conversation of the two accounts, made (as from a match) when they have none. */
    public synchronized Conversation conversationOf(User user, User peer) {
        return conversations.values().stream().filter(c -> c.other(user) == peer).findFirst()
                .orElseGet(() -> addConversation(user, peer));
    }

    /** The user's conversation with the team (the notification center). */
    public synchronized Conversation teamConversation(User user) {
        return conversationOf(user, users.get(TEAM_UID));
    }

    /** Team rewards: reward id -> the user it is for and its coins, until the user takes it. */
    private final Map<Long, Object[]> rewards = new HashMap<>();
    private long nextRewardId = 1;

    /** A team reward of coins for the user (the team's reward message names its id); its id. */
    public synchronized long addTeamReward(User user, int coins) {
        long id = nextRewardId++;
        rewards.put(id, new Object[]{user, coins});
        return id;
    }

    /** The other account of a conversation, as its conversation_user. */
    private static JsonObject conversationUserJson(User other) {
        JsonObject user = new JsonObject();
        user.addProperty("id", other.uid);
        user.addProperty("union_uid", other.uid);
        user.addProperty("mbx_uid", mbxUid(other));
        user.addProperty("first_name", other.firstName);
        user.addProperty("gender", other.gender);
        user.addProperty("age", ageOf(other));
        user.addProperty("nation", nationName(other.nationCode));
        user.addProperty("nation_code", other.nationCode);
        user.addProperty("is_talent", other.talent);
        user.addProperty("is_pc_girl", other.talent);
        user.addProperty("translator_language", other.language);
        // A talent's chats are open ("green"): the chat's input and call button work.
        user.addProperty("is_she_chat_green", other.talent);
        user.addProperty("online", other.online ? 1 : 0);
        user.addProperty("private_call_fee", other.callFee);
        return user;
    }

    /** The conversation as the user sees it: the other account and the user's own flags. */
    private JsonObject conversationJson(Conversation c, User viewer) {
        User other = c.other(viewer);
        JsonObject json = new JsonObject();
        json.addProperty("conv_id", c.convId);
        json.add("conversation_user", conversationUserJson(other));
        json.getAsJsonObject("conversation_user").addProperty("unlock_conv", chatOpen(viewer, other));
        json.getAsJsonObject("conversation_user").addProperty("rvc_like_status", likeStatus(viewer, other));
        json.addProperty("im_conv_id", "c2c_" + mbxUid(other));
        json.addProperty("created_at", c.createdAt);
        json.addProperty("last_active_at", c.lastActiveAt);
        json.addProperty("sent_greetings", c.isNormalFor(viewer) ? 1 : 0);
        json.addProperty("is_greetings", !c.isNormalFor(viewer));
        json.addProperty("muted_notification", c.mutedBy.contains(viewer.uid) ? 1 : 0);
        return json;
    }

    private JsonObject conversationReply(Conversation c, User viewer) {
        JsonObject data = new JsonObject();
        data.add("conversation", conversationJson(c, viewer));
        return data;
    }

    private static String phoneKey(String prefix, String number) {
        return "phone:" + prefix + number;
    }

    private User newUser(String loginKey) {
        User user = new User(nextUid++);
        user.token = UUID.randomUUID().toString();
        user.loginKey = loginKey;
        users.put(user.uid, user);
        byToken.put(user.token, user);
        byLoginKey.put(loginKey, user);
        return user;
    }

    // ---- HTTP plumbing ----

    static final class Request {
        final String path;
        final JsonObject body;
        final Map<String, String> headers = new HashMap<>();

        Request(String path, JsonObject body) {
            this.path = path;
            this.body = body;
        }

        String str(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        long num(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? 0 : e.getAsLong();
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            if (path.equals("upload")) {
                // The upload slot handed out by an Upload/* request: a multipart form whose "key"
                // field names the file it carries.
                String form = new String(raw, StandardCharsets.ISO_8859_1);
                String key = null;
                byte[] file = null;
                String boundary = form.substring(0, Math.max(0, form.indexOf("\r\n")));
                for (String part : boundary.isEmpty() ? new String[0] : form.split(java.util.regex.Pattern.quote(boundary))) {
                    int body = part.indexOf("\r\n\r\n");
                    if (body < 0 || part.length() < body + 6) continue;
                    String content = part.substring(body + 4, part.length() - 2);
                    if (part.substring(0, body).contains("name=\"key\"")) {
                        key = content;
                    } else if (part.substring(0, body).contains("filename=")) {
                        file = content.getBytes(StandardCharsets.ISO_8859_1);
                    }
                }
                if (key == null || file == null) {
                    send(exchange, 400, "{\"message\":\"no key or file\"}");
                    return;
                }
                synchronized (this) {
                    uploads.put(key, file);
                }
                send(exchange, 200, "{}");
                return;
            }
            if (path.startsWith("upload/")) {
                byte[] file;
                synchronized (this) {
                    file = uploads.get(java.net.URLDecoder.decode(path.substring("upload/".length()), "UTF-8"));
                }
                if (file == null) {
                    send(exchange, 404, "{}");
                } else {
                    exchange.sendResponseHeaders(200, file.length);
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(file);
                    }
                }
                return;
            }
            if (path.equals("gifts/" + GIFT_VERSION + ".json")) {
                send(exchange, 200, giftFile());
                return;
            }
            byte[] picture = path.matches("gifts/\\d+\\.png") ? giftPicture(path.replaceAll("\\D", "")) : null;
            if (picture != null) {
                exchange.getResponseHeaders().set("Content-Type", "image/png");
                exchange.sendResponseHeaders(200, picture.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(picture);
                }
                return;
            }
            String text = new String(raw, StandardCharsets.UTF_8);
            JsonElement parsed = text.isEmpty() ? JsonNull.INSTANCE : JsonParser.parseString(text);
            Request request = new Request(path, parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject());
            exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
            Function<Request, JsonObject> route = routes.get(path);
            if (route == null) {
                send(exchange, 404, "{\"message\":\"not served by the stand-in server: " + path + "\"}");
                return;
            }
            JsonObject reply;
            synchronized (this) {
                served.add(path);
                reply = refused.contains(path) ? envelope(CODE_INVALID_PARAMS, "refused", null) : route.apply(request);
            }
            send(exchange, 200, GSON.toJson(reply));
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"message\":\"" + e + "\"}");
        }
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(CODE_SUCCESS, "", data);
    }

    private static JsonObject envelope(int code, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", code);
        reply.addProperty("message", message);
        reply.add("data", data == null ? new JsonObject() : data);
        return reply;
    }

    private static JsonObject verifyReply(boolean success, String data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("result", success ? 1 : 0);
        reply.addProperty("data", data);
        return reply;
    }

    // ---- endpoints ----

    /** The coin products of the store: product id, coins, dollar price. */
    public static final Object[][] COIN_PRODUCTS = {{"coins_100", 100, 0.99}, {"coins_550", 550, 4.99}, {"coins_1200", 1200, 9.99}};
    /** The first-purchase offer: a coin product sold once in a life (one_life 2), listed while the user never paid; the share off its price. */
    public static final Object[] FIRST_RECHARGE = {"coins_first_500", 500, 0.99, 0.5};

    /** The gift catalogue: gift id, title, price in coins, colour of its picture; all of them shown in the gift dialog. */
    public static final Object[][] GIFTS = {{1, "Rose", 10, 0xE53935}, {2, "Teddy bear", 60, 0x8D6E63}, {3, "Crown", 500, 0xFFB300}};
    private static final int GIFT_VERSION = 1;

    /** The remote config's gift fields (Account/aggregation): the catalogue's version and file, and the ids shown. */
    private Map<String, JsonElement> withGiftConfig(Map<String, JsonElement> config) {
        JsonObject version = new JsonObject();
        version.addProperty("gift_version", GIFT_VERSION);
        version.addProperty("gift_json", baseUrl() + "gifts/" + GIFT_VERSION + ".json");
        com.google.gson.JsonArray shown = new com.google.gson.JsonArray();
        for (Object[] g : GIFTS) shown.add((Integer) g[0]);
        Map<String, JsonElement> all = new HashMap<>(config);
        all.putIfAbsent("gift_version", version);
        all.putIfAbsent("gift_config", shown);
        return all;
    }

    /** A gift's picture (its icon's url): a plain square in the gift's colour, or null for no such gift. */
    private static byte[] giftPicture(String id) throws IOException {
        for (Object[] g : GIFTS) {
            if (String.valueOf(g[0]).equals(id)) {
                java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(48, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 48 * 48; i++) {
                    picture.setRGB(i % 48, i / 48, (Integer) g[3]);
                }
                java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(picture, "png", png);
                return png.toByteArray();
            }
        }
        return null;
    }

    /** The gift file the app downloads: each gift with its price, icon (served) and animation (not served: the app plays none). */
    private String giftFile() {
        com.google.gson.JsonArray gifts = new com.google.gson.JsonArray();
        for (Object[] g : GIFTS) {
            JsonObject gift = new JsonObject();
            gift.addProperty("id", (Integer) g[0]);
            gift.addProperty("title", (String) g[1]);
            gift.addProperty("price", (Integer) g[2]);
            gift.addProperty("icon", baseUrl() + "gifts/" + g[0] + ".png");
            gift.addProperty("lottie", baseUrl() + "gifts/" + g[0] + ".svga");
            gifts.add(gift);
        }
        return GSON.toJson(gifts);
    }

    /** A gift sent to another user: its price comes off the sender's coins (result 14 when they are too few). */
    private JsonObject sendGift(Request r, User user) {
        User target = users.get(r.num("target_uid"));
        Object[] gift = null;
        for (Object[] g : GIFTS) {
            if ((Integer) g[0] == r.num("gift_id")) gift = g;
        }
        if (target == null || gift == null) {
            return envelope(CODE_INVALID_PARAMS, "no such user or gift", null);
        }
        if (user.coins < (Integer) gift[2]) {
            return envelope(CODE_INSUFFICIENT_BALANCE, "not enough coins", null);
        }
        user.coins -= (Integer) gift[2];
        target.giftsReceived.add((Integer) gift[0]);
        JsonObject data = new JsonObject();
        data.addProperty("money", user.coins);
        data.addProperty("send_gift_id", UUID.randomUUID().toString());
        return ok(data);
    }

    /** The subscription plans: kind (vcp or svip), product id, period, period type, dollar price; the first of a kind is its default. */
    public static final Object[][] SUBSCRIPTION_PLANS = {{"vcp", "vcp_week", 1, "week", "2.99"}, {"vcp", "vcp_month", 1, "month", "7.99"},
            {"svip", "svip_week", 1, "week", "5.99"}, {"svip", "svip_month", 1, "month", "14.99"}};

    private static com.google.gson.JsonArray subscriptionPlans(String kind) {
        com.google.gson.JsonArray plans = new com.google.gson.JsonArray();
        for (Object[] p : SUBSCRIPTION_PLANS) {
            if (!p[0].equals(kind)) continue;
            JsonObject plan = new JsonObject();
            plan.addProperty("product_id", (String) p[1]);
            plan.addProperty("period", (Integer) p[2]);
            plan.addProperty("period_type", (String) p[3]);
            plan.addProperty("price_usd", (String) p[4]);
            plan.addProperty("item_category", kind);
            plan.addProperty("is_default", plans.size() == 0 ? 1 : 0);
            plans.add(plan);
        }
        return plans;
    }

    /** The backpack tickets of each user, as the server lists them. */
    private final Map<User, java.util.List<JsonObject>> backpacks = new java.util.WeakHashMap<>();
    private long nextTicketId = 1;

    /** Puts an avatar frame (ticket type 5) good for 30 days, not in use, into the user's backpack; its ticket id. */
    public synchronized long addFrameTicket(User user, String title) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject extras = new JsonObject();
        extras.addProperty("title", title);
        extras.addProperty("theme_id", "frame-" + nextTicketId);
        extras.addProperty("frame_url", "");
        extras.addProperty("is_using", false);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", nextTicketId++);
        ticket.addProperty("type", 5);
        ticket.addProperty("status", 1);
        ticket.addProperty("start_at", now);
        ticket.addProperty("created_at", now);
        ticket.addProperty("updated_at", now);
        ticket.addProperty("expire_at", now + 30 * 24 * 3600);
        ticket.add("extras", extras);
        backpacks.computeIfAbsent(user, u -> new java.util.ArrayList<>()).add(ticket);
        return ticket.get("id").getAsLong();
    }

    /** Whether the user's ticket is the one of its type in use. */
    public synchronized boolean ticketInUse(User user, long ticketId) {
        for (JsonObject t : backpacks.getOrDefault(user, java.util.Collections.emptyList())) {
            if (t.get("id").getAsLong() == ticketId) return t.getAsJsonObject("extras").get("is_using").getAsBoolean();
        }
        return false;
    }

    /** Turns the user's ticket on (the others of its type off) or off; false if the user has no such ticket. */
    private boolean useTicket(User user, long ticketId, boolean using) {
        JsonObject ticket = null;
        for (JsonObject t : backpacks.getOrDefault(user, java.util.Collections.emptyList())) {
            if (t.get("id").getAsLong() == ticketId) ticket = t;
        }
        if (ticket == null) return false;
        for (JsonObject t : backpacks.get(user)) {
            if (using && t.get("type").getAsInt() == ticket.get("type").getAsInt()) {
                t.getAsJsonObject("extras").addProperty("is_using", false);
            }
        }
        ticket.getAsJsonObject("extras").addProperty("is_using", using);
        return true;
    }

    /** The rewards ad points buy: id, coins, points, dollar value. Watched ads earn no points (the ad stand-in never rewards). */
    public static final Object[][] POINTS_PRODUCTS = {{"points_coins_100", 100, 1000, "0.99"}, {"points_coins_550", 550, 5000, "4.99"}};

    private void routes() {
        routes.put("getCountryRegion", r -> {
            JsonObject region = new JsonObject();
            region.addProperty("nation", nationName(this.region));
            region.addProperty("nation_code", this.region);
            region.addProperty("region", this.region);
            region.addProperty("city", "");
            JsonObject data = new JsonObject();
            data.add("data", region);
            return ok(data);
        });
        routes.put("AppInfo/getAppInfo", r -> {
            JsonObject data = new JsonObject();
            data.add("app_info", appInfo(r.str("app_version")));
            User asking = r.str("token") == null ? null : byToken.get(r.str("token"));
            if (asking != null) {
                // The signed-in user's auto-accept setting (Account/AutoAccept/set), offered to all.
                data.getAsJsonObject("app_info").getAsJsonObject("config").addProperty("show_auto_accept", true);
                data.getAsJsonObject("app_info").getAsJsonObject("config").addProperty("auto_accept", asking.autoAccept);
            }
            appConfig.forEach(data.getAsJsonObject("app_info").getAsJsonObject("config")::add);
            return ok(data);
        });
        routes.put("Account/getLoginConfig", r -> {
            JsonObject data = new JsonObject();
            data.add("methods", GSON.toJsonTree(new String[]{"sms", "google"}));
            data.addProperty("tmp_id", UUID.randomUUID().toString());
            data.addProperty("show_guest_mod", true);
            return ok(data);
        });
        routes.put("Account/loginWithGuest", r -> {
            String key = "guest:" + r.str("device_id");
            User user = byLoginKey.get(key);
            boolean created = user == null;
            if (created) {
                user = newUser(key);
                user.guest = true;
                // A guest starts as the sign-up form does: named Guest, aged 18.
                user.firstName = "Guest";
                user.age = 18;
            }
            return loginReply(user, created, null);
        });
        routes.put("Account/login", r -> {
            String loginToken = r.str("login_token");
            String key = loginToken == null ? null : verifiedPhones.remove(loginToken);
            if (key == null && r.str("user_access_token") != null) {
                key = "google:" + r.str("user_access_token");
            }
            if (key == null) {
                return envelope(CODE_INVALID_PARAMS, "login token not accepted", null);
            }
            User user = byLoginKey.get(key);
            if (user == null) {
                String registerToken = UUID.randomUUID().toString();
                pendingRegistrations.put(registerToken, key);
                JsonObject data = new JsonObject();
                data.addProperty("is_new_registration", true);
                data.addProperty("is_complete", false);
                data.addProperty("register_token", registerToken);
                return ok(data);
            }
            return loginReply(user, false, null);
        });
        routes.put("Account/register", r -> {
            String key = pendingRegistrations.remove(r.str("register_token"));
            if (key == null || byLoginKey.containsKey(key)) {
                return envelope(CODE_INVALID_PARAMS, "register token not accepted", null);
            }
            User user = newUser(key);
            user.firstName = r.str("first_name");
            user.gender = r.str("gender");
            user.birthday = r.str("birthday");
            JsonObject reply = loginReply(user, true, null);
            // A new account gets the app information with its first login, as the sign-up reads it.
            reply.getAsJsonObject("data").add("app_info", appInfo(r.str("app_version")));
            return reply;
        });
        routes.put("Profile/FirstName/check", r -> {
            String name = r.str("first_name");
            boolean valid = name != null && !name.trim().isEmpty() && name.trim().length() <= 20
                    && name.chars().noneMatch(Character::isDigit);
            if (!valid) {
                JsonObject data = new JsonObject();
                data.add("first_name", GSON.toJsonTree(new String[]{"invalid"}));
                return envelope(CODE_INVALID_PARAMS, "first name not allowed", data);
            }
            return ok(null);
        });
        routes.put("Account/completeInformation", r -> withUser(r, user -> {
            if (r.str("first_name") != null) user.firstName = r.str("first_name");
            if (r.str("gender") != null) user.gender = r.str("gender");
            if (r.str("birthday") != null) user.birthday = r.str("birthday");
            JsonObject data = new JsonObject();
            data.add("user", userJson(user));
            return ok(data);
        }));
        routes.put("Account/getMyInformation", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("user", userJson(user));
            return ok(data);
        }));
        routes.put("Account/setPushKitToken", r -> withUser(r, user -> {
            user.pushToken = r.str("push_token");
            return ok(null);
        }));
        routes.put("Account/logout", r -> withUser(r, user -> {
            // The session ends: its token is no longer taken; the next login hands out a new one.
            byToken.remove(user.token);
            user.token = UUID.randomUUID().toString();
            byToken.put(user.token, user);
            return ok(null);
        }));
        routes.put("Account/banAppeal/device", r -> {
            String extra = r.str("extra");
            User user = extra != null && extra.startsWith("ban-")
                    ? users.get(Long.parseLong(extra.substring(4))) : users.get(r.num("uid"));
            if (user == null) {
                return envelope(CODE_INVALID_PARAMS, "unknown account", null);
            }
            user.appealed = true;
            return ok(null);
        });
        routes.put("AccountDelete/schedule", r -> withUser(r, user -> {
            // Deleted a week from now unless the user signs in and recovers the account.
            user.deleteAt = System.currentTimeMillis() / 1000 + 7 * 24 * 3600;
            JsonObject data = new JsonObject();
            data.addProperty("delete_at", user.deleteAt);
            return ok(data);
        }));
        routes.put("AccountDelete/cancel", r -> withUser(r, user -> {
            user.deleteAt = 0;
            return ok(null);
        }));
        routes.put("Account/migration/check", r -> {
            String key = r.str("login_token") == null ? null : verifiedPhones.get(r.str("login_token"));
            if (key == null && r.num("login_type") != 1 && r.str("login_token") != null) {
                key = "google:" + r.str("login_token");
            }
            User existing = key == null ? null : byLoginKey.get(key);
            String registerToken = UUID.randomUUID().toString();
            if (key != null) {
                pendingRegistrations.put(registerToken, key);
            }
            JsonObject data = new JsonObject();
            data.addProperty("register_token", registerToken);
            if (existing != null) {
                JsonObject mini = new JsonObject();
                mini.addProperty("uid", existing.uid);
                mini.addProperty("first_name", existing.firstName);
                data.add("login_user", mini);
                data.addProperty("first_name", existing.firstName);
                // The login already has an account: the app lets the user choose which to keep.
                return envelope(CODE_DUPLICATE, "account exists", data);
            }
            return ok(data);
        });
        routes.put("Account/registerWithMigrate", r -> withUser(r, guest -> {
            String key = pendingRegistrations.remove(r.str("register_token"));
            if (key == null || byLoginKey.containsKey(key)) {
                return envelope(CODE_INVALID_PARAMS, "register token not accepted", null);
            }
            byLoginKey.remove(guest.loginKey);
            guest.loginKey = key;
            guest.guest = false;
            byLoginKey.put(key, guest);
            return loginReply(guest, false, null);
        }));
        routes.put("Account/loginWithMigrate", r -> {
            String key = pendingRegistrations.remove(r.str("register_token"));
            User user = key == null ? null : byLoginKey.get(key);
            if (user == null) {
                return envelope(CODE_INVALID_PARAMS, "register token not accepted", null);
            }
            return loginReply(user, false, null);
        });
        routes.put("AppInfo/server", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("server_time", System.currentTimeMillis());
            return ok(data);
        });
        // How the store takes payment (WebPayManager): through the web pay page for a
        // caller from a nation listed in webPayNations, else through Play.
        routes.put("AppInfo/getWayConfig", r -> {
            JsonObject data = new JsonObject();
            data.addProperty("method", webPayNations.contains(r.str("nation_code")) || webPayNations.contains(r.str("sim_code")) ? "web" : "google");
            data.addProperty("url", "https://app.example/webpay.html");
            return ok(data);
        });
        routes.put("ClientEvents/trigger", r -> withUser(r, user -> {
            user.clientEvents.add((int) r.num("event_id"));
            return ok(null);
        }));
        routes.put("Account/setLBSLocationV2", r -> withUser(r, user -> {
            user.lat = r.body.has("lat") ? r.body.get("lat").getAsDouble() : 0;
            user.lon = r.body.has("lon") ? r.body.get("lon").getAsDouble() : 0;
            return ok(null);
        }));
        routes.put("Account/Switch/Get", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            user.switches.forEach(data::addProperty);
            return ok(data);
        }));
        routes.put("Account/Switch/Save", r -> withUser(r, user -> {
            String field = r.str("field");
            if (field == null) {
                return envelope(CODE_INVALID_PARAMS, "no field", null);
            }
            user.switches.put(field, r.body.has("value") && r.body.get("value").getAsBoolean());
            return ok(null);
        }));
        routes.put("AppInfo/getConfig", r -> {
            JsonObject data = new JsonObject();
            data.add("control", control.deepCopy());
            return ok(data);
        });
        routes.put("Account/aggregation", r -> withUser(r, user -> {
            JsonObject data = fields(r, withGiftConfig(accountConfig));
            // No free unlocks of talents' chats unless set.
            if (r.body.has("fields") && r.body.get("fields").toString().contains("\"free_unlock_chat_number\"") && !data.has("free_unlock_chat_number")) {
                data.addProperty("free_unlock_chat_number", 0);
            }
            return ok(data);
        }));
        routes.put("Source/aggregation", r -> withUser(r, user -> ok(fields(r, sources))));
        routes.put("Account/MailBoxToken/get", r -> withUser(r, user -> {
            if (user.txToken == null) {
                user.txToken = UUID.randomUUID().toString();
            }
            JsonObject data = new JsonObject();
            data.addProperty("mbx_uid", "u" + user.uid);
            data.addProperty("tx_token", user.txToken);
            return ok(data);
        }));
        routes.put("Account/smsSendCode", r -> {
            JsonObject sent = sendCode(r);
            return sent.get("result").getAsInt() == 1 ? ok(null) : envelope(CODE_INVALID_PARAMS, "phone number not accepted", null);
        });
        routes.put("Upload/getAgeAppealRequestV2", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("images_upload_request", uploadSlots(r, user, "age-" + user.uid));
            return ok(data);
        }));
        // Profile pictures: upload slots, then the pictures the profile shows, in order
        // (the first is the avatar), each a file posted to a slot of this server.
        routes.put("Upload/getProfilePicturesRequest", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("images_upload_request", uploadSlots(r, user, "picture-" + user.uid));
            return ok(data);
        }));
        routes.put("Profile/Pictures/update", r -> withUser(r, user -> {
            JsonElement pictures = r.body.get("pictures");
            java.util.List<String> urls = new java.util.ArrayList<>();
            if (pictures != null && pictures.isJsonArray()) {
                for (JsonElement p : pictures.getAsJsonArray()) {
                    JsonElement url = p.isJsonObject() ? p.getAsJsonObject().get("fullsize") : null;
                    String key = url == null || url.isJsonNull() ? "" : url.getAsString().replace(baseUrl() + "upload/", "");
                    if (upload(java.net.URLDecoder.decode(key, StandardCharsets.UTF_8)) == null) {
                        return envelope(CODE_INVALID_PARAMS, "picture not uploaded", null);
                    }
                    urls.add(url.getAsString());
                }
            }
            if (urls.isEmpty()) {
                return envelope(CODE_INVALID_PARAMS, "no pictures", null);
            }
            user.pictures.clear();
            user.pictures.addAll(urls);
            JsonObject data = new JsonObject();
            data.add("user", userJson(user));
            return ok(data);
        }));
        routes.put("Account/banAppealV2/age", r -> withUser(r, user -> {
            JsonElement images = r.body.get("images");
            if (images == null || !images.isJsonArray() || images.getAsJsonArray().size() == 0) {
                return envelope(CODE_INVALID_PARAMS, "no images", null);
            }
            images.getAsJsonArray().forEach(e -> user.ageAppealImages.add(e.getAsString()));
            // Under review until the stand-in's owner decides it.
            user.ageAppealStatus = 1;
            JsonObject data = new JsonObject();
            data.addProperty("age_appeal_status", user.ageAppealStatus);
            return ok(data);
        }));
        routes.put("MatchOptions/get", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("online", user.matchOptions != null ? user.matchOptions.deepCopy() : defaultMatchOptions());
            data.addProperty("enable_prefer_option", true);
            return ok(data);
        }));
        routes.put("MatchOptions/Online/set", r -> withUser(r, user -> {
            JsonElement options = r.body.get("match_options");
            if (options == null || !options.isJsonObject()) {
                return envelope(CODE_INVALID_PARAMS, "no match options", null);
            }
            user.matchOptions = options.getAsJsonObject().deepCopy();
            return ok(null);
        }));
        routes.put("MatchOptions/getAllOptions", r -> withUser(r, user -> {
            // What the match filter offers: the age range and the languages and regions of the
            // users the server holds.
            JsonObject age = new JsonObject();
            age.addProperty("min", 18);
            age.addProperty("max", 99);
            java.util.Set<String> languages = new java.util.TreeSet<>();
            java.util.Set<String> regions = new java.util.TreeSet<>();
            for (User u : users.values()) {
                if (u.language != null) languages.add(u.language);
                if (u.nationCode != null) regions.add(u.nationCode);
            }
            com.google.gson.JsonArray languageList = new com.google.gson.JsonArray();
            for (String l : languages) {
                JsonObject language = new JsonObject();
                language.addProperty("key", l);
                language.addProperty("name", new java.util.Locale(l).getDisplayLanguage(java.util.Locale.ENGLISH));
                languageList.add(language);
            }
            com.google.gson.JsonArray regionList = new com.google.gson.JsonArray();
            for (String n : regions) {
                JsonObject region = new JsonObject();
                region.addProperty("key", n);
                region.addProperty("name", new java.util.Locale("", n).getDisplayCountry(java.util.Locale.ENGLISH));
                region.addProperty("icon", "");
                regionList.add(region);
            }
            JsonObject prefer = new JsonObject();
            prefer.add("age", age);
            prefer.add("languages", languageList);
            prefer.add("regions", regionList);
            JsonObject data = new JsonObject();
            data.add("prefer_option", prefer);
            return ok(data);
        }));
        // Conversations: the user's conversations and the texts sent in them.
        routes.put("Conversation/List/all", r -> withUser(r, user -> {
            // type "normal" or "greetings" picks one kind; none lists all; one page.
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (Conversation c : conversations.values()) {
                // None with a user this one blocked.
                if (c.other(user) == null || user.blocked.contains(c.other(user).uid)) continue;
                boolean normal = c.isNormalFor(user);
                if ("normal".equals(r.str("type")) && !normal || "greetings".equals(r.str("type")) && normal) continue;
                list.add(conversationJson(c, user));
            }
            JsonObject data = new JsonObject();
            data.add("conversation_list", list);
            data.addProperty("page_cursor", "");
            data.addProperty("has_next", false);
            return ok(data);
        }));
        routes.put("Conversation/get", r -> withUser(r, user -> {
            Conversation c = conversations.get(r.str("conv_id"));
            if (c == null || c.other(user) == null) {
                return envelope(CODE_INVALID_PARAMS, "no such conversation", null);
            }
            return ok(conversationReply(c, user));
        }));
        routes.put("im/message/send", r -> withUser(r, user -> {
            JsonObject extra = r.body.has("extra") && r.body.get("extra").isJsonObject() ? r.body.getAsJsonObject("extra") : new JsonObject();
            Conversation c = extra.has("conv_id") ? conversations.get(extra.get("conv_id").getAsString()) : null;
            User target = users.get(r.num("target_uid"));
            if (c == null || target == null || c.other(user) != target || r.str("text") == null) {
                return envelope(CODE_INVALID_PARAMS, "no such conversation", null);
            }
            String id = extra.has("id") ? extra.get("id").getAsString() : UUID.randomUUID().toString();
            int type = extra.has("type") ? extra.get("type").getAsInt() : 1;
            String parameter = extra.has("parameter") && !extra.get("parameter").isJsonNull() ? extra.get("parameter").getAsString() : null;
            JsonObject data = new JsonObject();
            data.addProperty("pass", true);
            data.addProperty("message_id", id);
            // A photo (type 76) costs the configured IM_SEND_PIC_FEE; the answer carries the balance left.
            if (type == 76 && control.has("IM_SEND_PIC_FEE")) {
                int fee = control.getAsJsonObject("IM_SEND_PIC_FEE").get("conf_val").getAsInt();
                if (user.coins < fee) {
                    data.addProperty("send", false);
                    return ok(data);
                }
                user.coins -= fee;
                JsonObject ext = new JsonObject();
                ext.addProperty("money", user.coins);
                data.add("ext", ext);
            }
            c.messages.add(new Message(id, user.uid, r.str("text"), type, parameter));
            c.lastActiveAt = System.currentTimeMillis();
            // The other side receives it over IM.
            sendImMessage(c, user, type, parameter, r.str("text"));
            data.addProperty("send", true);
            return ok(data);
        }));
        // A photo for a conversation: an upload slot whose file the server keeps under its key.
        routes.put("Upload/getIMRequest", r -> withUser(r, user -> {
            Conversation c = conversations.get(r.str("conv_id"));
            if (c == null || c.other(user) == null || c.other(user).uid != r.num("target_uid")) {
                return envelope(CODE_INVALID_PARAMS, "no such conversation", null);
            }
            String key = "im-" + c.convId + "-" + user.uid + "-" + UUID.randomUUID() + "." + r.str("extension");
            JsonObject form = signedForm(key, "image/" + r.str("extension"));
            form.addProperty("x-amz-meta-type", "im");
            form.addProperty("x-amz-meta-is_monkey", "0");
            form.addProperty("x-amz-meta-from_uid", String.valueOf(user.uid));
            form.addProperty("x-amz-meta-target_uid", String.valueOf(c.other(user).uid));
            form.addProperty("x-amz-meta-conv_id", c.convId);
            JsonObject data = new JsonObject();
            data.add("upload_request", uploadSlot(form));
            return ok(data);
        }));
        // A talent's chat: unlocked for the served price from the user's coins, once; the
        // talent's questions answered.
        routes.put("Conversation/talent/unlock", r -> withUser(r, user -> {
            User talent = users.get(r.num("target_uid"));
            if (talent == null || !talent.talent) {
                return envelope(CODE_INVALID_PARAMS, "no such talent", null);
            }
            if (!chatOpen(user, talent)) {
                if (user.coins < TALENT_CHAT_PRICE) {
                    return envelope(CODE_INSUFFICIENT_BALANCE, "not enough coins", null);
                }
                user.coins -= TALENT_CHAT_PRICE;
                user.unlockedTalents.add(talent.uid);
                // The conversation tells the user's app it is unlocked (type 148).
                sendImMessage(conversationOf(user, talent), talent, 148, null, "");
            }
            return ok(null);
        }));
        routes.put("Conversation/submitAnswer", r -> withUser(r, user -> {
            if (!users.containsKey(r.num("target_uid")) || r.str("agent_id") == null) {
                return envelope(CODE_INVALID_PARAMS, "no such question", null);
            }
            user.answers.add(r.str("agent_id") + ":" + r.num("route_index") + ":" + r.num("answer_index"));
            return ok(null);
        }));
        // A friend request inside a conversation.
        routes.put("Conversation/addFriend", r -> withUser(r, user -> {
            User other = users.get(r.num("target_uid"));
            if (other == null || other == user) {
                return envelope(CODE_INVALID_PARAMS, "no such user", null);
            }
            int status = askFriend(user, other);
            JsonObject data = new JsonObject();
            data.addProperty("rvc_like_status", status);
            data.addProperty("is_mutual", status == 3);
            return ok(data);
        }));
        // The notification center: the team's rewards the user has not taken, and taking one (once).
        routes.put("Report/notReceivedIds", r -> withUser(r, user -> {
            com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
            rewards.forEach((id, reward) -> {
                if (reward[0] == user) ids.add(id);
            });
            JsonObject data = new JsonObject();
            data.add("ids", ids);
            return ok(data);
        }));
        routes.put("Report/getReward", r -> withUser(r, user -> {
            Object[] reward = rewards.get(r.num("report_reward_id"));
            boolean taken = reward != null && reward[0] == user;
            if (taken) {
                rewards.remove(r.num("report_reward_id"));
                user.coins += (Integer) reward[1];
            }
            JsonObject data = new JsonObject();
            data.addProperty("res", taken ? 1 : 0);
            data.addProperty("money", user.coins);
            data.addProperty("score", 0);
            return ok(data);
        }));
        // The chat menu: the user mutes or unmutes a conversation's notifications.
        for (String action : new String[]{"mute", "unmute"}) {
            routes.put("Conversation/Notification/" + action, r -> withUser(r, user -> {
                Conversation c = conversations.get(r.str("conv_id"));
                if (c == null || c.other(user) == null) {
                    return envelope(CODE_INVALID_PARAMS, "no such conversation", null);
                }
                if (action.equals("mute")) c.mutedBy.add(user.uid); else c.mutedBy.remove(user.uid);
                return ok(null);
            }));
        }
        // Incoming video calls: the conversation with the caller (made on first call), the call begun.
        routes.put("Conversation/createFromMatch", r -> withUser(r, user -> {
            User peer = users.get(r.num("matched_id"));
            if (peer == null) {
                return envelope(CODE_INVALID_PARAMS, "no such user", null);
            }
            JsonObject conversation = conversationJson(conversationOf(user, peer), user);
            conversation.getAsJsonObject("conversation_user").addProperty("is_private_call_fee", peer.callFee > 0);
            JsonObject data = new JsonObject();
            data.add("conversation", conversation);
            data.addProperty("money", user.coins);
            return ok(data);
        }));
        // The super message: a conversation with a user who has none yet, opened for the
        // price from the sender's coins (result 14 when they are too few).
        routes.put("Conversation/sendSuperMessage", r -> withUser(r, user -> {
            User peer = users.get(r.num("target_uid"));
            if (peer == null || peer == user) {
                return envelope(CODE_INVALID_PARAMS, "no such user", null);
            }
            if (user.coins < SUPER_MESSAGE_PRICE) {
                return envelope(CODE_INSUFFICIENT_BALANCE, "not enough coins", null);
            }
            user.coins -= SUPER_MESSAGE_PRICE;
            JsonObject data = new JsonObject();
            data.add("conversation", conversationJson(conversationOf(user, peer), user));
            data.addProperty("money", user.coins);
            data.addProperty("super_message", SUPER_MESSAGE_PRICE);
            return ok(data);
        }));
        routes.put("Conversation/VideoChat/begin", r -> withUser(r, user ->
                users.containsKey(r.num("target_uid")) && r.str("room_id") != null ? ok(null)
                        : envelope(CODE_INVALID_PARAMS, "no such call", null)));
        routes.put("Conversation/UserVideoChat/check", r -> withUser(r, user -> ok(null)));
        // Paid calls to a talent: the fee, the conversation and room of the call, a
        // charge of the talent's fee per minute from the caller's coins, and the end.
        routes.put("Account/getOthersPrivateCallFee", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (long uid : uids(r, "target_uids")) {
                User u = users.get(uid);
                if (u == null) continue;
                JsonObject fee = new JsonObject();
                fee.addProperty("user_id", u.uid);
                fee.addProperty("private_call_fee", u.callFee);
                fee.addProperty("is_private_call_fee", false);
                fee.addProperty("is_free_call", u.callFee == 0);
                list.add(fee);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        routes.put("Friend/setFirstTalent", r -> withUser(r, user -> {
            String target = r.str("target_uid");
            User talent = target == null || !target.matches("\\d+") ? null : users.get(Long.parseLong(target));
            if (talent == null) {
                return envelope(CODE_INVALID_PARAMS, "unknown user", null);
            }
            if (user.firstTalent == 0) user.firstTalent = talent.uid;
            return ok(null);
        }));
        routes.put("Conversation/VideoChat/preStart", r -> withUser(r, user -> {
            User talent = users.get(r.num("target_uid"));
            if (talent == null || !talent.talent) {
                return envelope(CODE_INVALID_PARAMS, "no such talent", null);
            }
            Conversation c = conversationOf(user, talent);
            JsonObject conversation = conversationJson(c, user);
            conversation.getAsJsonObject("conversation_user").addProperty("is_pc_girl", true);
            JsonObject data = new JsonObject();
            data.add("conversation", conversation);
            return ok(data);
        }));
        routes.put("Conversation/VideoChat/start", r -> withUser(r, user -> {
            User talent = users.get(r.num("target_uid"));
            if (talent == null || !talent.talent) {
                return envelope(CODE_INVALID_PARAMS, "no such talent", null);
            }
            PaidCall call = new PaidCall(user, talent);
            paidCalls.put(call.room, call);
            JsonObject data = new JsonObject();
            data.addProperty("room_id", call.room);
            data.addProperty("media_key", UUID.randomUUID().toString());
            return ok(data);
        }));
        routes.put("Conversation/PrivateCall/renew", r -> withUser(r, user -> {
            PaidCall call = paidCalls.get(r.str("room_id"));
            User[] match = matchRooms.get(r.str("room_id"));
            if (call == null && match != null && (match[0] == user || match[1] == user)) {
                // A random match turned into a private call: the talent's rvc-to-pc fee a minute.
                User talent = match[0] == user ? match[1] : match[0];
                if (talent.rvcToPcFee <= 0) return envelope(CODE_INVALID_PARAMS, "no private call with this user", null);
                if (user.coins < talent.rvcToPcFee) return envelope(14, "insufficient balance", null);
                user.coins -= talent.rvcToPcFee;
                JsonObject data = new JsonObject();
                data.addProperty("money", user.coins);
                return ok(data);
            }
            if (call == null || call.caller != user || call.ended) {
                return envelope(CODE_INVALID_PARAMS, "no such call", null);
            }
            if (user.coins < call.talent.callFee) {
                return envelope(14, "insufficient balance", null);
            }
            user.coins -= call.talent.callFee;
            call.charged += call.talent.callFee;
            JsonObject data = new JsonObject();
            data.addProperty("money", user.coins);
            return ok(data);
        }));
        // The translator: each text of q in the target language, from the phrasebook
        // (addTranslation); a text it has no entry for comes back as it is.
        routes.put("ctranslate/start", r -> {
            String target = r.str("target");
            if (target == null || r.str("q") == null) {
                JsonObject reply = new JsonObject();
                reply.addProperty("code", CODE_INVALID_PARAMS);
                reply.addProperty("msg", "no target or text");
                return reply;
            }
            com.google.gson.JsonArray results = new com.google.gson.JsonArray();
            for (JsonElement item : JsonParser.parseString(r.str("q")).getAsJsonArray()) {
                String text = item.getAsJsonObject().get("text").getAsString();
                JsonObject result = new JsonObject();
                result.addProperty("id", item.getAsJsonObject().get("id").getAsInt());
                result.addProperty("target_text", phrasebook.getOrDefault(target + "::" + text, text));
                results.add(result);
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("code", 0);
            reply.addProperty("msg", "");
            reply.add("data", results);
            return reply;
        });
        // Auto-accept of calls: the user's setting, which the app info's config carries.
        routes.put("Account/AutoAccept/set", r -> withUser(r, user -> {
            user.autoAccept = r.body.has("auto_accept") && r.body.get("auto_accept").getAsBoolean();
            JsonObject data = new JsonObject();
            data.addProperty("auto_accept", user.autoAccept);
            data.addProperty("show_auto_accept", true);
            return ok(data);
        }));
        // Calls in review mode: a review account's recorded video stands in for the call;
        // each renew charges its fee like a paid call.
        routes.put("Conversation/VideoChat/easy/start", r -> withUser(r, user -> {
            User faker = users.get(r.num("uid"));
            if (faker == null || !faker.faker) {
                return envelope(CODE_INVALID_PARAMS, "no review video", null);
            }
            JsonObject data = new JsonObject();
            data.addProperty("m_id", faker.uid);
            data.addProperty("url", baseUrl() + "upload/" + reviewVideoKey(faker));
            data.addProperty("key", reviewVideoKey(faker));
            return ok(data);
        }));
        routes.put("Conversation/VideoChat/easy/renew", r -> withUser(r, user -> {
            User faker = users.get(r.num("uid"));
            if (faker == null || !faker.faker) {
                return envelope(CODE_INVALID_PARAMS, "no review video", null);
            }
            if (user.coins < faker.callFee) {
                return envelope(14, "insufficient balance", null);
            }
            user.coins -= faker.callFee;
            JsonObject data = new JsonObject();
            data.addProperty("money", user.coins);
            return ok(data);
        }));
        routes.put("Conversation/VideoChat/end", r -> withUser(r, user -> {
            PaidCall call = paidCalls.get(r.str("room_id"));
            if (call == null || call.caller != user) {
                return envelope(CODE_INVALID_PARAMS, "no such call", null);
            }
            call.ended = true;
            call.duration = r.num("duration");
            JsonObject data = new JsonObject();
            data.addProperty("pc_end_allow", false);
            return ok(data);
        }));
        // Friends (addFriend): all of them, the new (unread) ones, which count as read once listed,
        // and the unread count; one page each (no next_cursor).
        routes.put("FriendList/getAllFriendList", r -> withUser(r, user -> friendList(user, false)));
        routes.put("FriendList/getNewFriendList", r -> withUser(r, user -> friendList(user, true)));
        routes.put("FriendList/getFriendCount", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("friend_token", "friends-" + user.uid);
            data.addProperty("unread_count", user.friends.stream().filter(f -> f.unread).count());
            return ok(data);
        }));
        routes.put("Subscription/Active/get", r -> withUser(r, user -> {
            // Billing is a stand-in that answers unpaid: only a subscription the test gave the user
            // is listed, while it has not ended.
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            user.subscriptions.forEach((name, end) -> {
                if (user.subscribed(name)) {
                    JsonObject subscription = new JsonObject();
                    subscription.addProperty("name", name);
                    subscription.addProperty("end_at", end);
                    list.add(subscription);
                }
            });
            JsonObject data = new JsonObject();
            data.addProperty("total_coins", user.coins);
            data.addProperty("super_message", 0);
            data.add("list", list);
            data.addProperty("vip_type", "");
            return ok(data);
        }));
        routes.put("AppInfo/getAppInfo/V2", r -> withUser(r, user -> {
            // The match settings the server gives the app: no key limits, no screenshot times,
            // auto-accept off, and the auto-accept guide's counts (0: never, unless an operator set them).
            JsonObject appInfo = new JsonObject();
            appInfo.addProperty("key_max_number", 0);
            appInfo.addProperty("key_total_max_number", 0);
            appInfo.add("shoot_seconds", new com.google.gson.JsonArray());
            JsonObject autoAccept = new JsonObject();
            autoAccept.addProperty("show_pop_match_skip", autoAcceptMatchSkips);
            autoAccept.addProperty("show_pop_match_times", autoAcceptMatchRequests);
            appInfo.add("auto_accept_config", autoAccept);
            JsonObject data = new JsonObject();
            data.add("app_info", appInfo);
            return ok(data);
        }));
        routes.put("beautyEffect/getAll", r -> withUser(r, user -> {
            // The beauty catalogue the server offers: one beauty group (built-in, no bundle).
            JsonObject smooth = new JsonObject();
            smooth.addProperty("key", "blurLevel");
            smooth.addProperty("name", "blurLevel");
            smooth.addProperty("title", "Smooth");
            smooth.addProperty("type", 1);
            smooth.addProperty("value", 0.5);
            smooth.addProperty("default_value", 0.5);
            smooth.addProperty("adjustable", true);
            com.google.gson.JsonArray items = new com.google.gson.JsonArray();
            items.add(smooth);
            JsonObject beauty = new JsonObject();
            beauty.addProperty("name", "Beauty");
            beauty.add("items", items);
            com.google.gson.JsonArray groups = new com.google.gson.JsonArray();
            groups.add(beauty);
            JsonObject data = new JsonObject();
            data.add("groups", groups);
            return ok(data);
        }));
        routes.put("beautyEffect/getUserSettingsV2", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("isBeautyOpen", user.beautyOpen);
            data.add("items", user.beautyItems != null ? user.beautyItems.deepCopy() : new com.google.gson.JsonArray());
            return ok(data);
        }));
        routes.put("beautyEffect/saveUserSettingsV2", r -> withUser(r, user -> {
            // The settings come as the JSON of what getUserSettingsV2 answers; they are kept as sent.
            JsonObject config = r.str("filter_config") == null ? null : JsonParser.parseString(r.str("filter_config")).getAsJsonObject();
            if (config == null || !config.has("items")) return envelope(CODE_INVALID_PARAMS, "no settings", null);
            user.beautyOpen = config.has("isBeautyOpen") && config.get("isBeautyOpen").getAsBoolean();
            user.beautyItems = config.getAsJsonArray("items");
            return ok(null);
        }));
        routes.put("MatchRequest/Online/create", r -> withUser(r, user -> {
            if (user.matchKeysBeforeKyc > 0) {
                // The user is asked to pass the liveness check first (40: match key limit).
                JsonObject limit = new JsonObject();
                limit.addProperty("key_max_number", user.matchKeysBeforeKyc);
                return envelope(40, "liveness check needed", limit);
            }
            // The request is queued under a new token; a match found for it carries that token.
            // Billing answers unpaid and nothing is charged for a plain (cost type 0) request.
            user.matchToken = UUID.randomUUID().toString();
            JsonElement options = r.body.get("match_options");
            user.matchRequestOptions = options != null && options.isJsonObject() ? options.getAsJsonObject().deepCopy() : new JsonObject();
            user.waitingForMatch = true;
            pairWithWaitingUser(user);
            JsonObject cost = new JsonObject();
            cost.addProperty("money_free", 0);
            cost.addProperty("money_monthly", 0);
            cost.addProperty("money", 0);
            JsonObject data = new JsonObject();
            data.addProperty("match_token", user.matchToken);
            data.addProperty("request_limit", false);
            data.addProperty("gender_limit", false);
            data.add("cost", cost);
            return ok(data);
        }));
        routes.put("MatchRequest/cancel", r -> withUser(r, user -> {
            if (user.matchToken != null && user.matchToken.equals(r.str("request_id"))) {
                user.waitingForMatch = false;
            }
            return ok(null);
        }));
        // ---- inside a random match ----
        routes.put("Upload/getRoomShootRequest", r -> withUser(r, user -> {
            // An upload slot for a screenshot of the match room: the form's key names room and user.
            if (r.str("room_id") == null) return envelope(CODE_INVALID_PARAMS, "no room", null);
            String key = "shoot-" + r.str("room_id") + "-" + user.uid + "-" + UUID.randomUUID() + ".jpg";
            user.roomShoots.add(key);
            JsonObject form = new JsonObject();
            form.addProperty("key", key);
            JsonObject data = new JsonObject();
            data.add("upload_request", uploadSlot(form));
            return ok(data);
        }));
        routes.put("Account/getLivenessLicense", r -> withUser(r, user -> {
            // A licence for the liveness SDK, good for an hour.
            JsonObject data = new JsonObject();
            data.addProperty("license", "liveness-" + user.uid + "-" + UUID.randomUUID());
            data.addProperty("expiry_timestamp", System.currentTimeMillis() + 3_600_000L);
            return ok(data);
        }));
        routes.put("Account/setLivenessResult", r -> withUser(r, user -> {
            user.livenessResults.add(r.str("code") == null ? "" : r.str("code"));
            return ok(null);
        }));
        routes.put("PornBan/unlock", r -> withUser(r, user -> {
            // Lifts the user's match ban for its price in coins.
            if (user.pornBanGems <= 0) return envelope(CODE_INVALID_PARAMS, "not banned", null);
            if (user.coins < user.pornBanGems) return envelope(14, "insufficient balance", null);
            user.coins -= user.pornBanGems;
            user.pornBanGems = 0;
            JsonObject data = new JsonObject();
            data.addProperty("gems_total", user.coins);
            return ok(data);
        }));
        routes.put("recall/retainMessage", r -> withUser(r, user -> {
            // The user turned down the store's offer: the talent is asked to send a retain message.
            User target = users.get((long) r.num("target_uid"));
            if (target == null) return envelope(CODE_INVALID_PARAMS, "no such user", null);
            user.retainTargets.add(target.uid);
            return ok(null);
        }));
        routes.put("MatchRoom/like", r -> withUser(r, user -> {
            // The like is kept; it is mutual once the other user liked back (1 liked, 3 both).
            User target = users.get((long) r.num("target_uid"));
            if (target == null) return envelope(CODE_INVALID_PARAMS, "no such user", null);
            user.matchLikes.add(target.uid);
            boolean mutual = target.matchLikes.contains(user.uid);
            JsonObject data = new JsonObject();
            data.addProperty("is_mutual", mutual);
            data.addProperty("rvc_like_status", mutual ? 3 : 1);
            return ok(data);
        }));
        routes.put("MatchRoom/sendGift", r -> withUser(r, user -> sendGift(r, user)));
        // The talents recommended to a user who comes back (BigRUserDialog): the online ones not blocked.
        routes.put("Friend/getBigRUserIds", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (User u : users.values()) {
                if (u.talent && u.online && !user.blocked.contains(u.uid)) list.add(publicJson(u));
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        // A talent's call card the user let pass: the talent is asked to call the user.
        routes.put("Friend/sendFakePc", r -> withUser(r, user -> {
            User talent = users.get(r.num("target_uid"));
            if (talent == null) return envelope(CODE_INVALID_PARAMS, "no such user", null);
            user.fakePcTargets.add(talent.uid);
            return ok(null);
        }));
        routes.put("Conversation/sendGift", r -> withUser(r, user -> sendGift(r, user)));
        // The match history: the user's matches, newest first, one page.
        routes.put("Match/getMatchHistory", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            java.util.List<JsonObject> mine = matchHistory.getOrDefault(user.uid, new java.util.ArrayList<>());
            for (int i = mine.size() - 1; i >= 0; i--) {
                list.add(mine.get(i).deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        routes.put("discover/pc_girl/flow", r -> withUser(r, user -> talentList(r, user)));
        // ---- other users' profiles: what anyone signed in may see of them ----
        routes.put("Account/getOtherInformation", r -> withUser(r, viewer -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (long uid : uids(r, "ids")) {
                if (!users.containsKey(uid)) continue;
                JsonObject user = publicJson(users.get(uid));
                user.addProperty("unlock_conv", chatOpen(viewer, users.get(uid)));
                user.addProperty("rvc_like_status", likeStatus(viewer, users.get(uid)));
                list.add(user);
            }
            JsonObject data = new JsonObject();
            data.add("users", list);
            return ok(data);
        }));
        routes.put("Account/getOtherInformationV2", r -> withUser(r, viewer -> {
            // The user and, of the fields asked for, those the server keeps; it holds no media,
            // follows or profile extras for anyone, so those come back empty.
            java.util.Set<String> asked = new java.util.HashSet<>();
            JsonElement fields = r.body.get("fields");
            if (fields != null && fields.isJsonArray()) fields.getAsJsonArray().forEach(f -> asked.add(f.getAsString()));
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (long uid : uids(r, "target_uids")) {
                User u = users.get(uid);
                if (u == null) continue;
                JsonObject bean = new JsonObject();
                bean.add("user", publicJson(u));
                bean.getAsJsonObject("user").addProperty("unlock_conv", chatOpen(viewer, u));
                for (String empty : new String[]{"pic_list", "video_list", "profile_more", "profile_hash_tag"}) {
                    if (asked.contains(empty)) bean.add(empty, new com.google.gson.JsonArray());
                }
                if (asked.contains("private_list")) {
                    // The album as the viewer may see it: a locked item keeps its full size back.
                    com.google.gson.JsonArray album = new com.google.gson.JsonArray();
                    for (PrivateMedia m : u.privateMedia) {
                        boolean unlocked = viewer.unlockedMedia.contains(m.sid);
                        JsonObject item = new JsonObject();
                        item.addProperty("media_id", m.sid);
                        item.addProperty("type", m.video ? 2 : 1);
                        item.addProperty("unlock_type", unlocked);
                        item.addProperty("thumbnail", m.url);
                        item.addProperty("fullsize", unlocked ? m.url : "");
                        album.add(item);
                    }
                    bean.add("private_list", album);
                }
                if (asked.contains("follow_count")) {
                    JsonObject follows = new JsonObject();
                    follows.addProperty("follow_me_count", 0);
                    follows.addProperty("my_follow_count", 0);
                    bean.add("follow_count", follows);
                }
                list.add(bean);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        // Private media: an unlock costs the viewer the owner's price in coins, once.
        routes.put("SecretMedia/unlock", r -> withUser(r, viewer -> {
            User owner = users.get(r.num("target_uid"));
            PrivateMedia media = owner == null ? null
                    : owner.privateMedia.stream().filter(m -> m.sid.equals(r.str("media_id"))).findFirst().orElse(null);
            if (media == null) {
                return envelope(CODE_INVALID_PARAMS, "no such media", null);
            }
            int price = media.video ? owner.unlockVideoPrice : owner.unlockPicPrice;
            if (!viewer.unlockedMedia.contains(media.sid)) {
                if (viewer.coins < price) {
                    return envelope(CODE_INVALID_PARAMS, "not enough coins", null);
                }
                viewer.coins -= price;
                viewer.unlockedMedia.add(media.sid);
            }
            JsonObject unlocked = new JsonObject();
            unlocked.addProperty("sid", media.sid);
            unlocked.addProperty("url", media.url);
            JsonObject data = new JsonObject();
            data.add("media", unlocked);
            data.addProperty("money", viewer.coins);
            return ok(data);
        }));
        // Follows: whom the user follows and who follows the user, 20 ids a page (page from
        // 0), and the relation of the user to each of a list of users.
        routes.put("Follow/list/MyFollow", r -> withUser(r, user -> followPage(r, new java.util.ArrayList<>(user.following))));
        routes.put("Follow/list/followMe", r -> withUser(r, user -> {
            java.util.List<Long> followers = new java.util.ArrayList<>();
            for (User u : users.values()) {
                if (u.following.contains(user.uid)) followers.add(u.uid);
            }
            return followPage(r, followers);
        }));
        routes.put("Account/TargetsRelation/checkV2", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (long uid : uids(r, "target_uids")) {
                User target = users.get(uid);
                if (target == null) continue;
                JsonObject relation = new JsonObject();
                relation.addProperty("id", uid);
                relation.addProperty("is_sayhi", false);
                relation.addProperty("is_my_follow", user.following.contains(uid));
                relation.addProperty("is_follow_me", target.following.contains(user.uid));
                relation.add("user_info_lite", publicJson(target));
                list.add(relation);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        // Editing the own profile: a changed first name (checked as at sign-up) may be
        // changed again 30 days later.
        routes.put("Account/getEditFormInfo", r -> withUser(r, user -> ok(editFormInfo(user))));
        routes.put("Profile/update", r -> withUser(r, user -> {
            String name = r.str("first_name");
            if (name != null && !name.equals(user.firstName)) {
                if (System.currentTimeMillis() / 1000 < user.nameEditableAt) {
                    return envelope(CODE_INVALID_PARAMS, "first name can't be changed yet", null);
                }
                JsonObject checked = routes.get("Profile/FirstName/check").apply(r);
                if (checked.get("result").getAsInt() != CODE_SUCCESS) {
                    JsonObject invalid = new JsonObject();
                    invalid.add("invalid_values", checked.get("data"));
                    return envelope(CODE_INVALID_PARAMS, checked.get("message").getAsString(), invalid);
                }
                user.firstName = name;
                user.nameEditableAt = System.currentTimeMillis() / 1000 + 30 * 24 * 3600;
            }
            if (r.str("emotional") != null) user.emotional = r.str("emotional");
            if (r.str("birthday") != null) user.birthday = r.str("birthday");
            JsonObject data = new JsonObject();
            data.add("user", userJson(user));
            data.add("edit_form_info", editFormInfo(user));
            return ok(data);
        }));
        routes.put("PcGirl/Account/setUserVisitData", r -> withUser(r, viewer -> {
            String target = r.str("target_uid");
            User visited = target == null || !target.matches("\\d+") ? null : users.get(Long.parseLong(target));
            if (visited == null) {
                return envelope(CODE_INVALID_PARAMS, "unknown user", null);
            }
            visited.visitors.add(viewer.uid);
            return ok(null);
        }));
        // The coin store: the catalog (COIN_PRODUCTS) and an order for a listed product. Play Billing
        // is a stand-in that never pays, so no order is finished and no coins are added.
        routes.put("Store/getAllProducts", r -> withUser(r, user -> {
            com.google.gson.JsonArray products = new com.google.gson.JsonArray();
            for (Object[] p : COIN_PRODUCTS) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", (String) p[0]);
                product.addProperty("gemcount", (Integer) p[1]);
                product.addProperty("dollar_price", (Double) p[2]);
                product.addProperty("item_category", "coins");
                products.add(product);
            }
            if (user.firstRechargeOffer) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", (String) FIRST_RECHARGE[0]);
                product.addProperty("gemcount", (Integer) FIRST_RECHARGE[1]);
                product.addProperty("dollar_price", (Double) FIRST_RECHARGE[2]);
                product.addProperty("item_category", "coins");
                product.addProperty("one_life", 2);
                product.addProperty("discountProportion", (Double) FIRST_RECHARGE[3]);
                product.addProperty("discount", Math.round((Double) FIRST_RECHARGE[3] * 100) + "% off");
                products.add(product);
            }
            JsonObject coins = new JsonObject();
            coins.add("products", products);
            for (JsonElement product : products) {
                if (product.getAsJsonObject().get("product_id").getAsString().equals(user.timeLimitProduct)) {
                    coins.add("time_limit_product", product);
                }
            }
            JsonObject data = new JsonObject();
            data.add("coins", coins);
            return ok(data);
        }));
        routes.put("Charge/startTransaction", r -> withUser(r, user -> {
            for (Object[] p : COIN_PRODUCTS) {
                if (p[0].equals(r.str("product_id")) || user.firstRechargeOffer && FIRST_RECHARGE[0].equals(r.str("product_id"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("transaction_token", UUID.randomUUID().toString());
                    return ok(data);
                }
            }
            return envelope(CODE_INVALID_PARAMS, "no such product", null);
        }));
        // The half-screen store: which catalog products it shows, in order (all of them,
        // cheapest first); product_type 0 means "in this order".
        routes.put("Store/getHalfSizeProducts", r -> withUser(r, user -> {
            com.google.gson.JsonArray products = new com.google.gson.JsonArray();
            for (Object[] p : COIN_PRODUCTS) {
                JsonObject product = new JsonObject();
                product.addProperty("product_id", (String) p[0]);
                products.add(product);
            }
            JsonObject data = new JsonObject();
            data.add("products", products);
            data.addProperty("product_type", 0);
            return ok(data);
        }));
        // The VIP (VCP, "plus") and SVIP subscription plans and an order for a listed plan.
        // Play Billing is a stand-in that never pays, so no receipt comes and no plan turns active.
        routes.put("Subscription/VCP/getAllDetails", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("products", subscriptionPlans("vcp"));
            data.add("svip_subscription_products", subscriptionPlans("svip"));
            com.google.gson.JsonArray descriptions = new com.google.gson.JsonArray();
            JsonObject description = new JsonObject();
            description.addProperty("key", "no_ads");
            description.addProperty("title", "No ads");
            description.addProperty("vip_desc", "Plus members see no ads");
            description.addProperty("svip_desc", "SVIP plus members see no ads");
            descriptions.add(description);
            data.add("description", descriptions);
            data.add("svip_description", descriptions);
            return ok(data);
        }));
        routes.put("Subscription/startTransaction", r -> withUser(r, user -> {
            for (Object[] p : SUBSCRIPTION_PLANS) {
                if (p[1].equals(r.str("product_id"))) {
                    JsonObject data = new JsonObject();
                    data.addProperty("transaction_token", UUID.randomUUID().toString());
                    return ok(data);
                }
            }
            return envelope(CODE_INVALID_PARAMS, "no such plan", null);
        }));
        // The backpack: the user's tickets (ticket_type 0 all, else one type), and using one.
        routes.put("Backpack/listAll", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (JsonObject t : backpacks.getOrDefault(user, java.util.Collections.emptyList())) {
                if (r.num("ticket_type") == 0 || t.get("type").getAsLong() == r.num("ticket_type")) list.add(t.deepCopy());
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            return ok(data);
        }));
        routes.put("Backpack/enablePrivilege", r -> withUser(r, user -> useTicket(user, r.num("ticket_id"), true)
                ? ok(null) : envelope(CODE_INVALID_PARAMS, "no such ticket", null)));
        routes.put("Backpack/disablePrivilege", r -> withUser(r, user -> useTicket(user, r.num("ticket_id"), false)
                ? ok(null) : envelope(CODE_INVALID_PARAMS, "no such ticket", null)));
        // Points exchange: the rewards on offer with the user's points (none: no ad ever
        // rewards), the points log (empty), and an exchange, refused without the points.
        routes.put("AdGemSix/adExchangeList", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (Object[] p : POINTS_PRODUCTS) {
                JsonObject product = new JsonObject();
                product.addProperty("id", (String) p[0]);
                product.addProperty("num", (Integer) p[1]);
                product.addProperty("points", (Integer) p[2]);
                product.addProperty("dollar", (String) p[3]);
                product.addProperty("desc", p[1] + " coins");
                product.addProperty("status", 1);
                list.add(product);
            }
            JsonObject data = new JsonObject();
            data.add("list", list);
            data.addProperty("my_points", 0);
            data.addProperty("expire_time", "");
            return ok(data);
        }));
        routes.put("AdGemSix/pointsLogList", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.add("list", new com.google.gson.JsonArray());
            return ok(data);
        }));
        // Rewarded ads: the server's check before an ad is offered; a banned account may
        // not watch ads for rewards. (The ad stand-in never fills, so no view is ever reported.)
        routes.put("AdGemSix/riskManageCheck", r -> withUser(r, user -> {
            JsonObject data = new JsonObject();
            data.addProperty("status", !user.banned);
            return ok(data);
        }));
        // The swipe deck (discover/pc_girl/get): talents matching the filters, dealt in order; each
        // request deals the next ones, none twice, so the deck runs out once all were dealt.
        routes.put("discover/pc_girl/get", r -> withUser(r, user -> cardDeck(r, user)));
        // Blocks and reports: a block hides nobody here, the server only keeps it and
        // lists it, one page; a report may ask for the block too.
        routes.put("BlockList/addBlock", r -> withUser(r, user -> block(user, users.get(r.num("target_uid")))));
        routes.put("User/report", r -> withUser(r, user -> {
            User target = users.get(r.num("target_uid"));
            if (target == null) {
                return envelope(CODE_INVALID_PARAMS, "no such user", null);
            }
            target.reports.put(user.uid, (int) r.num("reason"));
            return r.num("add_block") == 1 ? block(user, target) : ok(null);
        }));
        routes.put("BlockList/getBlockList", r -> withUser(r, user -> {
            com.google.gson.JsonArray list = new com.google.gson.JsonArray();
            for (long uid : user.blocked) {
                JsonObject blockedUser = publicJson(users.get(uid));
                blockedUser.addProperty("id", uid);
                JsonObject entry = new JsonObject();
                entry.add("user", blockedUser);
                list.add(entry);
            }
            JsonObject data = new JsonObject();
            data.addProperty("page_cursor", 0);
            data.add("list", list);
            return ok(data);
        }));
        routes.put("BlockList/unBlock", r -> withUser(r, user -> user.blocked.remove(Long.valueOf(r.num("target_uid")))
                ? ok(null) : envelope(CODE_INVALID_PARAMS, "not blocked", null)));
        routes.put("api/v1/verifycode/request", r -> sendCode(r));
        routes.put("api/v2/verifycode/requestSend", r -> sendCode(r));
        routes.put("api/v1/verifycode/verify", r -> {
            String[] sent = smsRequests.get(r.headers.get("client-access-token"));
            if (sent == null || !sent[1].equals(r.str("code"))) {
                return verifyReply(false, null);
            }
            smsRequests.remove(r.headers.get("client-access-token"));
            String loginToken = UUID.randomUUID().toString();
            verifiedPhones.put(loginToken, sent[0]);
            return verifyReply(true, loginToken);
        });
    }

    private JsonObject block(User user, User target) {
        if (target == null || target == user) {
            return envelope(CODE_INVALID_PARAMS, "no such user", null);
        }
        if (!user.blocked.contains(target.uid)) {
            user.blocked.add(target.uid);
        }
        return ok(null);
    }

    /** Records that the user blocked the other. */
    public synchronized void addBlock(User user, User blocked) {
        block(user, blocked);
    }

    /** The uids the user has blocked, oldest first. */
    public synchronized java.util.List<Long> blockedBy(User user) {
        return new java.util.ArrayList<>(user.blocked);
    }

    /** Opens a random-match request for a user the server holds (a peer that is not this app). */
    public synchronized void openMatchRequest(User user) {
        user.matchToken = UUID.randomUUID().toString();
        user.matchRequestOptions = new JsonObject();
        user.waitingForMatch = true;
        pairWithWaitingUser(user);
    }

    /** IM messages the server sent into conversations, per receiving user: sender's IM id, extension JSON, body. */
    private final Map<Long, java.util.Deque<String[]>> imMessages = new HashMap<>();

    /** A message of the type (with its parameter JSON, or null) from one side of the conversation to the other, over IM. */
    private void sendImMessage(Conversation c, User from, int type, String parameter, String body) {
        JsonObject extra = new JsonObject();
        extra.addProperty("id", UUID.randomUUID().toString());
        extra.addProperty("conv_id", c.convId);
        extra.addProperty("type", type);
        extra.addProperty("uid", from.uid);
        extra.addProperty("parameter", parameter);
        imMessages.computeIfAbsent(c.other(from).uid, k -> new java.util.ArrayDeque<>())
                .add(new String[]{mbxUid(from), GSON.toJson(extra), body});
    }

    /** The next IM message the server sent the user ({sender's IM id, extension, body}), or null. */
    public synchronized String[] nextImMessage(long uid) {
        java.util.Deque<String[]> queue = imMessages.get(uid);
        return queue == null ? null : queue.poll();
    }

    /**
     * Bans the user from matching for the seconds, liftable for the coins (PornBan/unlock): the
     * server tells the app over IM (conversation message 137).
     */
    public synchronized void banForPorn(User user, int gems, long seconds) {
        user.pornBanGems = gems;
        long now = System.currentTimeMillis() / 1000;
        JsonObject ban = new JsonObject();
        ban.addProperty("ban_group", "1");
        ban.addProperty("ban_im_type", 1);
        ban.addProperty("unseal_type", 3);
        ban.addProperty("gems", gems);
        ban.addProperty("route_id", "1");
        ban.addProperty("ban_have_notice", "0");
        ban.addProperty("ban_content_type", "1");
        ban.addProperty("ban_start_time", now);
        ban.addProperty("ban_expired", now + seconds);
        ban.addProperty("gender_option", 0);
        JsonObject message = new JsonObject();
        message.addProperty("type", 137);
        message.addProperty("parameter", GSON.toJson(ban));
        JsonObject command = new JsonObject();
        command.addProperty("type", "conversation");
        command.addProperty("id", UUID.randomUUID().toString());
        command.add("data", message);
        imCommands.computeIfAbsent(user.uid, k -> new java.util.ArrayDeque<>()).add(GSON.toJson(command));
    }

    /** The next IM command the server sent the user (over the IM service), or null. */
    public synchronized String nextImCommand(long uid) {
        java.util.Deque<String> queue = imCommands.get(uid);
        return queue == null ? null : queue.poll();
    }

    /**
     * Pairs the user's open request with the longest-waiting other user's: both requests close and
     * each side gets a match_msg command over IM naming the room and the other user, under its own
     * request's token.
     */
    private void pairWithWaitingUser(User user) {
        User peer = null;
        for (User u : users.values()) {
            if (u != user && u.waitingForMatch && (peer == null || u.uid < peer.uid)) {
                peer = u;
            }
        }
        if (peer == null) {
            return;
        }
        String room = "room-" + UUID.randomUUID();
        matchRooms.put(room, new User[] {user, peer});
        sendMatch(user, peer, room);
        sendMatch(peer, user, room);
        recordMatch(user, peer);
        recordMatch(peer, user);
        user.waitingForMatch = false;
        peer.waitingForMatch = false;
    }

    private void sendMatch(User to, User other, String room) {
        JsonObject otherJson = new JsonObject();
        otherJson.addProperty("uid", other.uid);
        otherJson.addProperty("union_uid", other.uid);
        otherJson.addProperty("mbx_uid", "u" + other.uid);
        otherJson.addProperty("first_name", other.firstName);
        otherJson.addProperty("name", other.firstName);
        otherJson.addProperty("gender", other.gender);
        otherJson.addProperty("birthday", birthdayOf(other.birthday));
        otherJson.addProperty("age", ageOf(other));
        otherJson.addProperty("nation", nationName(other.nationCode));
        otherJson.addProperty("nation_code", other.nationCode);
        otherJson.addProperty("country_name", nationName(other.nationCode));
        otherJson.addProperty("region", other.nationCode);
        otherJson.addProperty("language", other.language);
        otherJson.addProperty("is_talent", other.talent);
        otherJson.add("picture_list", pictureList(other));
        otherJson.addProperty("private_call_fee", other.callFee);
        otherJson.addProperty("rvc_to_pc_fee", other.rvcToPcFee);
        // Group 2 is left out of turning a match into a private call.
        otherJson.addProperty("to_pc_group", other.rvcToPcFee > 0 ? 1 : 2);
        com.google.gson.JsonArray users = new com.google.gson.JsonArray();
        users.add(otherJson);
        JsonObject match = new JsonObject();
        match.addProperty("room_id", room);
        match.addProperty("media_key", UUID.randomUUID().toString());
        match.addProperty("match_token", to.matchToken);
        match.addProperty("match_with_os", "android");
        match.addProperty("time", System.currentTimeMillis() / 1000);
        match.add("users", users);
        JsonObject command = new JsonObject();
        command.addProperty("type", "match_msg");
        command.addProperty("id", UUID.randomUUID().toString());
        command.addProperty("data", GSON.toJson(match));
        imCommands.computeIfAbsent(to.uid, k -> new java.util.ArrayDeque<>()).add(GSON.toJson(command));
    }

    /**
     * A page of the recommend list: talents in the requested language (filters.language), only new
     * faces on the "new" tab, online ones first when is_show is 1; "refresh" 1 starts over.
     */
    private JsonObject talentList(Request r, User viewer) {
        String tab = r.str("tab_type") == null ? "all" : r.str("tab_type");
        int number = r.body.has("number") ? (int) r.num("number") : 12;
        java.util.Set<String> languages = new java.util.HashSet<>();
        JsonElement filters = r.body.get("filters");
        if (filters != null && filters.isJsonObject() && filters.getAsJsonObject().has("language")
                && filters.getAsJsonObject().get("language").isJsonArray()) {
            filters.getAsJsonObject().get("language").getAsJsonArray().forEach(e -> languages.add(e.getAsString()));
        }
        boolean onlineFirst = r.num("is_show") == 1;
        java.util.List<User> matching = new java.util.ArrayList<>();
        for (User u : users.values()) {
            if (!u.talent || u == viewer) continue;
            if (!languages.isEmpty() && !languages.contains(u.language)) continue;
            if ("new".equals(tab) && !u.newTalent) continue;
            matching.add(u);
        }
        matching.sort((a, b) -> onlineFirst && a.online != b.online ? (a.online ? -1 : 1) : Long.compare(a.uid, b.uid));
        int from = "1".equals(r.str("refresh")) ? 0 : viewer.listCursors.getOrDefault(tab, 0);
        int to = Math.min(matching.size(), from + number);
        viewer.listCursors.put(tab, to);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int online = 0;
        for (User u : matching) {
            if (u.online) online++;
        }
        for (User u : matching.subList(Math.min(from, to), to)) {
            JsonObject card = new JsonObject();
            card.addProperty("id", u.uid);
            card.addProperty("union_uid", u.uid);
            card.addProperty("first_name", u.firstName);
            card.addProperty("nation", nationName(u.nationCode));
            card.addProperty("age", ageOf(u));
            card.addProperty("private_call_fee", u.callFee);
            card.addProperty("online_status", u.online ? 0 : 1);
            card.addProperty("online", u.online ? 1 : 0);
            card.addProperty("new_talent", u.newTalent ? 1 : 0);
            card.addProperty("is_new_pcg", u.newTalent);
            card.addProperty("is_talent", true);
            list.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("onlineNum", online);
        data.addProperty("show_index", 0);
        return ok(data);
    }

    /** The next cards of the swipe deck for the viewer: talents of the filters' ages and languages. */
    private JsonObject cardDeck(Request r, User viewer) {
        JsonObject filters = r.body.has("filters") && r.body.get("filters").isJsonObject() ? r.body.getAsJsonObject("filters") : new JsonObject();
        JsonObject age = filters.has("age") && filters.get("age").isJsonObject() ? filters.getAsJsonObject("age") : null;
        java.util.Set<String> languages = new java.util.HashSet<>();
        if (filters.has("language") && filters.get("language").isJsonArray()) {
            filters.getAsJsonArray("language").forEach(e -> languages.add(e.getAsJsonObject().get("key").getAsString()));
        }
        java.util.List<User> deck = new java.util.ArrayList<>();
        for (User u : users.values()) {
            if (!u.talent || u == viewer || !languages.isEmpty() && !languages.contains(u.language)) continue;
            if (age != null && (ageOf(u) < age.get("min").getAsInt() || age.get("max").getAsInt() > 0 && ageOf(u) > age.get("max").getAsInt())) continue;
            deck.add(u);
        }
        deck.sort((a, b) -> Long.compare(a.uid, b.uid));
        int from = Math.min(deck.size(), viewer.listCursors.getOrDefault("cards", 0));
        int to = Math.min(deck.size(), from + 10);
        viewer.listCursors.put("cards", to);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (User u : deck.subList(from, to)) {
            JsonObject card = new JsonObject();
            card.addProperty("id", u.uid);
            card.addProperty("union_uid", u.uid);
            card.addProperty("mbx_uid", "u" + u.uid);
            card.addProperty("first_name", u.firstName);
            card.addProperty("gender", u.gender);
            card.addProperty("age", ageOf(u));
            card.addProperty("nation", nationName(u.nationCode));
            card.addProperty("private_call_fee", u.callFee);
            card.addProperty("online", u.online ? 1 : 0);
            card.addProperty("new_talent", u.newTalent ? 1 : 0);
            card.addProperty("is_talent", true);
            list.add(card);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("show", 0);
        return ok(data);
    }

    /** The first names of the talents the server holds. */
    public synchronized java.util.List<String> talentNames() {
        java.util.List<String> names = new java.util.ArrayList<>();
        for (User u : users.values()) {
            if (u.talent) names.add(u.firstName);
        }
        return names;
    }

    private JsonObject sendCode(Request r) {
        // The verify API names them countryCode/phoneNumber, Account/smsSendCode prefix/phone.
        String prefix = r.str("countryCode") != null ? r.str("countryCode") : r.str("prefix");
        String number = r.str("phoneNumber") != null ? r.str("phoneNumber") : r.str("phone");
        if (prefix == null || number == null || !number.matches("\\d{5,15}")) {
            return verifyReply(false, null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        String requestToken = UUID.randomUUID().toString();
        smsRequests.put(requestToken, new String[]{phoneKey(prefix, number), code});
        lastCodes.put(phoneKey(prefix, number), code);
        return verifyReply(true, requestToken);
    }

    private static JsonObject defaultMatchOptions() {
        JsonObject prefer = new JsonObject();
        prefer.addProperty("age_min", 18);
        prefer.addProperty("age_max", 99);
        prefer.add("languages", new com.google.gson.JsonArray());
        prefer.add("like_regions", new com.google.gson.JsonArray());
        prefer.add("dislike_regions", new com.google.gson.JsonArray());
        JsonObject online = new JsonObject();
        online.addProperty("gender", "B");
        online.add("prefer_option", prefer);
        return online;
    }

    private static JsonObject friendList(User user, boolean onlyNew) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (Friend f : user.friends) {
            if (onlyNew && !f.unread) continue;
            JsonObject friend = new JsonObject();
            friend.addProperty("id", f.user.uid);
            friend.addProperty("union_uid", f.user.uid);
            friend.addProperty("mbx_uid", "u" + f.user.uid);
            friend.addProperty("first_name", f.user.firstName);
            friend.addProperty("gender", f.user.gender);
            friend.addProperty("birthday", birthdayOf(f.user.birthday));
            friend.addProperty("age", ageOf(f.user));
            friend.addProperty("nation", nationName(f.user.nationCode));
            friend.addProperty("nation_code", f.user.nationCode);
            JsonObject entry = new JsonObject();
            entry.add("user", friend);
            entry.addProperty("is_unread", f.unread);
            entry.addProperty("create_at", f.createAt);
            list.add(entry);
            if (onlyNew) f.unread = false;
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", list.size());
        data.add("list", list);
        return ok(data);
    }

    /** The request's page (from 0, 20 a page) of the uids, as {"list": [{"id": uid}]}. */
    private static JsonObject followPage(Request r, java.util.List<Long> uids) {
        int from = (int) Math.min(uids.size(), r.num("page") * 20);
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (long uid : uids.subList(from, Math.min(uids.size(), from + 20))) {
            JsonObject id = new JsonObject();
            id.addProperty("id", uid);
            list.add(id);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return ok(data);
    }

    private static JsonObject editFormInfo(User user) {
        JsonObject info = new JsonObject();
        info.addProperty("next_edit_time", String.valueOf(user.nameEditableAt));
        info.addProperty("can_edit_age", true);
        return info;
    }

    /** The uids listed under the name in the request. */
    private static java.util.List<Long> uids(Request r, String name) {
        java.util.List<Long> uids = new java.util.ArrayList<>();
        JsonElement ids = r.body.get(name);
        if (ids != null && ids.isJsonArray()) ids.getAsJsonArray().forEach(e -> uids.add(e.getAsLong()));
        return uids;
    }

    /**
     * An upload slot of this server (its "upload" path) for each extension the request names, keys
     * starting with the prefix: a signed-form upload as the app posts it (form fields first, then the
     * file); this server keeps the file under its key and checks no signature.
     */
    private com.google.gson.JsonArray uploadSlots(Request r, User user, String prefix) {
        com.google.gson.JsonArray slots = new com.google.gson.JsonArray();
        JsonElement extensions = r.body.get("extensions");
        if (extensions != null && extensions.isJsonArray()) {
            for (JsonElement extension : extensions.getAsJsonArray()) {
                String key = prefix + "-" + UUID.randomUUID() + "." + extension.getAsString();
                JsonObject form = signedForm(key, "image/" + extension.getAsString());
                form.addProperty("x-amz-meta-type", prefix.substring(0, prefix.indexOf('-')));
                form.addProperty("x-amz-meta-user_id", String.valueOf(user.uid));
                slots.add(uploadSlot(form));
            }
        }
        return slots;
    }

    /** The signed form's fields for a file of the type under the key (this server checks no signature). */
    private static JsonObject signedForm(String key, String contentType) {
        String date = new java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", java.util.Locale.US).format(new java.util.Date());
        JsonObject form = new JsonObject();
        form.addProperty("key", key);
        form.addProperty("acl", "public-read");
        form.addProperty("Content-Type", contentType);
        form.addProperty("X-Amz-Algorithm", "AWS4-HMAC-SHA256");
        form.addProperty("X-Amz-Credential", "standin/" + date.substring(0, 8) + "/upload");
        form.addProperty("X-Amz-Date", date);
        form.addProperty("Policy", java.util.Base64.getEncoder().encodeToString(("{\"key\":\"" + key + "\"}").getBytes(StandardCharsets.UTF_8)));
        form.addProperty("X-Amz-Signature", Integer.toHexString(key.hashCode()));
        return form;
    }

    /** An upload slot of this server (its "upload" path) posting the form, then the file. */
    private JsonObject uploadSlot(JsonObject form) {
        JsonObject slot = new JsonObject();
        slot.addProperty("url", baseUrl() + "upload");
        slot.addProperty("method", "POST");
        slot.addProperty("enctype", "multipart/form-data");
        slot.add("formData", form);
        return slot;
    }

    /** A birthday as the app reads it ("yyyy-MM-dd HH:mm:ss"); the app sends the date alone. */
    private static String birthdayOf(String birthday) {
        return birthday != null && birthday.length() == 10 ? birthday + " 00:00:00" : birthday;
    }

    /** The user's age, counted from the birthday; a talent without one is listed with the age it was given. */
    private static int ageOf(User user) {
        try {
            return java.time.Period.between(java.time.LocalDate.parse(user.birthday.substring(0, 10)), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException noBirthday) {
            return user.age;
        }
    }

    /** A user's "nation": the country's English name (the app shows it and finds the flag by it). */
    private static String nationName(String nationCode) {
        return nationCode == null ? null : new java.util.Locale("", nationCode).getDisplayCountry(java.util.Locale.ENGLISH);
    }

    /** What another user sees of the account (no token or login). */
    private static JsonObject publicJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("union_uid", user.uid);
        json.addProperty("mbx_uid", "u" + user.uid);
        json.addProperty("first_name", user.firstName);
        json.addProperty("gender", user.gender);
        json.addProperty("birthday", birthdayOf(user.birthday));
        json.addProperty("age", ageOf(user));
        json.addProperty("nation", nationName(user.nationCode));
        json.addProperty("nation_code", user.nationCode);
        json.addProperty("translator_language", user.language);
        json.addProperty("is_talent", user.talent);
        json.addProperty("is_faker", user.faker);
        json.addProperty("new_talent", user.newTalent ? 1 : 0);
        json.addProperty("private_call_fee", user.callFee);
        json.addProperty("online", user.online ? 1 : 0);
        json.add("picture_list", pictureList(user));
        json.addProperty("unlock_pic_price", user.unlockPicPrice);
        json.addProperty("unlock_video_price", user.unlockVideoPrice);
        return json;
    }

    /** The user's pictures as the app reads them (UserPicture). */
    private static com.google.gson.JsonArray pictureList(User user) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (int i = 0; i < user.pictures.size(); i++) {
            JsonObject picture = new JsonObject();
            picture.addProperty("id", i + 1);
            picture.addProperty("user_id", user.uid);
            picture.addProperty("pic_index", i);
            picture.addProperty("fullsize", user.pictures.get(i));
            picture.addProperty("thumbnail", user.pictures.get(i));
            list.add(picture);
        }
        return list;
    }

    /** The requested "fields" the map holds. */
    private static JsonObject fields(Request r, Map<String, JsonElement> values) {
        JsonObject data = new JsonObject();
        JsonElement fields = r.body.get("fields");
        if (fields != null && fields.isJsonArray()) {
            for (JsonElement field : fields.getAsJsonArray()) {
                JsonElement value = values.get(field.getAsString());
                if (value != null) {
                    data.add(field.getAsString(), value.deepCopy());
                }
            }
        }
        return data;
    }

    private JsonObject withUser(Request r, Function<User, JsonObject> action) {
        User user = byToken.get(r.str("token") != null ? r.str("token") : r.headers.get("authorization"));
        if (user == null) {
            return envelope(CODE_NOT_LOGGED_IN, "not logged in", null);
        }
        return action.apply(user);
    }

    /** A login answer for the account: the ban when it is banned, else the user. */
    /** The update the server asks of older versions, forced and recommended, or null. */
    private JsonObject forcedVersionUpdate;
    private JsonObject recommendVersionUpdate;

    /** From now on the app information asks versions below minVersion to update (forced or recommended), with the text. */
    public synchronized void setVersionUpdate(boolean forced, String minVersion, String description) {
        JsonObject update = new JsonObject();
        update.add("versions", new com.google.gson.JsonArray());
        update.addProperty("min_version", minVersion);
        update.addProperty("description", description);
        if (forced) {
            forcedVersionUpdate = update;
        } else {
            recommendVersionUpdate = update;
        }
    }

    private JsonObject appInfo(String appVersion) {
        JsonObject version = new JsonObject();
        version.addProperty("latest_version", appVersion);
        version.addProperty("min_version", appVersion);
        version.add("forced_version_update", forcedVersionUpdate);
        version.add("recommend_version_update", recommendVersionUpdate);
        JsonObject config = new JsonObject();
        config.addProperty("server_time", System.currentTimeMillis());
        // Conversations quiet for a day fold into the greetings.
        config.addProperty("conv_fold_countdown", 24 * 60);
        // What unlocking a talent's chat costs (Conversation/talent/unlock).
        config.addProperty("unlock_conversation_price", TALENT_CHAT_PRICE);
        // The server has a translator (ctranslate/start).
        config.addProperty("support_translator", true);
        // Texts (type 1) count towards the unread messages.
        config.add("readable_message_types", GSON.toJsonTree(new int[]{1}));
        // The safety dialog offers the switch to hide the user from match histories.
        config.addProperty("invisible_match_history_show", true);
        // The help center's FAQ page.
        config.addProperty("faq_url", "https://app.example/faq.html");
        JsonObject updateUrl = new JsonObject();
        updateUrl.addProperty("first", "market://details?id=com.renmeto.videochat");
        updateUrl.addProperty("spare", "https://play.google.com/store/apps/details?id=com.renmeto.videochat");
        config.add("update_url", updateUrl);
        JsonObject appInfo = new JsonObject();
        appInfo.add("version", version);
        appInfo.add("config", config);
        // The server has no launch notices; the list's version is a number, as the app parses it.
        appInfo.add("launch_notice_list", new com.google.gson.JsonArray());
        appInfo.addProperty("launch_notice_list_version", "0");
        return appInfo;
    }

    private JsonObject loginReply(User user, boolean newRegistration, String message) {
        JsonObject data = new JsonObject();
        if (user.banned) {
            data.addProperty("appeal_status", user.appealed ? 1 : 0);
            data.addProperty("msg", user.banReason);
            // The appeal handle: DeviceBanTipDialog sends it back with the appeal.
            data.addProperty("extra", "ban-" + user.uid);
            data.addProperty("union_uid", user.uid);
            return envelope(CODE_ACCOUNT_APPEAL, user.banReason, data);
        }
        if (user.ageBanned) {
            data.addProperty("age_appeal_status", user.ageAppealStatus);
            data.addProperty("auth", user.token);
            data.addProperty("union_uid", user.uid);
            data.add("user", userJson(user));
            return envelope(CODE_AGE_APPEAL, "under age", data);
        }
        data.addProperty("is_new_registration", newRegistration);
        data.addProperty("is_complete", user.isComplete());
        // The fields the account lacks, named as the sign-up form reads them.
        JsonArray incomplete = new JsonArray();
        if (user.firstName == null) incomplete.add("first_name");
        if (user.gender == null) incomplete.add("gender");
        if (user.birthday == null) incomplete.add("birthday");
        data.add("incomplete_info", incomplete);
        data.addProperty("first_name", user.firstName);
        data.add("user", userJson(user));
        return envelope(CODE_SUCCESS, message == null ? "" : message, data);
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("uid", user.uid);
        json.addProperty("mbx_uid", "u" + user.uid);
        json.addProperty("token", user.token);
        json.addProperty("first_name", user.firstName);
        json.addProperty("name", user.firstName);
        json.addProperty("gender", user.gender);
        json.addProperty("birthday", birthdayOf(user.birthday));
        json.addProperty("age", ageOf(user));
        json.addProperty("nation", nationName(user.nationCode));
        json.addProperty("nation_code", user.nationCode);
        json.addProperty("is_guest", user.guest);
        json.addProperty("banned_type", user.banned ? 1 : 0);
        json.addProperty("delete_at", user.deleteAt);
        json.addProperty("create_time", user.uid);
        json.addProperty("money", user.coins);
        json.addProperty("translator_language", user.language);
        json.addProperty("emotional", user.emotional);
        // A member while the subscription runs (as Subscription/Active/get lists it): VCP is VIP.
        json.addProperty("is_vip", user.subscribed("VCP"));
        json.addProperty("is_vcp", user.subscribed("VCP"));
        json.addProperty("is_svip", user.subscribed("SVIP"));
        // The friend-request switch the user saved (Account/Switch/Save).
        json.addProperty("disable_friend_request", Boolean.TRUE.equals(user.switches.get("disable_friend_request")));
        if (!user.pictures.isEmpty()) {
            json.addProperty("icon", user.pictures.get(0));
            json.addProperty("icon_mini", user.pictures.get(0));
        }
        return json;
    }
}
