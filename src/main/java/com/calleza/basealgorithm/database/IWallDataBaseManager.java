/*
 * Wraps the two DAOs of one DKDataBase, one for DKInfo_DB digital-key records and one for
 * shared-key DkInfoListEntity records, and runs each query or write on an AsyncTask. Write methods
 * start a task and return at once. Lookups take a callback, which an anonymous task subclass calls
 * from onPostExecute once the background query has finished. Key material is stored AES-CBC
 * encrypted with a caller-supplied key and SdkConfigs.IV, then hex-encoded, and decode_AES
 * reverses this when records are read. Calibration is a hex string whose first 16 characters hold
 * eight byte values, and calibrationTag chooses between the BLE copy and the custom copy.
 */
package com.calleza.basealgorithm.database;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.ThreeTextAppender;

import com.calleza.basealgorithm.algorithm.util.AESUtil;
import com.calleza.basealgorithm.callback.IWallCalibrationCallBack;
import com.calleza.basealgorithm.database.dk.Base.DKDataBase;
import com.calleza.basealgorithm.database.dk.CallBack.IWallDkInfoByDkIdCallBack;
import com.calleza.basealgorithm.database.dk.CallBack.IWallSharedDkCallBack;
import com.calleza.basealgorithm.database.dk.CallBack.IWallSharedDkInfoCallBack;
import com.calleza.basealgorithm.database.dk.Dao.DKDao;
import com.calleza.basealgorithm.database.dk.Dao.SharedDKDao;
import com.calleza.basealgorithm.database.dk.Entity.DKInfo_DB;
import com.calleza.basealgorithm.database.dk.Entity.DkInfoListEntity;
import com.calleza.basealgorithm.util.HexUtil;
import com.calleza.basealgorithm.util.LogTool;
import com.calleza.basealgorithm.util.SdkConfigs;
import com.calleza.basealgorithm.util.TransitionUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import text.TextJoiner;

/**
 * @Desc 数据库访问接口类
 */

public class IWallDataBaseManager {
    /**
     * Both DAOs come from the same DKDataBase instance in the constructor and are handed to every
     * task; nothing reassigns them afterwards.
     */
    private DKDao dkDao;
    private SharedDKDao sharedDKDao;

    /**
     * Checked exceptions thrown by DKDataBase.getInstance reach the caller unchanged; the Context
     * is used only for that call and is not kept.
     */
    public IWallDataBaseManager(Context mContext) throws NoSuchMethodException, InvocationTargetException {
        DKDataBase database = DKDataBase.getInstance(mContext);
        dkDao = database.getDKDao();
        sharedDKDao = database.getShareDKDao();
    }

    /**
     * 解析DK数据
     */
    public void analysisDK(byte[] dkId, String userId, String vin, byte[] dk, String userMKey, int status, String bleCalibration, byte[] key) {
        //更新数据库
        try {
            // The existing row is looked up by vin and userId only to choose between update and
            // insert; its decrypted contents are not used. That choice is made in onPostExecute,
            // and the chosen write starts a second AsyncTask, so the store happens after this
            // method has returned.
            getDkInfoByVinAndUserId(vin, userId, key, new IWallDkInfoByDkIdCallBack() {
                @Override
                public void dkInfobyDkid(DKInfo_DB dkInfo_db) {

                    // dk is encrypted as raw bytes, while userMKey arrives as hex text and is
                    // turned into bytes first; both ciphertexts are stored as hex so that
                    // decode_AES can reverse them with the same key and IV.
                    byte[] dkbyte = AESUtil.INSTANCE.encryptCBC(dk, key, SdkConfigs.IV);
                    byte[] userMKeyByte = AESUtil.INSTANCE.encryptCBC(HexUtil.hexStringToBytes(userMKey), key, SdkConfigs.IV);
                    DKInfo_DB db = new DKInfo_DB();
                    db.setDkId(dkId);
                    db.setUserId(userId);
                    db.setVin(vin);
                    db.setDkinfo(HexUtil.BytesToHexStr(dkbyte));
                    db.setUserMKey(HexUtil.BytesToHexStr(userMKeyByte));
                    db.setStatus(status);
                    db.setBleCalibration(bleCalibration);
                    // A found row is rewritten through the userId-and-vin update, which also
                    // carries the new dkId, status and bleCalibration; only when no row matches is
                    // a new one inserted.
                    if (dkInfo_db != null) {//更新数据
                        LogTool.i("数据库更新");

                        upDateDkInfoByUserAndVin(db);
                    } else {//add数据
                        LogTool.i("数据库添加");
                        insertDkInfo(db);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inverse of the stored encoding: hex to bytes, AES-CBC decrypt with the given key and
     * SdkConfigs.IV, then back to hex, so callers receive the plaintext as a hex string and not as
     * raw bytes.
     */
    public String decode_AES(String str, byte[] key) {
        byte[] result = AESUtil.INSTANCE.decryptCBC(HexUtil.hexStringToBytes(str), key, SdkConfigs.IV);
        return HexUtil.BytesToHexStr(result);
    }

    // 删除数据DK
    public void deleteAllDkInfo() {
        // Returns before the background delete has run, and no completion callback is offered.
        new DeleteAllDKAsyncTask(dkDao).execute();
    }

    // 删除数据SharedDK
    public void deleteAllSharedDkInfo() {
        new DeleteAllAsyncTask(sharedDKDao).execute();
    }

    // 删除指定一组DKInfo_DB 数据
    public void deleteDkInfo(DKInfo_DB... dkInfo_dbs) {
        // Each entity passed is handed to the DAO delete in a single call.
        new deleteAsyncTask(dkDao).execute(dkInfo_dbs);

    }

    // 删除指定的一组车列表
    public void deleteSharedDkInfo(DkInfoListEntity... dkInfoListEntities) {
        new DeleteSharedDkAsyncTask(sharedDKDao).execute(dkInfoListEntities);
    }

    @SuppressLint("StaticFieldLeak")
    public void getCalibrationByDkId(String dkId, IWallCalibrationCallBack iWallCalibrationCallBack) {

        try {
            // dkId is hex text; QueryDkByDkDKidAsyncTask converts it to bytes before the lookup.
            new QueryDkByDkDKidAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    String ble = null;
                    if (dkInfo_db != null) {
                        // Tag 0 selects the BLE calibration; any other value selects the custom
                        // string, which updateCalibrationByDkid writes together with tag 1.
                        if (dkInfo_db.getCalibrationTag() == 0) {
                            ble = dkInfo_db.getBleCalibration();
                        } else {
                            ble = dkInfo_db.getCustomCalibration();
                        }
                        // An empty chosen string reports eight zeros but still passes the record's
                        // real tag, whereas a missing record below reports tag 0 as well.
                        if (TextUtils.isEmpty(ble)) {
                            iWallCalibrationCallBack.Calibration(0, 0, 0, 0, 0, 0, 0, 0, dkInfo_db.getCalibrationTag());
                        } else {
                            // 每两位十六进制字符为一个校准值
                            int cb_carinside = Integer.parseInt(ble.substring(0, 2), 16);
                            // Example: a string starting 1E2832 gives 0x1E=30, 0x28=40 and 0x32=50
                            // for the first three values, each in 0..255. The string needs at
                            // least 16 characters, otherwise substring throws inside
                            // onPostExecute.
                            int cb_left_unlock = Integer.parseInt(ble.substring(2, 4), 16);
                            int cb_right_unlock = Integer.parseInt(ble.substring(4, 6), 16);
                            int cb_tail_unlock = Integer.parseInt(ble.substring(6, 8), 16);
                            int cb_left_lock = Integer.parseInt(ble.substring(8, 10), 16);
                            int cb_right_lock = Integer.parseInt(ble.substring(10, 12), 16);
                            int cb_tail_lock = Integer.parseInt(ble.substring(12, 14), 16);
                            int cb_all_lock = Integer.parseInt(ble.substring(14, 16), 16);

                            iWallCalibrationCallBack.Calibration(cb_carinside, cb_left_unlock, cb_right_unlock, cb_tail_unlock, cb_left_lock, cb_right_lock, cb_tail_lock, cb_all_lock, dkInfo_db.getCalibrationTag());
                        }

                    } else {
                        iWallCalibrationCallBack.Calibration(0, 0, 0, 0, 0, 0, 0, 0, 0);
                    }
                }
            }.execute(dkId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void getDkInfoByDkId(String dkId, byte[] key, final IWallDkInfoByDkIdCallBack iWallDkInfoByDkIdCallBack) {
        try {
            // Same hex dkId lookup as getCalibrationByDkId, but the whole record is returned after
            // decryption.
            new QueryDkByDkDKidAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    String ble = null;
                    if (dkInfo_db != null) {
                        if (dkInfo_db.getCalibrationTag() == 0) {
                            ble = dkInfo_db.getBleCalibration();
                        } else {
                            ble = dkInfo_db.getCustomCalibration();
                        }
                        // Both stored ciphertexts are replaced in memory by their decrypted hex
                        // form.
                        String userMKey = decode_AES(dkInfo_db.getUserMKey(), key);
                        String dkinfo = decode_AES(dkInfo_db.getDkinfo(), key);
                        dkInfo_db.setUserMKey(userMKey);
                        dkInfo_db.setDkinfo(dkinfo);
                        // The active calibration is copied into bleCalibration, so the caller
                        // reads the BLE value or the custom value through one getter; the record
                        // is changed only in memory, and this method writes nothing back.
                        dkInfo_db.setBleCalibration(ble);
                    }
                    iWallDkInfoByDkIdCallBack.dkInfobyDkid(dkInfo_db);

                }
            }.execute(dkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the DAO query on the calling thread and takes dkId as bytes, unlike the callback
     * lookups, which take hex text.
     */
    public DKInfo_DB getDkInfoByDkId1(byte[] dkId) {
        return dkDao.getdkInfoByDkId(dkId);
    }

    @SuppressLint("StaticFieldLeak")
    public void getDkInfoByVin(String vin, byte[] key, IWallDkInfoByDkIdCallBack iWallDkInfoByDkIdCallBack) {
        try {
            new QueryDkByDkVinAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    // Unlike getDkInfoByDkId, the calibration fields are returned as stored.
                    if (dkInfo_db != null) {
                        String userMKey = decode_AES(dkInfo_db.getUserMKey(), key);
                        String dkinfo = decode_AES(dkInfo_db.getDkinfo(), key);
                        dkInfo_db.setUserMKey(userMKey);
                        dkInfo_db.setDkinfo(dkinfo);
                    }
                    iWallDkInfoByDkIdCallBack.dkInfobyDkid(dkInfo_db);
                }
            }.execute(vin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void getDkInfoByVinAndUserId(String vin, String userId, byte[] key, IWallDkInfoByDkIdCallBack iWallDkInfoByDkIdCallBack) {
        try {
            // The query reads vin and userId from the constructor; the arguments given to execute
            // are not used by doInBackground.
            new QueryDkByDKIdAndUserIdAsyncTask(dkDao, vin, userId) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    if (dkInfo_db != null) {
                        String userMKey = decode_AES(dkInfo_db.getUserMKey(), key);
                        String dkinfo = decode_AES(dkInfo_db.getDkinfo(), key);
                        dkInfo_db.setUserMKey(userMKey);
                        dkInfo_db.setDkinfo(dkinfo);
                    }
                    iWallDkInfoByDkIdCallBack.dkInfobyDkid(dkInfo_db);
                }
            }.execute(vin, userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void getDkInfoByVinNotDecode(String vin, IWallDkInfoByDkIdCallBack iWallDkInfoByDkIdCallBack) {
        try {
            new QueryDkByDkVinAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    // The record is passed on as stored, with userMKey and dkinfo still in
                    // encrypted hex form.
                    iWallDkInfoByDkIdCallBack.dkInfobyDkid(dkInfo_db);

                }
            }.execute(vin);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("StaticFieldLeak")
    public void getDkInfoList() {
        try {
            new QueryAllDkAsyncTask(dkDao) {
                @Override
                public void onPostExecute(List<DKInfo_DB> dkInfo_dbs) {
                    // Only logs each record; nothing is returned to the caller.
                    if (dkInfo_dbs.size() > 0) {
                        for (int i = 0; i < dkInfo_dbs.size(); i++) {
                            LogTool.i("数据 " + dkInfo_dbs.get(i).toString() + "\r\n");

                        }
                    }
                }
            }.execute();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronous DAO call on the calling thread; no decode_AES is applied to the result here.
     */
    public String getUserMKeyByDkId(byte[] dkID) {
        return dkDao.getUserMKeyByDkId(dkID);
    }

    public int getstatusByDkId(byte[] dkID) {
        return dkDao.getstatusByDkId(dkID);
    }

    //插入数据Dk
    public void insertDkInfo(DKInfo_DB... dkInfo_dbs) {
        // All given entities go to the DAO insert in one background call.
        new InsertAsyncTask(dkDao).execute(dkInfo_dbs);
    }

    //插入共享钥匙数据
    public void insertSharedDkInfo(DkInfoListEntity... dkInfoListEntities) {
        new InsertSharedDKAsyncTask(sharedDKDao).execute(dkInfoListEntities);

    }

    @SuppressLint("StaticFieldLeak")
    public void querySharedDkByDkId(String dkId, IWallSharedDkCallBack iWallSharedDkCallBack) {
        // The hex dkId is converted to bytes by QuerySharedDkByDkIdAsyncTask.
        new QuerySharedDkByDkIdAsyncTask(sharedDKDao) {
            @Override
            public void onPostExecute(DkInfoListEntity dkInfoListEntity) {
                iWallSharedDkCallBack.querySharedDk(dkInfoListEntity);
            }
        }.execute(dkId);
    }

    @SuppressLint("StaticFieldLeak")
    public void querySharedDkInfo(String userId, IWallSharedDkInfoCallBack iWallSharedDkInfoCallBack) {
        // userId is the single execute argument and is read as strings[0] in doInBackground.
        new QueryAllSharedDkAsyncTask(sharedDKDao) {
            @Override
            public void onPostExecute(List<DkInfoListEntity> dkInfoListEntities) {
                iWallSharedDkInfoCallBack.sharedDkInfo(dkInfoListEntities);


            }
        }.execute(userId);
    }

    @SuppressLint("StaticFieldLeak")
    public void setDefaultCalibration(String dkId) {
        try {
            new QueryDkByDkDKidAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    if (dkInfo_db != null) {
                        // Only the tag is reset. customCalibration stays in the row, so
                        // getCalibrationByDkId returns BLE values again until
                        // updateCalibrationByDkid sets tag 1.
                        dkInfo_db.setCalibrationTag(0);

                        updateDkInfo(dkInfo_db);
                    }
                }
            }.execute(dkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新数据库DKionfo_DB
    public void upDateDkInfo(DKInfo_DB... dkInfo_dbs) {
        new UpdateAsyncTask(dkDao).execute(dkInfo_dbs);
    }

    //根据userId vin 更新数据库 更新数据库
    public void upDateDkInfoByUserAndVin(DKInfo_DB... dkInfo_dbs) {
        // Rows are matched on each entity's userId and vin and not on the entity's own key.
        new UpdateByUserIdAndVinAsyncTask(dkDao).execute(dkInfo_dbs);
    }

    @SuppressLint("StaticFieldLeak")
    public void updateCalibrationByDkid(String dkId, int cb_carinside, int cb_left_unlock, int cb_right_unlock, int cb_tail_unlock, int cb_left_lock, int cb_right_lock, int cb_tail_lock, int cb_all_lock) {
        try {
            new QueryDkByDkDKidAsyncTask(dkDao) {
                @Override
                public void onPostExecute(DKInfo_DB dkInfo_db) {
                    if (dkInfo_db != null) {
                        // 此处修改值
                        String cb_carinside_str = TransitionUtil.str10To16(cb_carinside);
                        String cb_left_unlock_str = TransitionUtil.str10To16(cb_left_unlock);
                        String cb_right_unlock_str = TransitionUtil.str10To16(cb_right_unlock);
                        String  cb_tail_unlock_str = TransitionUtil.str10To16(cb_tail_unlock);
                        String cb_left_lock_str = TransitionUtil.str10To16(cb_left_lock);
                        String cb_right_lock_str = TransitionUtil.str10To16(cb_right_lock);
                        String cb_tail_lock_str = TransitionUtil.str10To16(cb_tail_lock);
                        String cb_all_lock_str = TransitionUtil.str10To16(cb_all_lock);
                        // The eight converted values are joined in the order that
                        // getCalibrationByDkId parses them back, two hex characters per value, so
                        // each converted piece has to be two characters wide for the positions to
                        // line up.
                        String haderstr =
                                ThreeTextAppender.appendToString(TextJoiner.join(cb_carinside_str, cb_left_unlock_str,
                                        cb_right_unlock_str, cb_tail_unlock_str,
                                        cb_left_lock_str), cb_right_lock_str, cb_tail_lock_str, cb_all_lock_str);
                        // 原始设定值
                        String oldcalibration = dkInfo_db.getBleCalibration();
                        // 原始设定值 变动值 拼接（原始值为空时按默认的 20 字节全 0 补齐）
                        String newcalibration = haderstr + (TextUtils.isEmpty(oldcalibration) ? "000000000000000000000000" : oldcalibration.substring(16));

                        // The custom string is the new 16-character head plus everything after
                        // position 16 of the BLE calibration, so trailing BLE data carries over
                        // unchanged; a non-empty BLE string shorter than 16 characters makes
                        // substring throw.
                        dkInfo_db.setCustomCalibration(newcalibration);
                        // Once the tag is 1, getCalibrationByDkId and getDkInfoByDkId read
                        // customCalibration instead of bleCalibration.
                        dkInfo_db.setCalibrationTag(1);//1使用本地标识

                        // 更新本地dkInfo表中的数据
                        updateDkInfo(dkInfo_db);
                    }
                }
            }.execute(dkId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same task as upDateDkInfo, with the start wrapped in a try.
     */
    public void updateDkInfo(DKInfo_DB... dkInfo_dbs) {
        try {
            new UpdateAsyncTask(dkDao).execute(dkInfo_dbs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新共享钥匙数据
    public void updateSharedDkInfo(DkInfoListEntity... dkInfoListEntities) {
        new upDateSharedDkAsyncTask(sharedDKDao).execute(dkInfoListEntities);
    }

    /**
     * Updates one entity per DAO call; an exception ends the loop, so items after the failing one
     * are not updated, and the error is printed and swallowed.
     */
    public static class UpdateAsyncTask extends AsyncTask<DKInfo_DB, Void, Void> {
        private DKDao dkDao;

        public UpdateAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public Void doInBackground(DKInfo_DB... dkInfo_dbs) {
            try {
                for (DKInfo_DB item : dkInfo_dbs) {
                    dkDao.updateDk(item);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Passes the whole array to the DAO in one insert call; any exception is printed and not
     * rethrown.
     */
    public static class InsertAsyncTask extends AsyncTask<DKInfo_DB, Void, Void> {
        private DKDao dkDao;

        public InsertAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public Void doInBackground(DKInfo_DB... dkInfo_dbs) {
            try {
                dkDao.insertDk(dkInfo_dbs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Deletes all given entities in one DAO call and swallows any exception after printing it.
     */
    public static class deleteAsyncTask extends AsyncTask<DKInfo_DB, Void, Void> {
        private DKDao dkDao;

        public deleteAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public Void doInBackground(DKInfo_DB... dkInfo_dbs) {
            try {
                dkDao.deleteDk(dkInfo_dbs);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Clears the DK table through the DAO, with no arguments.
     */
    public static class DeleteAllDKAsyncTask extends AsyncTask<Void, Void, Void> {
        private DKDao dkDao;

        public DeleteAllDKAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            try {
                dkDao.deleteAllDK();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    /**
     * Only seven fields reach the DAO: userId, vin, dkId, dkinfo, userMKey, status and
     * bleCalibration. The entity's customCalibration and calibrationTag are not passed.
     */
    public static class UpdateByUserIdAndVinAsyncTask extends AsyncTask<DKInfo_DB, Void, Void> {
        private DKDao dkDao;

        public UpdateByUserIdAndVinAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public Void doInBackground(DKInfo_DB... dkInfo_dbs) {
            try {
                for (DKInfo_DB item : dkInfo_dbs) {
                String userId = item.getUserId();
                String vin = item.getVin();
                byte[] dkId = item.getDkId();
                String dkinfo = item.getDkinfo();
                String userMKey = item.getUserMKey();

                int status = item.getStatus();

                String bleCalibration = item.getBleCalibration();

                dkDao.updateDkBYUserIdAndVin(userId, vin, dkId, dkinfo, userMKey, status, bleCalibration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * 插入共享钥匙数据
     */
    public static class InsertSharedDKAsyncTask extends AsyncTask<DkInfoListEntity, Void, Void> {
        private SharedDKDao sharedDKDao;

        public InsertSharedDKAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public Void doInBackground(DkInfoListEntity... dkInfoListEntities) {
            // The shared-key tasks have no try block, so a DAO exception propagates out of
            // doInBackground instead of being printed.
            sharedDKDao.insertSharedDk(dkInfoListEntities);
            return null;
        }
    }

    public static class DeleteSharedDkAsyncTask extends AsyncTask<DkInfoListEntity, Void, Void> {
        private SharedDKDao sharedDKDao;

        public DeleteSharedDkAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public Void doInBackground(DkInfoListEntity... dkInfoListEntities) {
            sharedDKDao.deleteDk(dkInfoListEntities);
            return null;
        }
    }

    public static class upDateSharedDkAsyncTask extends AsyncTask<DkInfoListEntity, Void, Void> {
        private SharedDKDao sharedDKDao;

        public upDateSharedDkAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public Void doInBackground(DkInfoListEntity... dkInfoListEntities) {
            sharedDKDao.updateDk(dkInfoListEntities);
            return null;
        }
    }

    public static class DeleteAllAsyncTask extends AsyncTask<Void, Void, Void> {
        private SharedDKDao sharedDKDao;

        public DeleteAllAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public Void doInBackground(Void... voids) {
            sharedDKDao.deleteAllSharedDK();
            return null;
        }
    }

    /**
     * Expects a hex dkId in strings[0] and converts it to bytes for the lookup; any further
     * arguments are ignored.
     */
    public static class QuerySharedDkByDkIdAsyncTask extends AsyncTask<String, Void, DkInfoListEntity> {
        private SharedDKDao sharedDKDao;

        public QuerySharedDkByDkIdAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public DkInfoListEntity doInBackground(String... strings) {
            return sharedDKDao.getSharedDKByDkId(HexUtil.hexStringToBytes(strings[0]));
        }
    }

    public static class QueryAllSharedDkAsyncTask extends AsyncTask<String, Void, List<DkInfoListEntity>> {
        private SharedDKDao sharedDKDao;

        public QueryAllSharedDkAsyncTask(SharedDKDao sharedDKDao) {
            this.sharedDKDao = sharedDKDao;
        }

        @Override
        public List<DkInfoListEntity> doInBackground(String... strings) {
            // strings[0] is passed unchanged as the filter; querySharedDkInfo supplies the userId
            // there.
            return sharedDKDao.getSharedDK(strings[0]);
        }
    }


    public static class QueryDkByDkVinAsyncTask extends AsyncTask<String, Void, DKInfo_DB> {

        private DKDao dkDao;

        public QueryDkByDkVinAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public DKInfo_DB doInBackground(String... strings) {
            // Looks up by the vin in strings[0]; the result is null-checked by getDkInfoByVin, but
            // getDkInfoByVinNotDecode passes it on unchecked.
            return dkDao.getdkInfoByVin(strings[0]);
        }

    }

    public static class QueryAllDkAsyncTask extends AsyncTask<Void, Void, List<DKInfo_DB>> {

        private DKDao dkDao;

        public QueryAllDkAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }


        @Override
        public List<DKInfo_DB> doInBackground(Void... voids) {
            // Returns every DK row; only getDkInfoList uses this task.
            return dkDao.getdkInfoList();
        }
    }


    /**
     * Takes its filter from the constructor instead of from the execute arguments, because the DAO
     * query needs two values.
     */
    public static class QueryDkByDKIdAndUserIdAsyncTask extends AsyncTask<String, Void, DKInfo_DB> {

        private DKDao dkDao;
        private String userId, vin;


        public QueryDkByDKIdAndUserIdAsyncTask(DKDao dkDao, String vin, String userId) {
            this.dkDao = dkDao;
            this.vin = vin;
            this.userId = userId;
        }


        @Override
        public DKInfo_DB doInBackground(String... strings) {
            return dkDao.getdkInfoByVinAndUserId(vin, userId);
        }
    }


    public static class QueryDkByDkDKidAsyncTask extends AsyncTask<String, Void, DKInfo_DB> {

        private DKDao dkDao;


        public QueryDkByDkDKidAsyncTask(DKDao dkDao) {
            this.dkDao = dkDao;
        }

        @Override
        public DKInfo_DB doInBackground(String... strings) {
            // Converts the hex dkId to bytes, because the DAO lookup is keyed by a byte array.
            return dkDao.getdkInfoByDkId(HexUtil.hexStringToBytes(strings[0]));
        }


    }

}
