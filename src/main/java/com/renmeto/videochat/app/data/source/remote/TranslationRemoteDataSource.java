/*
 * Translates single strings for the current user through a remote translation API. Batch requests
 * are answered only from translations already stored in the local database. The single-text path
 * needs setCurrentUser to have been called with a non-null user first, or it fails at once. The
 * remote request packs the text as a one-item JSON list and signs it with an MD5 digest of its
 * fields, a constant from AppConstants and the timestamp. Every outcome reaches the ResultCallback
 * as onFinished or as onError with a message.
 */
package com.renmeto.videochat.app.data.source.remote;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.AppConstants;
import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.TranslationEntity;
import com.renmeto.videochat.app.data.TranslationEntityDao;
import com.renmeto.videochat.app.data.TranslatorNewResult;
import com.renmeto.videochat.app.data.request.TranslatorNewRequest;
import com.renmeto.videochat.app.data.source.TranslationDataSource;
import com.renmeto.videochat.app.helper.DatabaseManager;
import com.renmeto.videochat.app.util.Md5Util;
import com.renmeto.videochat.app.util.TimeUtils;
import com.renmeto.videochat.app.util.JsonUtil;
import com.renmeto.videochat.app.util.ApiClient2;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TranslationRemoteDataSource implements TranslationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(TranslationRemoteDataSource.class);
    /**
     * This holds the user set by setCurrentUser. Its uid is sent with, and signed into, each
     * remote translation.
     */
    private OldUser mCurrentUser;

    @Override
    public void translate(@NonNull String targetLan, @NonNull String text, ResultCallback<String> callback) {
        // Without a current user no request is made, and the error is reported synchronously.
        if(mCurrentUser != null) {
            translatorNew(mCurrentUser.getUid(), targetLan, text,callback);
        }else{
            callback.onError("TranslationRemoteDataSource: mCurrentUser = null");
        }
    }

    @Override
    public void translate(String targetLan, List<TranslationEntity> translationEntityList, ResultCallback<List<TranslationEntity>> callback) {
        //这里只用到了本地的查询
        if(translationEntityList == null || translationEntityList.isEmpty()){
            // A null or empty list fails at once, before any database query.
            callback.onError("translationEntityList empty");
            return;
        }
        // Only the raw texts are collected. Any other fields of the input entities do not affect
        // the lookup.
        List<String> rawTextList = new ArrayList<>();
        for(TranslationEntity entity : translationEntityList){
            rawTextList.add(entity.getRawText());
        }
        // The query runs synchronously on the calling thread. It matches rows whose raw text is in
        // the list, whose target language equals targetLan and whose result text is non-null.
        List<TranslationEntity> translationEntities = DatabaseManager.getInstance().getDaoSession().getTranslationEntityDao().queryBuilder()
                .where(TranslationEntityDao.Properties.RawText.in(rawTextList),
                        TranslationEntityDao.Properties.TargetLan.eq(targetLan), TranslationEntityDao.Properties.ResultText.isNotNull())
                .build()
                .forCurrentThread()
                .list();
        // A partial match counts as success. For example, 3 input texts with 2 cached results give
        // onFinished with 2 entries, and only zero matching rows gives "local no data".
        if(translationEntities != null && !translationEntities.isEmpty()){
            callback.onFinished(translationEntities);
        }else{
            callback.onError("local no data");
        }

    }

    @Override
    public void refresh() {

    }


    /**
     * 8 * 60 * 1000 = 480,000 milliseconds, which is eight minutes. These three fields are static,
     * so all instances share them.
     */
    static final long TOKEN_VALIDATE_DURING = 8 * 60 * 1000;
    private static long token_update_at = 0;
    private static String current_bing_trans_token = "";


    /**
     * Builds and signs one translation request, then sends it asynchronously.
     */
    private void translatorNew(long currentUserUid, String target, String content, ResultCallback<String> callback){
        TranslatorNewRequest translatorRequest = new TranslatorNewRequest();
        translatorRequest.setAppid(4);
        translatorRequest.setTarget(target);
        // The timestamp is in seconds from the server clock. The same value goes into the
        // signature, so the two always agree.
        translatorRequest.setTs(TimeUtils.getServerTimeSeconds());
        translatorRequest.setUser_id(""+currentUserUid);

        // The text is sent as a list holding one item with id 1.
        List<TranslatorNewRequest.TranslatorSourceBean> bingSourceList = new ArrayList<>();
        TranslatorNewRequest.TranslatorSourceBean sourceBean = new TranslatorNewRequest.TranslatorSourceBean();
        sourceBean.setId(1);
        sourceBean.setText(content);
        bingSourceList.add(sourceBean);
        // q is set before the signature is computed, because the signature includes this exact
        // JSON string.
        translatorRequest.setQ(JsonUtil.toJson(bingSourceList));

        //设置签名
        translatorRequest.setSign(Md5Util.md5("appid" + translatorRequest.getAppid() + "q" + translatorRequest.getQ() + "target" + translatorRequest.getTarget() +
                "user_id" + currentUserUid + AppConstants.defaultToken + translatorRequest.getTs()
        ));

        // This response has no HttpResponse envelope, so success is judged by the HTTP status
        // alone and not by ResponseUtils.
        ApiClient2.getApiService().translate(translatorRequest).enqueue(new Callback<TranslatorNewResult>() {

            @Override
            public void onResponse(Call<TranslatorNewResult> call, Response<TranslatorNewResult> response) {
                if(response.isSuccessful()){
                    try {
                        // Only the first result's target text is used. A null body, null data or
                        // empty list throws, and the catch below turns that into onError with the
                        // exception text.
                        String translateText = response.body().getData().get(0).getTargetText();
                        callback.onFinished(translateText);
                    }catch (Exception e){
                        callback.onError("get translator response error:" + e.toString());
                    }
                }else{
                    // A non-2xx status reports its code and message.
                    callback.onError("call translator api response error code:" + response.code() + ", msg:" + response.message());
                }
            }

            @Override
            public void onFailure(Call<TranslatorNewResult> call, Throwable t) {
                // The Throwable is not included in the message.
                callback.onError("call translator api failed");
            }

        });

    }


    /**
     * Passing null here makes later single-text translate calls fail with an error.
     */
    public void setCurrentUser(OldUser user) {
        this.mCurrentUser = user;
    }

}
