/*
 * Callback that receives a list of DkInfoListEntity records through sharedDkInfo in one call.
 */
package com.calleza.basealgorithm.database.dk.CallBack;

import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;

import java.util.List;

public interface IWallSharedDkInfoCallBack {
    void sharedDkInfo(List<DkInfoListEntity> dkInfo);
}
