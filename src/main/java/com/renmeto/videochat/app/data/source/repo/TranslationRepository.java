/*
 * Translates text through three levels: an in-memory LRU keyed by target language plus raw text,
 * then the local source, then the remote source. The single-text path only calls the remote source
 * when its flag allows. The list path sends only the entities still missing a result to each next
 * level. It writes results onto the entities of the caller's list and returns that same list.
 * Remote results are put in memory and saved to the local source. initialize hands the current
 * user to the remote source.
 */
package com.renmeto.videochat.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.TranslationEntity;
import com.renmeto.videochat.app.data.source.TranslationDataSource;
import com.renmeto.videochat.app.data.source.local.TranslationLocalDataSource;
import com.renmeto.videochat.app.data.source.remote.TranslationRemoteDataSource;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

public class TranslationRepository implements TranslationDataSource {
    /**
     * Bounded by entry count: 200 pairs, with keys such as "en::hello".
     */
    private LruCache<String, String> mCache = new LruCache<>(200);
    private final TranslationRemoteDataSource mRemoteDataSource;
    private final TranslationLocalDataSource mLocalDataSource;

    public TranslationRepository() {
        mRemoteDataSource = new TranslationRemoteDataSource();
        mLocalDataSource = new TranslationLocalDataSource();
    }

    public void initialize(OldUser oldUser) {
        mRemoteDataSource.setCurrentUser(oldUser);
    }

    @Override
    public void refresh() {

    }

    @Override
    public void translate(@NonNull String targetLan, @NonNull String rawText, ResultCallback<String> callback) {
        // Single-text translation always allows the remote source.
        translateByWay(targetLan, rawText, true, callback);
    }

    @Override
    public void translate(String targetLan, List<TranslationEntity> translationEntityList,
                          ResultCallback<List<TranslationEntity>> callback) {
        // A null or empty list fails at once, and no source is called.
        if (translationEntityList == null || translationEntityList.isEmpty()) {
            callback.onError("translationEntityList empty");
            return;
        }

        final List<TranslationEntity> transList = new ArrayList<>();
        for (TranslationEntity entity : translationEntityList) {
            // Cache pass: hits get their result set in place, and misses are collected. For
            // example, with three entities of which one is cached, two go on to the local source.
            String cacheKey = targetLan + "::" + entity.getRawText();
            String cacheResult = mCache.get(cacheKey);
            if (TextUtils.isEmpty(cacheResult)) {
                transList.add(entity);
            } else {
                entity.setResultText(cacheResult);
            }
        }
        // Returns the caller's own list, now fully filled.
        if (transList.isEmpty()) {
            callback.onFinished(translationEntityList);
            return;
        }

        mLocalDataSource.translate(targetLan, transList, new ResultCallback<List<TranslationEntity>>() {
            @Override
            public void onFinished(List<TranslationEntity> localList) {
                final List<TranslationEntity> remoteList = new ArrayList<>();
                for (TranslationEntity entity : transList) {
                    // Matching relies on TranslationEntity.equals. The result is copied onto the
                    // entity in the caller's list. Local hits are not added to the memory cache.
                    if (localList.contains(entity)) {
                        TranslationEntity tt = translationEntityList.get(translationEntityList.indexOf(entity));
                        tt.setResultText(localList.get(localList.indexOf(entity)).getResultText());
                    } else {
                        remoteList.add(entity);
                    }
                }
                if (remoteList.isEmpty()) {
                    callback.onFinished(translationEntityList);
                } else {
                    loadFromRemoteTranslate(targetLan, translationEntityList, remoteList, callback);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // When the local source fails, every miss is sent to the remote source.
                loadFromRemoteTranslate(targetLan, translationEntityList, transList, callback);
            }
        });
    }

    /**
     * Copies each remote result onto the matching entity of the caller's list and caches it under
     * the same key format. Entities the remote source did not return keep whatever result they
     * had.
     */
    private void loadFromRemoteTranslate(String targetLan,
                                         List<TranslationEntity> translationEntityList,
                                         List<TranslationEntity> transList,
                                         ResultCallback<List<TranslationEntity>> callback) {
        mRemoteDataSource.translate(targetLan, transList, new ResultCallback<List<TranslationEntity>>() {
            @Override
            public void onFinished(List<TranslationEntity> remoteList) {
                List<TranslationEntity> localList = new ArrayList<>();
                for (TranslationEntity entity : transList) {
                    if (remoteList.contains(entity)) {
                        TranslationEntity tt = translationEntityList.get(translationEntityList.indexOf(entity));
                        String resultText = remoteList.get(remoteList.indexOf(entity)).getResultText();
                        tt.setResultText(resultText);
                        localList.add(tt);
                        final String cacheKey = targetLan + "::" + tt.getRawText();
                        mCache.put(cacheKey, resultText);
                    }
                }
                // The caller's callback runs right after this save is started, without depending
                // on its result.
                mLocalDataSource.addTranslation(localList, new ResultCallback.UserSaveCallback<>());

                callback.onFinished(translationEntityList);
            }


            @Override
            public void onError(String errorMsg) {
                // A remote failure still finishes with the list, partly filled, rather than
                // calling onError.
                callback.onFinished(translationEntityList);
            }
        });
    }

    /**
     * @param targetLan         target language
     * @param rawText           text to translate
     * @param supportTranslator whether to use remote translation if no local translation is found
     * @param callback          receives the translated text
     */
    public void translateByWay(
        @NonNull
            String targetLan,
        @NonNull
            String rawText,
        boolean supportTranslator,
        final ResultCallback<String> callback) {

        // The same key format is used by the list path, so both paths share cache entries.
        final String cacheKey = targetLan + "::" + rawText;
        String cacheResult = mCache.get(cacheKey);
        // An empty cached value counts as a miss and triggers a fresh lookup.
        if (!TextUtils.isEmpty(cacheResult)) {
            callback.onFinished(cacheResult);
            return;
        }

        mLocalDataSource.translate(targetLan, rawText, new ResultCallback<String>() {
                @Override
                public void onFinished(String translateResult) {
                    // The local result goes into memory without any check that it is empty.
                    mCache.put(cacheKey, translateResult);
                    callback.onFinished(translateResult);
                }

                @Override
                public void onError(String errorMsg) {
                    // With supportTranslator false, a local failure goes straight to the caller.
                    if (supportTranslator) {
                        mRemoteDataSource.translate(targetLan, rawText, new ResultCallback<String>() {
                            @Override
                            public void onFinished(String translateResult) {
                                // The remote result is persisted locally and cached in memory
                                // before the caller is told.
                                mLocalDataSource.addTranslation(targetLan, rawText, translateResult);
                                mCache.put(cacheKey, translateResult);
                                callback.onFinished(translateResult);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                callback.onError(errorMsg);
                            }
                        });
                    } else {
                        callback.onError(errorMsg);
                    }
                }
            }
        );
    }

}
