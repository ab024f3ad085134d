/*
 * Keeps, for each user id, a list of in-progress transaction bills, and writes the whole table to
 * preferences as JSON after each save or finish. On first use it reads the stored table, drops
 * overdue bills and users left with none, and writes the pruned table back. The save, get and
 * finish methods act only on the current user's list and match bills by product id; save replaces
 * any earlier bill with the same product id.
 */
package com.renmeto.videochat.app.helper.billing;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.LongSparseArray;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.TransactionBill;
import com.renmeto.videochat.app.helper.CurrentUserHelper;
import com.renmeto.videochat.app.util.PreferenceStore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.google.gson.reflect.TypeToken;

public class TransactionBillManager {

    private static final Logger logger = LoggerFactory.getLogger("TransactionBillManager");

    private Gson gson = new GsonBuilder().create();

    /**
     * Bills keyed by user id; init fills it from storage, and each list change is followed by
     * saveToLocal.
     */
    private LongSparseArray<List<TransactionBill>> billsByUser;
    /**
     * Type of the stored form, a map from user id to bills; it is used for both parsing and
     * writing so the two match.
     */
    private Type listType = new TypeToken<Map<Long, List<TransactionBill>>>() {
    }.getType();

    /**
     * Private: the holder creates the one instance, which loads and prunes storage in this
     * constructor.
     */
    private TransactionBillManager() {
        init();
    }

    public static TransactionBillManager getInstance() {
        return TransactionBillManagerHolder.instance;
    }

    private void init() {
        if (billsByUser == null) {
            billsByUser = new LongSparseArray<>();
        }
        // Saving right after restoring writes the pruned table back, so overdue bills leave
        // storage as well as memory.
        restoreFromLocal();
        saveToLocal();
    }

    private void restoreFromLocal() {
        String json = PreferenceStore.getDefaultInstance().getString("TRANSACTION_BILL_MAP");
        if (!TextUtils.isEmpty(json)) {
            try {
                // Gson writes the Long map keys as JSON strings and turns them back into Long
                // through listType.
                Map<Long, List<TransactionBill>> dataMap = gson.fromJson(json, listType);
                for (Map.Entry<Long, List<TransactionBill>> entry : dataMap.entrySet()) {
                    billsByUser.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unreadable stored data is deleted so later starts do not try to parse it again.
                PreferenceStore.getDefaultInstance().remove("TRANSACTION_BILL_MAP");
            }
        }
        // 剔除过期订单
        List<Long> removeKey = new ArrayList<>();
        // Users whose lists become empty are only collected here and deleted after the loop, since
        // deleting inside it would shift the positions that valueAt and keyAt rely on.
        if (billsByUser != null && billsByUser.size() > 0) {
            for (int i = 0; i < billsByUser.size(); i++) {
                List<TransactionBill> bills = billsByUser.valueAt(i);
                if (bills != null) {
                    Iterator<TransactionBill> it = bills.iterator();
                    while (it.hasNext()) {
                        TransactionBill bill = it.next();
                        if (bill.isOverdue()) {
                            // The iterator's own remove lets overdue bills be dropped during the
                            // walk.
                            it.remove();
                        }
                    }
                    if (bills.isEmpty()) {
                        removeKey.add(billsByUser.keyAt(i));
                    }
                }
            }
        }
        if (billsByUser != null && !removeKey.isEmpty()) {
            for (Long key : removeKey) {
                billsByUser.delete(key);
            }
        }
        logger.debug("restoreFromLocal() : mDataMap = {}", billsByUser);
    }

    @SuppressLint("UseSparseArrays")
    private void saveToLocal() {
        // Lists are copied into a plain map that matches listType for Gson, skipping null lists;
        // the lint suppression covers this HashMap with Long keys.
        Map<Long, List<TransactionBill>> dataMap = new HashMap<>();
        for (int i = 0; i < billsByUser.size(); i++) {
            if (billsByUser.valueAt(i) != null) {
                dataMap.put(billsByUser.keyAt(i), billsByUser.valueAt(i));
            }
        }
        String json = gson.toJson(dataMap, listType);
        logger.debug("saveToLocal() : dataMap.size = {},json = {}", dataMap.size(), json);
        PreferenceStore.getDefaultInstance().putString("TRANSACTION_BILL_MAP", json);
    }

    /**
     * Removes the current user's first bill for productId and saves; with uid 0, nothing is
     * removed or saved. An emptied list stays in the table until the next start prunes it.
     */
    void finishTransactionBill(String productId) {
        logger.debug("finishTransactionBill: productId = {}", productId);
        // check current uid
        if (CurrentUserHelper.getInstance().getCurrentUid() == 0) {
            return;
        }
        List<TransactionBill> bills = billsByUser.get(CurrentUserHelper.getInstance().getCurrentUid());
        TransactionBill bill;
        if (bills != null && !bills.isEmpty()) {
            for (Iterator<TransactionBill> it = bills.iterator(); it.hasNext(); ) {
                bill = it.next();
                if (productId.equals(bill.getProductId())) {
                    // Removing through the list and then breaking means the iterator is never
                    // advanced after the list has changed.
                    bills.remove(bill);
                    break;
                }
            }
        }
        saveToLocal();
    }

    /**
     * Returns the current user's first bill for productId, or null when the uid is not above zero
     * or no bill matches; it only reads and never saves.
     */
    TransactionBill getTransactionBill(@NonNull String productId) {
        TransactionBill result = null;
        // check current uid
        if (CurrentUserHelper.getInstance().getCurrentUid() > 0) {
            List<TransactionBill> bills = billsByUser.get(CurrentUserHelper.getInstance().getCurrentUid());
            if (bills != null && !bills.isEmpty()) {
                for (TransactionBill bill : bills) {
                    if (productId.equals(bill.getProductId())) {
                        result = bill;
                        break;
                    }
                }
            }
        }
        logger.debug("getTransactionBill: productId = {},bill = {}", productId, result == null ? "null" : result);
        return result;
    }

    /**
     * Stores bill as the current user's bill for its product by removing any bill with the same
     * product id and appending the new one, so [p1 bill A, p2 bill B] plus p1 bill C becomes [B,
     * C]. With uid 0 the bill is dropped.
     */
    void saveTransactionBill(@NonNull TransactionBill bill) {
        logger.debug("saveTransactionBill: bill = {}", bill);
        // check current uid
        if (CurrentUserHelper.getInstance().getCurrentUid() == 0) {
            return;
        }
        List<TransactionBill> bills = billsByUser.get(CurrentUserHelper.getInstance().getCurrentUid());
        TransactionBill temp;
        if (bills != null && !bills.isEmpty()) {
            for (Iterator<TransactionBill> it = bills.iterator(); it.hasNext(); ) {
                temp = it.next();
                if (bill.getProductId().equals(temp.getProductId())) {
                    bills.remove(temp);
                    break;
                }
            }
        }
        // The first bill for a user creates that user's list and adds it to the table before the
        // append.
        if (bills == null) {
            bills = new ArrayList<>();
            billsByUser.put(CurrentUserHelper.getInstance().getCurrentUid(), bills);
        }
        bills.add(bill);
        saveToLocal();
    }

    /**
     * The JVM creates the single instance, and so runs init, when getInstance first uses this
     * holder class.
     */
    private static class TransactionBillManagerHolder {
        private static final TransactionBillManager instance = new TransactionBillManager();
    }

}
