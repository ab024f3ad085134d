/*
 * Reads and writes NewMatchOption rows in the local database, scoped to the given user's uid.
 * Loading returns the rows as a map keyed by option name. Saving stamps each option with the
 * user's uid before an insert-or-replace. All work, including the callbacks, runs on the calling
 * thread.
 */
package matchoption;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.NewMatchOption;
import com.renmeto.videochat.app.data.NewMatchOptionDao;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.BaseDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LocalNewMatchOptionSource implements BaseDataSource {
    private static final Logger logger = LoggerFactory.getLogger(LocalNewMatchOptionSource.class);

    public void loadNewMatchOptions(@NonNull OldUser oldUser,
                                    GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        // Only rows whose CurrentUserId equals this user's uid are read. The query is bound to the
        // calling thread and runs synchronously.
        List<NewMatchOption> newMatchOptionList = DatabaseManager.getInstance()
                .getDaoSession().getNewMatchOptionDao().queryBuilder().where(NewMatchOptionDao.Properties.CurrentUserId.eq(oldUser.getUid())).build().forCurrentThread().list();
        // No rows means onDataNotAvailable, so onLoaded never receives an empty map.
        if (newMatchOptionList.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            Map<String, NewMatchOption> result = new HashMap<>();
            for (NewMatchOption option : newMatchOptionList) {
                // Options are keyed by name. If two rows share a name, the later one in the list
                // wins.
                result.put(option.getOptionName(), option);
            }
            logger.debug("getNewMatchOption from local data source {}", result);
            callback.onLoaded(result);
        }

    }

    public void saveNewMatchOption(@NonNull OldUser oldUser, NewMatchOption option,
                                   SetDataSourceCallback<NewMatchOption> callback) {
        // The uid must be set before writing, or the loader's CurrentUserId filter would not find
        // the row for this user.
        option.setCurrentUserId(oldUser.getUid());
        // An existing row with the same key is replaced instead of duplicated.
        DatabaseManager.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplace(option);
        logger.debug("setNewMatchOption to local data source {}", option);
        callback.onUpdated(option);
    }

    public void saveNewMatchOptions(@NonNull OldUser oldUser, List<NewMatchOption> optionList,
                                    SetDataSourceCallback<List<NewMatchOption>> callback) {
        for (NewMatchOption option : optionList) {
            option.setCurrentUserId(oldUser.getUid());
        }
        // All options are written in one transaction. onUpdated below receives the same list, now
        // stamped with the uid.
        DatabaseManager.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplaceInTx(optionList);
        logger.debug("setNewMatchOptions to local data source {}", optionList);
        callback.onUpdated(optionList);
    }

    /**
     * Does nothing. Every load reads the database directly.
     */
    @Override
    public void refresh() {

    }
}
