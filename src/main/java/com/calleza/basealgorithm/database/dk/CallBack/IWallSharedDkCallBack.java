/*
 * Callback that receives a single DkInfoListEntity record through querySharedDk.
 */
package com.calleza.basealgorithm.database.dk.CallBack;

import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;

public interface IWallSharedDkCallBack {
    void querySharedDk(DkInfoListEntity dkInfo);
}
