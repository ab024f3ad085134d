/*
 * Singleton wrapper over the greenDAO DAOs for Media and SecretMedias, which fetches both from the
 * DatabaseManager session on every call. It saves media one at a time or in a batch, saves owner
 * rows, and rebuilds a sid-to-url map for one owner.
 */
package com.renmeto.videochat.app;

import com.renmeto.videochat.app.data.Media;
import com.renmeto.videochat.app.data.MediaDao;
import com.renmeto.videochat.app.data.SecretMedias;
import com.renmeto.videochat.app.data.SecretMediasDao;

import java.util.HashMap;
import java.util.List;

import com.renmeto.videochat.app.helper.DatabaseManager;

public class MediaRepository {
    private static MediaRepository instance;

    public static MediaRepository getInstance() {
        if (instance == null) {
            synchronized (MediaRepository.class) {
                if (instance == null) {
                    instance = new MediaRepository();
                }
            }
        }
        return instance;
    }

    public MediaDao getMediaDao() {
        return DatabaseManager.getInstance(CCApplication.getInstance()).getDaoSession().getMediaDao();
    }

    public SecretMediasDao getSecretMediasDao() {
        return DatabaseManager.getInstance(CCApplication.getInstance()).getDaoSession().getSecretMediasDao();
    }

    public void saveMedia(Media media) {
        // insertOrReplace overwrites any row that has the same key.
        getMediaDao().insertOrReplace(media);
    }

    /**
     * Returns null when no SecretMedias row exists for uid, and an empty map when the row exists
     * but lists no media. resetMedias drops the entity's cached list, so getMedias reloads it and
     * sees media saved since; for duplicate sids, the last url wins.
     */
    public HashMap<String, String> getSecretMediaMap(long uid) {
        SecretMedias medias = getSecretMediasDao().queryBuilder().where(SecretMediasDao.Properties.Id.eq(uid)).build().unique();
        if (medias == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        medias.resetMedias();
        List<Media> mediaList = medias.getMedias();
        if (mediaList != null) {
            for (Media media : mediaList) {
                map.put(media.getSid(), media.getUrl());
            }
        }
        return map;
    }

    public void saveSecretMedias(SecretMedias medias) {
        getSecretMediasDao().insertOrReplace(medias);
    }

    public void saveMedias(List<Media> pics) {
        getMediaDao().insertOrReplaceInTx(pics);
    }
}
