package com.renmeto.videochat.app.data;

import java.util.List;

/**
 * Marks that the secret medias of the user with this id were fetched; the medias themselves are
 * the Media rows with the same id, loaded on first use.
 */
public class SecretMedias {
    private Long id;
    private List<Media> medias;
    private DaoSession daoSession;

    public SecretMedias() {
    }

    public SecretMedias(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /** The medias of this user, read from the Media table once and then kept. */
    public synchronized List<Media> getMedias() {
        if (medias == null && daoSession != null) {
            medias = daoSession.getMediaDao().queryBuilder()
                    .where(MediaDao.Properties.Id.eq(id))
                    .list();
        }
        return medias;
    }

    /** Forgets the loaded medias, so the next getMedias reads them again. */
    public synchronized void resetMedias() {
        medias = null;
    }
}
