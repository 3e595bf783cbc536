/*
 * Callback that receives a single DKInfo_DB record through dkInfobyDkid.
 */
package com.calleza.basealgorithm.database.dk.CallBack;

import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB;

public interface IWallDkInfoByDkIdCallBack {
    void dkInfobyDkid(DKInfo_DB dk);
}
