/*
 * Declares two translation lookups into a target language: one takes a single raw string and
 * yields text, the other takes a batch of entities and yields entities, both through
 * ResultCallback.
 */
package com.renmeto.videochat.app.data.source;

import androidx.annotation.NonNull;

import com.renmeto.videochat.app.data.TranslationEntity;

import callback.ResultCallback;

import java.util.List;

public interface TranslationDataSource extends BaseDataSource {

    void translate(@NonNull String targetLan, @NonNull String rawText, ResultCallback<String> callback);

    void translate(String targetLan, List<TranslationEntity> cachedEntities, ResultCallback<List<TranslationEntity>> callback);
}
