/*
 * Keeps a process-wide cache of backpack tickets fetched from the server and republishes it as
 * LiveData, split by ticket kind. fetchBackpack enqueues a list request, and BackpackListCallback
 * passes the reply to processResponse. processResponse hands the parsing to ThreadExecutor, where
 * distributeTickets merges it with latestTickets and posts every list. enableTicket and
 * disableTicket send a privilege request and then refetch the same type, so the published lists
 * change only through a fetch. The gift and coupon helpers read the last dispatched LiveData
 * values, so they return nothing useful until a fetch has been delivered.
 */
package app.backpack.ticket

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.renmeto.videochat.app.data.backpack.BackpackRequest
import com.renmeto.videochat.app.data.backpack.BackpackResponse
import com.renmeto.videochat.app.data.backpack.BaseTicket
import com.renmeto.videochat.app.data.backpack.ChatBubbleTicket
import com.renmeto.videochat.app.data.backpack.FrameTicket
import com.renmeto.videochat.app.data.backpack.GiftTicket
import com.renmeto.videochat.app.data.backpack.PcCouponTicket
import com.renmeto.videochat.app.data.request.BackpackPrivilegeRequest
import com.renmeto.videochat.app.data.response.BaseResponse
import com.renmeto.videochat.app.data.response.HttpResponse
import com.renmeto.videochat.app.helper.CurrentUserHelper
import com.renmeto.videochat.app.util.ApiClient2
import com.renmeto.videochat.app.util.ResponseUtils
import com.renmeto.videochat.app.util.ThreadExecutor
import com.renmeto.videochat.app.util.Resource
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BackpackTicketManager {

    /**
     * Loading is posted only by enableTicket and disableTicket. Success is posted after every HTTP
     * reply to a list fetch, including unsuccessful ones, and Error after any transport failure.
     */
    val requestState = MutableLiveData<Resource<Any?>>()
    val allTickets = MutableLiveData<List<BaseTicket>>()
    /**
     * Keyed by the type codes 0, 1, 3, 5 and 6. Key 0 holds the whole merged list.
     */
    val ticketsByType = MutableLiveData<ArrayMap<Int, List<BaseTicket>>>()

    // given ticket type, 0:all 1:pccoupon 3:gift 5:frame 6:chatbubble
    val frameTickets = MutableLiveData<List<BaseTicket>>()
    val chatBubbleTickets = MutableLiveData<List<BaseTicket>>()
    val pcCouponTickets = MutableLiveData<List<BaseTicket>>()
    private val pendingTickets = MutableLiveData<List<BaseTicket>>()
    val giftTickets = MutableLiveData<List<BaseTicket>>()
    val currentFrame = MutableLiveData<FrameTicket?>()
    val currentChatBubble = MutableLiveData<ChatBubbleTicket?>()
    /**
     * Filled only by refreshGiftTickets and read by findGiftById.
     */
    val giftCache = mutableListOf<GiftTicket>()

    var pcCoupon: PcCouponTicket? = null
        private set

    /**
     * Merged list from the previous distribution. A single-type fetch uses it to keep the tickets
     * of the other kinds.
     */
    private var latestTickets: List<BaseTicket>? = null

    private fun processResponse(type: Int, backpackResponse: BackpackResponse?) {
        // A null response or null list returns early, and every published list keeps its old
        // value.
        if (backpackResponse?.ticketList == null) {
            return
        }
        // The parse is handed to ThreadExecutor.execute, so every result below is published with
        // postValue, which LiveData accepts from any thread.
        ThreadExecutor.execute {
            distributeTickets(backpackResponse, type)
        }
    }

    // note type -> 0:all 1:pccoupon 3:gift 5:frame 6:chatbubble
    @Synchronized
    private fun distributeTickets(response: BackpackResponse, type: Int) {
        // The method is synchronized on the object, so two parses running on executor threads
        // cannot interleave their reads and writes of latestTickets.
        val tickets = response.ticketList!!
        val all = mutableListOf<BaseTicket>()
        val allMap = ArrayMap<Int, List<BaseTicket>>()
        // For a non-zero type, earlier tickets of that kind are dropped, the other kinds are kept,
        // and the fresh tickets are appended. For example, with 2 frames and 3 gifts cached, a
        // type 5 fetch returning 1 frame gives 3 gifts plus 1 frame. Type 0, or an empty cache,
        // replaces everything.
        if (type != 0 && latestTickets?.isNotEmpty() == true) {
            val copyAllTicket = latestTickets!!
            when (type) {
                1 -> all.addAll(copyAllTicket.filter { it !is PcCouponTicket })
                3 -> all.addAll(copyAllTicket.filter { it !is GiftTicket })
                5 -> all.addAll(copyAllTicket.filter { it !is FrameTicket })
                6 -> all.addAll(copyAllTicket.filter { it !is ChatBubbleTicket })
                else -> all.addAll(copyAllTicket)
            }
        }
        all.addAll(tickets)
        latestTickets = all
        val frameTickets = mutableListOf<BaseTicket>()
        val chatBubbleTickets = mutableListOf<BaseTicket>()
        val giftTickets = mutableListOf<BaseTicket>()
        val pcCouponTickets = mutableListOf<BaseTicket>()
        // Tickets of any other subclass appear only in the merged list and under key 0.
        for (it in all) {
            when (it) {
                is FrameTicket -> frameTickets.add(it)
                is ChatBubbleTicket -> chatBubbleTickets.add(it)
                is GiftTicket -> giftTickets.add(it)
                is PcCouponTicket -> pcCouponTickets.add(it)
            }
        }

        // post current frame and chatbubble
        currentFrame.postValue(
            all.filter { it is FrameTicket && it.extras.isIsUsing }.singleOrNull() as FrameTicket?
        )
        // As with the frame above, singleOrNull yields null both when no ticket is marked in use
        // and when more than one is.
        currentChatBubble.postValue(
            all.filter { it is ChatBubbleTicket && it.extras.isIsUsing }.singleOrNull() as ChatBubbleTicket?
        )

        this.allTickets.postValue(all)
        this.frameTickets.postValue(frameTickets)
        this.chatBubbleTickets.postValue(chatBubbleTickets)
        this.giftTickets.postValue(giftTickets)
        this.pcCouponTickets.postValue(pcCouponTickets)

        // The keys match the request type codes, so a consumer can look up the list for the type
        // it fetched.
        allMap[0] = all
        allMap[5] = frameTickets
        allMap[6] = chatBubbleTickets
        allMap[3] = giftTickets
        allMap[1] = pcCouponTickets
        ticketsByType.postValue(allMap)
    }

    /**
     * The type does not affect the request itself. It only decides which kind
     * PrivilegeDisableCallback refetches afterwards.
     */
    fun disableTicket(type: Int, ticketId: Long) {
        requestState.postValue(Resource.LoadingState())
        val request = BackpackPrivilegeRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        request.ticketId = ticketId

        ApiClient2.getApiService().disableBackpackPrivilege(request)
            .enqueue(PrivilegeDisableCallback(type))
    }

    /**
     * Mirrors disableTicket with the enable endpoint. The type again selects only the kind to
     * refetch.
     */
    fun enableTicket(type: Int, ticketId: Long) {
        requestState.postValue(Resource.LoadingState())
        val request = BackpackPrivilegeRequest()
        request.token = CurrentUserHelper.getInstance().currentUserToken
        request.ticketId = ticketId
        ApiClient2.getApiService().enableBackpackPrivilege(request)
            .enqueue(PrivilegeEnableCallback(type))
    }

    /**
     * Any HTTP response, whatever its status, triggers a refetch of the same ticket type. Only a
     * transport failure posts ErrorState with the throwable.
     */
    internal class PrivilegeDisableCallback internal constructor(private val ticketType: Int) :
        Callback<HttpResponse<BaseResponse?>?> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse?>?>, t: Throwable) {
            requestState.postValue(Resource.ErrorState(t))
        }

        override fun onResponse(
            call: Call<HttpResponse<BaseResponse?>?>,
            response: Response<HttpResponse<BaseResponse?>?>
        ) {
            fetchBackpack(ticketType)
        }
    }

    /**
     * Behaves like PrivilegeDisableCallback: a transport failure posts ErrorState, and any HTTP
     * reply refetches ticketType.
     */
    internal class PrivilegeEnableCallback(private val ticketType: Int) :
        Callback<HttpResponse<BaseResponse?>?> {
        override fun onFailure(call: Call<HttpResponse<BaseResponse?>?>, t: Throwable) {
            requestState.postValue(Resource.ErrorState(t))
        }

        override fun onResponse(
            call: Call<HttpResponse<BaseResponse?>?>,
            response: Response<HttpResponse<BaseResponse?>?>
        ) {
            fetchBackpack(ticketType)
        }
    }

    fun clearGiftCache() {
        giftCache.clear()
    }

    fun findGiftById(id: Int): GiftTicket? {
        if (giftCache.isEmpty()) {
            return null
        }
        // The first match wins. After refreshGiftTickets there is at most one entry per giftId.
        return giftCache.firstOrNull { it.extras.giftId == id }
    }

    /**
     * Check if the given type is supported
     *
     * @param type the type which number defined in Backpack tickets
     * @return true is supported, false otherwise
     */
    fun isSupportedType(type: String): Boolean {
        // Input that does not parse, such as "abc", returns false. "05" parses to 5 and is
        // accepted.
        val intType = runCatching { Integer.parseInt(type) }.getOrNull() ?: return false
        return intType == 0 || intType == 1 || intType == 3 || intType == 5 || intType == 6
    }

    /**
     * Update gift list based on local caching data
     */
    fun refreshGiftTickets(): MutableList<GiftTicket> {
        // This reads the value already dispatched on the main thread, so a post still pending from
        // distributeTickets is not seen yet.
        val data = giftTickets.value
        if (data.isNullOrEmpty()) {
            giftCache.clear()
            // This returns the shared giftCache itself, so a later clear or refresh changes the
            // list the caller holds.
            return giftCache
        }
        val ids = mutableListOf<Int>()
        val filtered = data.filter { // Filter some duplicate gift tickets from backpack
            val ticket = it as GiftTicket
            // Only valid tickets record their id, so an invalid ticket never blocks a later valid
            // one. For example, [A invalid id 7, B valid id 7, C valid id 7] yields [B].
            val containsId = ticket.extras.giftId in ids
            if (ticket.isValid && !containsId) {
                ids.add(ticket.extras.giftId)
            }
            ticket.isValid && !containsId
        }.map { it as GiftTicket }
        giftCache.clear()
        if (filtered.isNotEmpty()) {
            giftCache.addAll(filtered)
        }
        return giftCache
    }

    fun getSoonestExpiringCoupon(): PcCouponTicket? {
        val data = pcCouponTickets.value
        data?.let { tickets ->
            if (tickets.isNotEmpty()) {
                // The list is sorted ascending by expireAt, so index 0 expires first, and the
                // stable sort keeps equal times in list order. As a side effect, the result is
                // stored in pcCoupon.
                val validTickets = tickets.filter { it.isValid }.sortedWith(ExpireAtComparator())
                if (validTickets.isNotEmpty()) {
                    pcCoupon = validTickets[0] as PcCouponTicket
                    return pcCoupon
                }
            }
        }
        return null
    }

    fun getLatestCreatedCoupon(): PcCouponTicket? {
        val data = pcCouponTickets.value
        data?.let {
            if (it.isNotEmpty()) {
                val validTickets = it.filter { ticket -> ticket.isValid }
                    .sortedWith(CreatedAtComparator())
                if (validTickets.isNotEmpty()) {
                    // The list is ascending by createdAt, so the last element is the newest.
                    // Unlike getSoonestExpiringCoupon, this leaves pcCoupon unchanged.
                    return validTickets[validTickets.size - 1] as PcCouponTicket
                }
            }
        }
        return null
    }

    internal class ExpireAtComparator : Comparator<BaseTicket> {

        override fun compare(o1: BaseTicket, o2: BaseTicket): Int {
            return compareValues(o1.expireAt, o2.expireAt)
        }
    }

    internal class CreatedAtComparator : Comparator<BaseTicket> {

        override fun compare(o1: BaseTicket, o2: BaseTicket): Int {
            return compareValues(o1.createdAt, o2.createdAt)
        }
    }

    internal class BackpackListCallback(private val ticketType: Int) :
        Callback<HttpResponse<BackpackResponse?>?> {
        override fun onFailure(call: Call<HttpResponse<BackpackResponse?>?>, t: Throwable) {
            requestState.postValue(Resource.ErrorState(t))
        }

        override fun onResponse(
            call: Call<HttpResponse<BackpackResponse?>?>,
            response: Response<HttpResponse<BackpackResponse?>?>
        ) {
            // On an unsuccessful reply nothing is processed, but SuccessState is still posted, so
            // observers see completion without new data.
            if (ResponseUtils.isSuccessful(response)) {
                processResponse(ticketType, response.body()!!.data)
            }
            requestState.postValue(Resource.SuccessState(null))
        }
    }

    /**
     * The type is sent to the server and carried into the callback, where it decides how the reply
     * merges with latestTickets. This method posts no LoadingState itself.
     */
    fun fetchBackpack(ticketType: Int) {
        val request = BackpackRequest()
        request.ticketType = ticketType
        request.token = CurrentUserHelper.getInstance().currentUserToken
        ApiClient2.getApiService().getBackpackList(request).enqueue(BackpackListCallback(ticketType))
    }
}
