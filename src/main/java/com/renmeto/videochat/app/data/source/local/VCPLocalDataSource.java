/*
 * Keeps the VCP status row for one current user in the local database. setCurrentUser must be
 * called first; until then getVCPStatus and setVCPStatus report not-available and touch nothing.
 * Status rows are stamped with the user's uid on write and selected by it on read.
 */
package com.renmeto.videochat.app.data.source.local;

import com.renmeto.videochat.app.data.OldUser;
import com.renmeto.videochat.app.data.source.VCPDataSource;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfo;
import com.renmeto.videochat.app.data.vipstore.VCPStatusInfoDao;
import com.renmeto.videochat.app.data.vipstore.VCPSubsInfo;
import com.renmeto.videochat.app.helper.DatabaseManager;

public class VCPLocalDataSource implements VCPDataSource {
      /**
       * Null until setCurrentUser runs; it scopes every status read and write.
       */
      private OldUser mCurrentUser;

      public VCPLocalDataSource() {
      }

      @Override
      public void getVCPStatus(GetDataSourceCallback<VCPStatusInfo> callback) {
            if(mCurrentUser == null) {
                  callback.onDataNotAvailable();
                  return;
            }
            VCPStatusInfo vcpStatusInfo = DatabaseManager.getInstance().getDaoSession()
                    .getVCPStatusInfoDao()
                    .queryBuilder()
                    .where(VCPStatusInfoDao.Properties.CurrentUserId.eq(mCurrentUser.getUid()))
                    .build().forCurrentThread().unique();

            // No stored row for this uid is reported as not-available.
            if (vcpStatusInfo == null) {
                callback.onDataNotAvailable();
            } else {
                callback.onLoaded(vcpStatusInfo);
            }
      }

      @Override
      public void getVCPSubsInfo(GetDataSourceCallback<VCPSubsInfo> callback) {

      }

      @Override
      public void refresh() {

      }

      @Override
      public void setCurrentUser(OldUser mCurrentUser) {
            this.mCurrentUser = mCurrentUser;
      }

      @Override
      public void setVCPStatus(VCPStatusInfo vcpStatusInfo, GetDataSourceCallback<VCPStatusInfo> callback) {
            if(mCurrentUser == null) {
                  callback.onDataNotAvailable();
                  return;
            }
            // The uid is stamped before the upsert so getVCPStatus' CurrentUserId filter finds the
            // row; the passed object is then handed back through onLoaded.
            vcpStatusInfo.setCurrentUserId(mCurrentUser.getUid());
            DatabaseManager.getInstance().getDaoSession().getVCPStatusInfoDao().insertOrReplace(vcpStatusInfo);
            callback.onLoaded(vcpStatusInfo);
      }
}
