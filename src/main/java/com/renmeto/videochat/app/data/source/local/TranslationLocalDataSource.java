/*
 * Caches translations in a greenDAO table, found by raw text and target language. The
 * addTranslation overloads write one entity or a list, and the translate overloads look text up,
 * reporting hits through onFinished and misses through onError. Every write, and the single-text
 * lookup, clears the DAO session afterwards, dropping cached entity objects so later reads come
 * from the database.
 */
package com.renmeto.videochat.app.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.DaoSession;
import com.renmeto.videochat.app.data.TranslationEntity;
import com.renmeto.videochat.app.data.TranslationEntityDao;
import com.renmeto.videochat.app.data.source.TranslationDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TranslationLocalDataSource implements TranslationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(TranslationLocalDataSource.class);

    public void addTranslation(@NonNull String targetLan,
                               @NonNull String rawText, @NonNull String resultText) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        AbstractDao translationDao = daoSession.getTranslationEntityDao();
        TranslationEntity translationEntity = new TranslationEntity();


        translationEntity.setRawText(rawText);
        translationEntity.setTargetLan(targetLan);
        translationEntity.setResultText(resultText);

        translationDao.insertOrReplaceInTx(new TranslationEntity[]{translationEntity});
        daoSession.clear();
        logger.debug("addTranslation to local data source {}", translationEntity);
    }

    @Override
    public void translate(@NonNull String targetLan,
                          @NonNull String rawText, ResultCallback<String> callback) {
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        // The filter matches both rawText and targetLan.
        TranslationEntity translationEntity = daoSession.getTranslationEntityDao()
                .queryBuilder()
                .where(TranslationEntityDao.Properties.RawText.eq(rawText), TranslationEntityDao.Properties.TargetLan.eq(targetLan))
                .limit(1)
                .build().forCurrentThread().unique();
        daoSession.clear();
        logger.debug("translate from local data source {}", translationEntity);
        // An entity whose result text is null or empty is reported as a miss, the same as having
        // no row at all.
        if(translationEntity != null && !TextUtils.isEmpty(translationEntity.getResultText())) {
            callback.onFinished(translationEntity.getResultText());
        } else {
            callback.onError("translate from local data source : null");
        }
    }


    public void addTranslation(List<TranslationEntity> translateEntities,
                               ResultCallback.UserSaveCallback<List<TranslationEntity>> callback) {

        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        daoSession.getTranslationEntityDao().insertOrReplaceInTx(translateEntities);
        daoSession.clear();
        // The callback is optional; with null the list is still written.
        if(callback != null) {
              callback.onFinished(translateEntities);
        }
    }

    @Override
    public void translate(String targetLan, List<TranslationEntity> cachedEntities, ResultCallback<List<TranslationEntity>> callback) {
        // Null or empty input returns without calling the callback, so the caller gets neither
        // onFinished nor onError.
        if (cachedEntities == null || cachedEntities.isEmpty()) {
            return;
        }
        // Raw texts are gathered for one IN query; entities with texts a and b produce a single
        // query matching either, in targetLan, with a non-null result text.
        List<String> rawTexts = new ArrayList<>();
        for(TranslationEntity translationEntity: cachedEntities) {
            rawTexts.add(translationEntity.getRawText());
        }
        List<TranslationEntity> translateList = DatabaseManager.getInstance().getDaoSession().getTranslationEntityDao().queryBuilder()
              .where(TranslationEntityDao.Properties.RawText.in(rawTexts), TranslationEntityDao.Properties.TargetLan.eq(targetLan),
                      TranslationEntityDao.Properties.ResultText.isNotNull()).build().forCurrentThread().list();


        // Partial hits still go to onFinished: with three raw texts and one cached row, the
        // callback receives a one-element list of database rows, not the passed entities.
        if(translateList==null||translateList.isEmpty()){
             callback.onError("local no data");
        }else{
            callback.onFinished(translateList);
        }
    }

    @Override
    public void refresh() {
    }
}
