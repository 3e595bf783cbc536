/*
 * Maps Android layout resource ids to data binding objects for 140 layouts, and supplies the
 * reverse lookups the data binding library asks a mapper for. getDataBinder first turns a layout
 * resource id into a dense internal id from 1 to 140 through INTERNAL_LAYOUT_ID_LOOKUP. It then
 * reads the root view's tag and hands off to one of three internalGetViewDataBinding methods,
 * which checks the tag against "layout/<name>_0" before building the matching binding class.
 * getLayoutId goes from tag string back to resource id through InnerLayoutIdLookup, and
 * convertBrIdToString reads InnerBrLookup. All tables are static and filled once at class
 * initialization, so the constants, both lookups and the switch cases must change together.
 */
package com.evtaza.jac.driver;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtaza.jac.driver.databinding.ActivityAboutUsBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityAddCarBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityAddCustomMaintenanceBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityAuthorizedMeBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityAuthorizedOtherBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityCarGoodsHelpBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityCarPhysicalExaminationBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityCarsDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityChangePasswordBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityChoseTruckBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityCompleteMessageBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityConfigTruckBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityConfirmOrderBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityCustomMaintenanceDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityDrivingAssistantBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityElectronicBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityFinancialDetailsBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityFinancialListBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityForgetPwdBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityGoodsDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityGoodsEditBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityGoodsPublishBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityKtElectronicBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityLoginBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMainBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMaintenanceCouponBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMaintenanceManualBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMenuViewEditBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMonitorBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyCarListBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyCollectionBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyFansBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyFollowBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyOrderListBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyPointsBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyPointsDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyPointsExpiringBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityMyPublicationBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityNearbyDealerBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityNotificationBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityNotificationDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOfficialImgBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOrderDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOrderMenuBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOrderPayBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOrderTruckBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOtaCenterBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOtaResultBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityOtaUpgradeResultBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityPayBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityPayResultBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityPermissionBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityPersonMsgBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityRechargeLimitBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityRescueWorkOrderDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityScanBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityServerCarPublishBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityServerCarSourceDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityServerGoodsSourceDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityServerVehicleCargoMutualAidBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySetYkPwdBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySettingBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySoftBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySparePartQueryBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySpeedLimitBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySuggestionFeedbackBindingImpl;
import com.evtaza.jac.driver.databinding.ActivitySuggestionFeedbackHistoryBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityTruckDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityUpgradeRecordBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityUsageVideoBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityUsageVideoCategoryBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityUsageVideoDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityUsageVideoSearchBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityVehicleCheckBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityVehicleOrderBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityWorkOrderDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ActivityYkPwdBindingImpl;
import com.evtaza.jac.driver.databinding.CarTopViewBindingImpl;
import com.evtaza.jac.driver.databinding.DialogBrandSeriesPickerBindingImpl;
import com.evtaza.jac.driver.databinding.DialogConfigConfirmBindingImpl;
import com.evtaza.jac.driver.databinding.DialogSelectDealerBindingImpl;
import com.evtaza.jac.driver.databinding.DialogSelectTruckBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentAuthorizedCarBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentCarBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentDrivingAssistantListBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentExpiringOverBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentGrowthHaveBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentGrowthOverBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponExpiredBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponPendingBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentIndustrialCouponUsedBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMaintenanceCouponBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMineAllOrderBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMineBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMineCarBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMyCarsBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMyGoodsBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMyPointsConsumeBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMyPointsDetailBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentMyPointsGetBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentNoTruckSubBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentNonPaymentConfigBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentOrderReceivingBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentPaymentConfigBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentServerBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentStoreBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentStoreMallBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentStoreMallItemBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentTruckerBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentUnevaluatedBindingImpl;
import com.evtaza.jac.driver.databinding.FragmentUserProfileListBindingImpl;
import com.evtaza.jac.driver.databinding.FramentNoTruckMainBindingImpl;
import com.evtaza.jac.driver.databinding.ItemBrandSeriesBindingImpl;
import com.evtaza.jac.driver.databinding.ItemCarModelBindingImpl;
import com.evtaza.jac.driver.databinding.ItemCarModelSmallBindingImpl;
import com.evtaza.jac.driver.databinding.ItemCarPhysicalExaminationBindingImpl;
import com.evtaza.jac.driver.databinding.ItemConfigConfirmBindingImpl;
import com.evtaza.jac.driver.databinding.ItemConfigOptionThumbnailBindingImpl;
import com.evtaza.jac.driver.databinding.ItemCustomMaintenanceDetailBindingImpl;
import com.evtaza.jac.driver.databinding.ItemDealerBrandTagBindingImpl;
import com.evtaza.jac.driver.databinding.ItemDrivingAssistantCustomBindingImpl;
import com.evtaza.jac.driver.databinding.ItemDrivingAssistantRecommendBindingImpl;
import com.evtaza.jac.driver.databinding.ItemIndustrialCouponBindingImpl;
import com.evtaza.jac.driver.databinding.ItemMyCarsSourceBindingImpl;
import com.evtaza.jac.driver.databinding.ItemMyGoodsSourceBindingImpl;
import com.evtaza.jac.driver.databinding.ItemMyReceiveOrderItemBindingImpl;
import com.evtaza.jac.driver.databinding.ItemOfficialImgBindingImpl;
import com.evtaza.jac.driver.databinding.ItemOrderConfigBindingImpl;
import com.evtaza.jac.driver.databinding.ItemPaymentOptionBindingImpl;
import com.evtaza.jac.driver.databinding.ItemSelectDealerBindingImpl;
import com.evtaza.jac.driver.databinding.ItemSelectMaintenanceBindingImpl;
import com.evtaza.jac.driver.databinding.ItemSelectVehicleBindingImpl;
import com.evtaza.jac.driver.databinding.ItemTruckPatternBindingImpl;
import com.evtaza.jac.driver.databinding.ItemUserProfileLoadCompleteBindingImpl;
import com.evtaza.jac.driver.databinding.ItemVehicleCargoMutualAidBindingImpl;
import com.evtaza.jac.driver.databinding.ItemVehicleOrderBindingImpl;
import com.evtaza.jac.driver.databinding.LayoutBuyTruckHelpBindingImpl;
import com.evtaza.jac.driver.databinding.LayoutMaintenanceFlowBindingImpl;
import com.evtaza.jac.driver.databinding.LayoutRescueMaintenanceFlowBindingImpl;
import com.evtaza.jac.driver.databinding.LayoutTestDriveShopBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state: every table is static, so any number of instances behave the same. For
 * a layout it does not know, getDataBinder returns null and getLayoutId returns 0, with no
 * exception. It throws only when a known layout's root view has a missing tag or a tag that does
 * not match the expected string.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads a result of 0 as "layout not handled here", so no real layout may ever be
   * given internal id 0.
   */
  public static final int LAYOUT_ACTIVITYABOUTUS = 1;

  /**
   * The internal ids run without gaps from 1 to 140. getDataBinder picks a dispatch method by
   * arithmetic on the id, (id - 1) / 50, so a gap or a reused number would send a layout to the
   * wrong group or to no case at all.
   */
  public static final int LAYOUT_ACTIVITYADDCAR = 2;

  public static final int LAYOUT_ACTIVITYADDCUSTOMMAINTENANCE = 3;

  public static final int LAYOUT_ACTIVITYAUTHORIZEDME = 4;

  public static final int LAYOUT_ACTIVITYAUTHORIZEDOTHER = 5;

  public static final int LAYOUT_ACTIVITYCARGOODSHELP = 6;

  public static final int LAYOUT_ACTIVITYCARPHYSICALEXAMINATION = 7;

  public static final int LAYOUT_ACTIVITYCARSDETAIL = 8;

  public static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 9;

  public static final int LAYOUT_ACTIVITYCHOSETRUCK = 10;

  public static final int LAYOUT_ACTIVITYCOMPLETEMESSAGE = 11;

  public static final int LAYOUT_ACTIVITYCONFIGTRUCK = 12;

  public static final int LAYOUT_ACTIVITYCONFIRMORDER = 13;

  public static final int LAYOUT_ACTIVITYCUSTOMMAINTENANCEDETAIL = 14;

  public static final int LAYOUT_ACTIVITYDRIVINGASSISTANT = 15;

  public static final int LAYOUT_ACTIVITYELECTRONIC = 16;

  public static final int LAYOUT_ACTIVITYFINANCIALDETAILS = 17;

  public static final int LAYOUT_ACTIVITYFINANCIALLIST = 18;

  public static final int LAYOUT_ACTIVITYFORGETPWD = 19;

  public static final int LAYOUT_ACTIVITYGOODSDETAIL = 20;

  public static final int LAYOUT_ACTIVITYGOODSEDIT = 21;

  public static final int LAYOUT_ACTIVITYGOODSPUBLISH = 22;

  public static final int LAYOUT_ACTIVITYKTELECTRONIC = 23;

  public static final int LAYOUT_ACTIVITYLOGIN = 24;

  /**
   * Used in the worked trace further down: 25 gives (25 - 1) / 50 = 0, so this layout is resolved
   * by internalGetViewDataBinding0.
   */
  public static final int LAYOUT_ACTIVITYMAIN = 25;

  public static final int LAYOUT_ACTIVITYMAINTENANCECOUPON = 26;

  public static final int LAYOUT_ACTIVITYMAINTENANCEMANUAL = 27;

  public static final int LAYOUT_ACTIVITYMENUVIEWEDIT = 28;

  public static final int LAYOUT_ACTIVITYMONITOR = 29;

  public static final int LAYOUT_ACTIVITYMYCARLIST = 30;

  public static final int LAYOUT_ACTIVITYMYCOLLECTION = 31;

  public static final int LAYOUT_ACTIVITYMYFANS = 32;

  public static final int LAYOUT_ACTIVITYMYFOLLOW = 33;

  public static final int LAYOUT_ACTIVITYMYORDERLIST = 34;

  public static final int LAYOUT_ACTIVITYMYPOINTS = 35;

  public static final int LAYOUT_ACTIVITYMYPOINTSDETAIL = 36;

  public static final int LAYOUT_ACTIVITYMYPOINTSEXPIRING = 37;

  public static final int LAYOUT_ACTIVITYMYPUBLICATION = 38;

  public static final int LAYOUT_ACTIVITYNEARBYDEALER = 39;

  public static final int LAYOUT_ACTIVITYNOTIFICATION = 40;

  public static final int LAYOUT_ACTIVITYNOTIFICATIONDETAIL = 41;

  public static final int LAYOUT_ACTIVITYOFFICIALIMG = 42;

  public static final int LAYOUT_ACTIVITYORDERDETAIL = 43;

  public static final int LAYOUT_ACTIVITYORDERMENU = 44;

  public static final int LAYOUT_ACTIVITYORDERPAY = 45;

  public static final int LAYOUT_ACTIVITYORDERTRUCK = 46;

  public static final int LAYOUT_ACTIVITYOTACENTER = 47;

  public static final int LAYOUT_ACTIVITYOTARESULT = 48;

  public static final int LAYOUT_ACTIVITYOTAUPGRADERESULT = 49;

  /**
   * Highest id of the first dispatch group: (50 - 1) / 50 = 0, so internalGetViewDataBinding0 must
   * have the case for it. The next id, 51, already moves to group 1.
   */
  public static final int LAYOUT_ACTIVITYPAY = 50;

  /**
   * Lowest id of the second dispatch group: (51 - 1) / 50 = 1, so its case lives in
   * internalGetViewDataBinding1 and not in internalGetViewDataBinding0. Moving this constant to
   * another number without moving its case would make getDataBinder return null for this layout.
   */
  public static final int LAYOUT_ACTIVITYPAYRESULT = 51;

  public static final int LAYOUT_ACTIVITYPERMISSION = 52;

  public static final int LAYOUT_ACTIVITYPERSONMSG = 53;

  public static final int LAYOUT_ACTIVITYRECHARGELIMIT = 54;

  public static final int LAYOUT_ACTIVITYRESCUEWORKORDERDETAIL = 55;

  public static final int LAYOUT_ACTIVITYSCAN = 56;

  public static final int LAYOUT_ACTIVITYSERVERCARPUBLISH = 57;

  public static final int LAYOUT_ACTIVITYSERVERCARSOURCEDETAIL = 58;

  public static final int LAYOUT_ACTIVITYSERVERGOODSSOURCEDETAIL = 59;

  public static final int LAYOUT_ACTIVITYSERVERVEHICLECARGOMUTUALAID = 60;

  public static final int LAYOUT_ACTIVITYSETYKPWD = 61;

  public static final int LAYOUT_ACTIVITYSETTING = 62;

  public static final int LAYOUT_ACTIVITYSOFT = 63;

  public static final int LAYOUT_ACTIVITYSPAREPARTQUERY = 64;

  public static final int LAYOUT_ACTIVITYSPEEDLIMIT = 65;

  public static final int LAYOUT_ACTIVITYSUGGESTIONFEEDBACK = 66;

  public static final int LAYOUT_ACTIVITYSUGGESTIONFEEDBACKHISTORY = 67;

  public static final int LAYOUT_ACTIVITYTRUCKDETAIL = 68;

  public static final int LAYOUT_ACTIVITYUPGRADERECORD = 69;

  public static final int LAYOUT_ACTIVITYUSAGEVIDEO = 70;

  public static final int LAYOUT_ACTIVITYUSAGEVIDEOCATEGORY = 71;

  public static final int LAYOUT_ACTIVITYUSAGEVIDEODETAIL = 72;

  public static final int LAYOUT_ACTIVITYUSAGEVIDEOSEARCH = 73;

  public static final int LAYOUT_ACTIVITYVEHICLECHECK = 74;

  public static final int LAYOUT_ACTIVITYVEHICLEORDER = 75;

  public static final int LAYOUT_ACTIVITYWORKORDERDETAIL = 76;

  public static final int LAYOUT_ACTIVITYYKPWD = 77;

  /**
   * The ids follow the sorted order of the layout names rather than the kind of screen.
   * Non-activity names such as this one simply continue the count after the activity layouts, and
   * all of them are handled the same way.
   */
  public static final int LAYOUT_CARTOPVIEW = 78;

  public static final int LAYOUT_DIALOGBRANDSERIESPICKER = 79;

  public static final int LAYOUT_DIALOGCONFIGCONFIRM = 80;

  public static final int LAYOUT_DIALOGSELECTDEALER = 81;

  public static final int LAYOUT_DIALOGSELECTTRUCK = 82;

  public static final int LAYOUT_FRAGMENTAUTHORIZEDCAR = 83;

  public static final int LAYOUT_FRAGMENTCAR = 84;

  public static final int LAYOUT_FRAGMENTDRIVINGASSISTANTLIST = 85;

  public static final int LAYOUT_FRAGMENTEXPIRINGOVER = 86;

  public static final int LAYOUT_FRAGMENTGROWTHHAVE = 87;

  public static final int LAYOUT_FRAGMENTGROWTHOVER = 88;

  public static final int LAYOUT_FRAGMENTINDUSTRIALCOUPONEXPIRED = 89;

  public static final int LAYOUT_FRAGMENTINDUSTRIALCOUPONPENDING = 90;

  public static final int LAYOUT_FRAGMENTINDUSTRIALCOUPONUSED = 91;

  public static final int LAYOUT_FRAGMENTMAINTENANCECOUPON = 92;

  public static final int LAYOUT_FRAGMENTMINE = 93;

  public static final int LAYOUT_FRAGMENTMINEALLORDER = 94;

  public static final int LAYOUT_FRAGMENTMINECAR = 95;

  public static final int LAYOUT_FRAGMENTMYCARS = 96;

  public static final int LAYOUT_FRAGMENTMYGOODS = 97;

  public static final int LAYOUT_FRAGMENTMYPOINTSCONSUME = 98;

  public static final int LAYOUT_FRAGMENTMYPOINTSDETAIL = 99;

  /**
   * Highest id of the second dispatch group: (100 - 1) / 50 = 1. The case for id 100 must stay in
   * internalGetViewDataBinding1.
   */
  public static final int LAYOUT_FRAGMENTMYPOINTSGET = 100;

  /**
   * Lowest id of the third dispatch group: (101 - 1) / 50 = 2, so its case is in
   * internalGetViewDataBinding2.
   */
  public static final int LAYOUT_FRAGMENTNOTRUCKSUB = 101;

  public static final int LAYOUT_FRAGMENTNONPAYMENTCONFIG = 102;

  public static final int LAYOUT_FRAGMENTORDERRECEIVING = 103;

  public static final int LAYOUT_FRAGMENTPAYMENTCONFIG = 104;

  public static final int LAYOUT_FRAGMENTSERVER = 105;

  public static final int LAYOUT_FRAGMENTSTORE = 106;

  public static final int LAYOUT_FRAGMENTSTOREMALL = 107;

  public static final int LAYOUT_FRAGMENTSTOREMALLITEM = 108;

  public static final int LAYOUT_FRAGMENTTRUCKER = 109;

  public static final int LAYOUT_FRAGMENTUNEVALUATED = 110;

  public static final int LAYOUT_FRAGMENTUSERPROFILELIST = 111;

  /**
   * The name is used exactly as spelled here, and the same spelling appears in the resource name,
   * the tag string and the binding class. Changing it in one place only would break the lookup or
   * the tag check.
   */
  public static final int LAYOUT_FRAMENTNOTRUCKMAIN = 112;

  public static final int LAYOUT_ITEMBRANDSERIES = 113;

  public static final int LAYOUT_ITEMCARMODEL = 114;

  public static final int LAYOUT_ITEMCARMODELSMALL = 115;

  public static final int LAYOUT_ITEMCARPHYSICALEXAMINATION = 116;

  public static final int LAYOUT_ITEMCONFIGCONFIRM = 117;

  public static final int LAYOUT_ITEMCONFIGOPTIONTHUMBNAIL = 118;

  public static final int LAYOUT_ITEMCUSTOMMAINTENANCEDETAIL = 119;

  public static final int LAYOUT_ITEMDEALERBRANDTAG = 120;

  public static final int LAYOUT_ITEMDRIVINGASSISTANTCUSTOM = 121;

  public static final int LAYOUT_ITEMDRIVINGASSISTANTRECOMMEND = 122;

  public static final int LAYOUT_ITEMINDUSTRIALCOUPON = 123;

  public static final int LAYOUT_ITEMMYCARSSOURCE = 124;

  public static final int LAYOUT_ITEMMYGOODSSOURCE = 125;

  public static final int LAYOUT_ITEMMYRECEIVEORDERITEM = 126;

  public static final int LAYOUT_ITEMOFFICIALIMG = 127;

  public static final int LAYOUT_ITEMORDERCONFIG = 128;

  public static final int LAYOUT_ITEMPAYMENTOPTION = 129;

  public static final int LAYOUT_ITEMSELECTDEALER = 130;

  public static final int LAYOUT_ITEMSELECTMAINTENANCE = 131;

  public static final int LAYOUT_ITEMSELECTVEHICLE = 132;

  public static final int LAYOUT_ITEMTRUCKPATTERN = 133;

  public static final int LAYOUT_ITEMUSERPROFILELOADCOMPLETE = 134;

  public static final int LAYOUT_ITEMVEHICLECARGOMUTUALAID = 135;

  public static final int LAYOUT_ITEMVEHICLEORDER = 136;

  public static final int LAYOUT_LAYOUTBUYTRUCKHELP = 137;

  public static final int LAYOUT_LAYOUTMAINTENANCEFLOW = 138;

  public static final int LAYOUT_LAYOUTRESCUEMAINTENANCEFLOW = 139;

  /**
   * Highest internal id. (140 - 1) / 50 = 2, so the third group holds ids 101 to 140, 40 in all.
   * An id of 151 or more would give 3, which the dispatch switch in getDataBinder has no case for,
   * so it would silently return null.
   */
  public static final int LAYOUT_LAYOUTTESTDRIVESHOP = 140;

  /**
   * Maps R.layout resource ids (keys) to the internal ids above (values). The initial capacity of
   * 140 matches the number of entries put in the static block. A key that was never put reads back
   * as 0, which getDataBinder treats as "unknown layout".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(140);

  static {
    // Runs once, when the class is initialized, before any getDataBinder call can read the table.
    // Each R.layout value must appear only once: a second put with the same key would overwrite
    // the earlier internal id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about_us, LAYOUT_ACTIVITYABOUTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_car, LAYOUT_ACTIVITYADDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_custom_maintenance, LAYOUT_ACTIVITYADDCUSTOMMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorized_me, LAYOUT_ACTIVITYAUTHORIZEDME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authorized_other, LAYOUT_ACTIVITYAUTHORIZEDOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_goods_help, LAYOUT_ACTIVITYCARGOODSHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_car_physical_examination, LAYOUT_ACTIVITYCARPHYSICALEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_cars_detail, LAYOUT_ACTIVITYCARSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_chose_truck, LAYOUT_ACTIVITYCHOSETRUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complete_message, LAYOUT_ACTIVITYCOMPLETEMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_config_truck, LAYOUT_ACTIVITYCONFIGTRUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_confirm_order, LAYOUT_ACTIVITYCONFIRMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_custom_maintenance_detail, LAYOUT_ACTIVITYCUSTOMMAINTENANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_driving_assistant, LAYOUT_ACTIVITYDRIVINGASSISTANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_electronic, LAYOUT_ACTIVITYELECTRONIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_financial_details, LAYOUT_ACTIVITYFINANCIALDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_financial_list, LAYOUT_ACTIVITYFINANCIALLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_detail, LAYOUT_ACTIVITYGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_edit, LAYOUT_ACTIVITYGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_goods_publish, LAYOUT_ACTIVITYGOODSPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kt_electronic, LAYOUT_ACTIVITYKTELECTRONIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    // Worked trace for this entry: getDataBinder(component, view, R.layout.activity_main) reads 25
    // here, computes (25 - 1) / 50 = 0, calls internalGetViewDataBinding0, and gets an
    // ActivityMainBindingImpl if the view's tag is "layout/activity_main_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance_coupon, LAYOUT_ACTIVITYMAINTENANCECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance_manual, LAYOUT_ACTIVITYMAINTENANCEMANUAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_menu_view_edit, LAYOUT_ACTIVITYMENUVIEWEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_monitor, LAYOUT_ACTIVITYMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_car_list, LAYOUT_ACTIVITYMYCARLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_collection, LAYOUT_ACTIVITYMYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_fans, LAYOUT_ACTIVITYMYFANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_follow, LAYOUT_ACTIVITYMYFOLLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_order_list, LAYOUT_ACTIVITYMYORDERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_points, LAYOUT_ACTIVITYMYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_points_detail, LAYOUT_ACTIVITYMYPOINTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_points_expiring, LAYOUT_ACTIVITYMYPOINTSEXPIRING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_publication, LAYOUT_ACTIVITYMYPUBLICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_nearby_dealer, LAYOUT_ACTIVITYNEARBYDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification, LAYOUT_ACTIVITYNOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notification_detail, LAYOUT_ACTIVITYNOTIFICATIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_official_img, LAYOUT_ACTIVITYOFFICIALIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_detail, LAYOUT_ACTIVITYORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_menu, LAYOUT_ACTIVITYORDERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_pay, LAYOUT_ACTIVITYORDERPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_truck, LAYOUT_ACTIVITYORDERTRUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_center, LAYOUT_ACTIVITYOTACENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_result, LAYOUT_ACTIVITYOTARESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ota_upgrade_result, LAYOUT_ACTIVITYOTAUPGRADERESULT);
    // Maps to internal id 50, the last entry that goes to internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    // Maps to internal id 51, the first entry that goes to internalGetViewDataBinding1. Entries
    // are put in id order, which makes the group boundaries easy to find when checking the table
    // against the switch cases.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay_result, LAYOUT_ACTIVITYPAYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_permission, LAYOUT_ACTIVITYPERMISSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_person_msg, LAYOUT_ACTIVITYPERSONMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recharge_limit, LAYOUT_ACTIVITYRECHARGELIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rescue_work_order_detail, LAYOUT_ACTIVITYRESCUEWORKORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan, LAYOUT_ACTIVITYSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_car_publish, LAYOUT_ACTIVITYSERVERCARPUBLISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_car_source_detail, LAYOUT_ACTIVITYSERVERCARSOURCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_goods_source_detail, LAYOUT_ACTIVITYSERVERGOODSSOURCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_server_vehicle_cargo_mutual_aid, LAYOUT_ACTIVITYSERVERVEHICLECARGOMUTUALAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_set_yk_pwd, LAYOUT_ACTIVITYSETYKPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_soft, LAYOUT_ACTIVITYSOFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_spare_part_query, LAYOUT_ACTIVITYSPAREPARTQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speed_limit, LAYOUT_ACTIVITYSPEEDLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion_feedback, LAYOUT_ACTIVITYSUGGESTIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_suggestion_feedback_history, LAYOUT_ACTIVITYSUGGESTIONFEEDBACKHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_truck_detail, LAYOUT_ACTIVITYTRUCKDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_upgrade_record, LAYOUT_ACTIVITYUPGRADERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_video, LAYOUT_ACTIVITYUSAGEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_video_category, LAYOUT_ACTIVITYUSAGEVIDEOCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_video_detail, LAYOUT_ACTIVITYUSAGEVIDEODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_usage_video_search, LAYOUT_ACTIVITYUSAGEVIDEOSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_check, LAYOUT_ACTIVITYVEHICLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_vehicle_order, LAYOUT_ACTIVITYVEHICLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_work_order_detail, LAYOUT_ACTIVITYWORKORDERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yk_pwd, LAYOUT_ACTIVITYYKPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.car_top_view, LAYOUT_CARTOPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_brand_series_picker, LAYOUT_DIALOGBRANDSERIESPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_config_confirm, LAYOUT_DIALOGCONFIGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_dealer, LAYOUT_DIALOGSELECTDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_truck, LAYOUT_DIALOGSELECTTRUCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_authorized_car, LAYOUT_FRAGMENTAUTHORIZEDCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_car, LAYOUT_FRAGMENTCAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_driving_assistant_list, LAYOUT_FRAGMENTDRIVINGASSISTANTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_expiring_over, LAYOUT_FRAGMENTEXPIRINGOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_growth_have, LAYOUT_FRAGMENTGROWTHHAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_growth_over, LAYOUT_FRAGMENTGROWTHOVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industrial_coupon_expired, LAYOUT_FRAGMENTINDUSTRIALCOUPONEXPIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industrial_coupon_pending, LAYOUT_FRAGMENTINDUSTRIALCOUPONPENDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industrial_coupon_used, LAYOUT_FRAGMENTINDUSTRIALCOUPONUSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_maintenance_coupon, LAYOUT_FRAGMENTMAINTENANCECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_all_order, LAYOUT_FRAGMENTMINEALLORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mine_car, LAYOUT_FRAGMENTMINECAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_cars, LAYOUT_FRAGMENTMYCARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_goods, LAYOUT_FRAGMENTMYGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_points_consume, LAYOUT_FRAGMENTMYPOINTSCONSUME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_points_detail, LAYOUT_FRAGMENTMYPOINTSDETAIL);
    // Maps to internal id 100, the last entry served by internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_points_get, LAYOUT_FRAGMENTMYPOINTSGET);
    // Maps to internal id 101, the first entry served by internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_no_truck_sub, LAYOUT_FRAGMENTNOTRUCKSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_non_payment_config, LAYOUT_FRAGMENTNONPAYMENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_receiving, LAYOUT_FRAGMENTORDERRECEIVING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_config, LAYOUT_FRAGMENTPAYMENTCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_server, LAYOUT_FRAGMENTSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_mall, LAYOUT_FRAGMENTSTOREMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store_mall_item, LAYOUT_FRAGMENTSTOREMALLITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_trucker, LAYOUT_FRAGMENTTRUCKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_unevaluated, LAYOUT_FRAGMENTUNEVALUATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_profile_list, LAYOUT_FRAGMENTUSERPROFILELIST);
    // The resource name keeps its spelling as written, matching the constant, the tag string and
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.frament_no_truck_main, LAYOUT_FRAMENTNOTRUCKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_brand_series, LAYOUT_ITEMBRANDSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_model, LAYOUT_ITEMCARMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_model_small, LAYOUT_ITEMCARMODELSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_car_physical_examination, LAYOUT_ITEMCARPHYSICALEXAMINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_confirm, LAYOUT_ITEMCONFIGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_config_option_thumbnail, LAYOUT_ITEMCONFIGOPTIONTHUMBNAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_custom_maintenance_detail, LAYOUT_ITEMCUSTOMMAINTENANCEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_dealer_brand_tag, LAYOUT_ITEMDEALERBRANDTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driving_assistant_custom, LAYOUT_ITEMDRIVINGASSISTANTCUSTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_driving_assistant_recommend, LAYOUT_ITEMDRIVINGASSISTANTRECOMMEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_industrial_coupon, LAYOUT_ITEMINDUSTRIALCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_cars_source, LAYOUT_ITEMMYCARSSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_goods_source, LAYOUT_ITEMMYGOODSSOURCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_receive_order_item, LAYOUT_ITEMMYRECEIVEORDERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_official_img, LAYOUT_ITEMOFFICIALIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_config, LAYOUT_ITEMORDERCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_option, LAYOUT_ITEMPAYMENTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dealer, LAYOUT_ITEMSELECTDEALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_maintenance, LAYOUT_ITEMSELECTMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_vehicle, LAYOUT_ITEMSELECTVEHICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_truck_pattern, LAYOUT_ITEMTRUCKPATTERN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_profile_load_complete, LAYOUT_ITEMUSERPROFILELOADCOMPLETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_cargo_mutual_aid, LAYOUT_ITEMVEHICLECARGOMUTUALAID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_vehicle_order, LAYOUT_ITEMVEHICLEORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_buy_truck_help, LAYOUT_LAYOUTBUYTRUCKHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_maintenance_flow, LAYOUT_LAYOUTMAINTENANCEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_rescue_maintenance_flow, LAYOUT_LAYOUTRESCUEMAINTENANCEFLOW);
    // Final entry, which makes 140 puts, one for each LAYOUT_ constant. A layout with a constant
    // but no put here would make getDataBinder return null for that layout before any tag check is
    // done.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_test_drive_shop, LAYOUT_LAYOUTTESTDRIVESHOP);
  }

  /**
   * Handles internal ids 1 to 50. For each known id it checks that the root view's tag names the
   * same layout, then constructs the binding class for it. getDataBinder only calls it after a
   * non-null tag and an id in this range have been established. The method is public, though, so a
   * direct call with any other id simply finds no case.
   */
  public final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Each case compares the tag with a fixed string and either returns a new binding or throws.
    // No case falls through to the next.
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTUS: {
        // The equals call is made on the string literal, not on the tag. A tag that is not a
        // String, or that is null, therefore compares false and leads to the exception below
        // instead of a NullPointerException or a ClassCastException.
        if ("layout/activity_about_us_0".equals(tag)) {
          // A new binding object is built on every call, from the component passed in and the
          // given root view. Nothing is cached here, so two calls for the same view yield two
          // distinct bindings.
          return new ActivityAboutUsBindingImpl(component, view);
        }
        // Reached when the layout id is known but the root view carries a tag for another layout
        // or some other object. The message includes the received tag, which helps to see which
        // layout the view actually came from.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCAR: {
        if ("layout/activity_add_car_0".equals(tag)) {
          return new ActivityAddCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_car is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDCUSTOMMAINTENANCE: {
        if ("layout/activity_add_custom_maintenance_0".equals(tag)) {
          return new ActivityAddCustomMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_custom_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZEDME: {
        if ("layout/activity_authorized_me_0".equals(tag)) {
          return new ActivityAuthorizedMeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorized_me is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHORIZEDOTHER: {
        if ("layout/activity_authorized_other_0".equals(tag)) {
          return new ActivityAuthorizedOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_authorized_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARGOODSHELP: {
        if ("layout/activity_car_goods_help_0".equals(tag)) {
          return new ActivityCarGoodsHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_goods_help is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARPHYSICALEXAMINATION: {
        if ("layout/activity_car_physical_examination_0".equals(tag)) {
          return new ActivityCarPhysicalExaminationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_car_physical_examination is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCARSDETAIL: {
        if ("layout/activity_cars_detail_0".equals(tag)) {
          return new ActivityCarsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_cars_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
        if ("layout/activity_change_password_0".equals(tag)) {
          return new ActivityChangePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOSETRUCK: {
        if ("layout/activity_chose_truck_0".equals(tag)) {
          return new ActivityChoseTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_chose_truck is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMPLETEMESSAGE: {
        if ("layout/activity_complete_message_0".equals(tag)) {
          return new ActivityCompleteMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_complete_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIGTRUCK: {
        if ("layout/activity_config_truck_0".equals(tag)) {
          return new ActivityConfigTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_config_truck is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFIRMORDER: {
        if ("layout/activity_confirm_order_0".equals(tag)) {
          return new ActivityConfirmOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_confirm_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCUSTOMMAINTENANCEDETAIL: {
        if ("layout/activity_custom_maintenance_detail_0".equals(tag)) {
          return new ActivityCustomMaintenanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_custom_maintenance_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRIVINGASSISTANT: {
        if ("layout/activity_driving_assistant_0".equals(tag)) {
          return new ActivityDrivingAssistantBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_driving_assistant is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYELECTRONIC: {
        if ("layout/activity_electronic_0".equals(tag)) {
          return new ActivityElectronicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_electronic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINANCIALDETAILS: {
        if ("layout/activity_financial_details_0".equals(tag)) {
          return new ActivityFinancialDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_financial_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFINANCIALLIST: {
        if ("layout/activity_financial_list_0".equals(tag)) {
          return new ActivityFinancialListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_financial_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORGETPWD: {
        if ("layout/activity_forget_pwd_0".equals(tag)) {
          return new ActivityForgetPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSDETAIL: {
        if ("layout/activity_goods_detail_0".equals(tag)) {
          return new ActivityGoodsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSEDIT: {
        if ("layout/activity_goods_edit_0".equals(tag)) {
          return new ActivityGoodsEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOODSPUBLISH: {
        if ("layout/activity_goods_publish_0".equals(tag)) {
          return new ActivityGoodsPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_goods_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYKTELECTRONIC: {
        if ("layout/activity_kt_electronic_0".equals(tag)) {
          return new ActivityKtElectronicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_kt_electronic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Continues the activity_main trace: internal id 25 lands here, and the literal
      // "layout/activity_main_0" must equal the view's tag for ActivityMainBindingImpl to be
      // returned.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTENANCECOUPON: {
        if ("layout/activity_maintenance_coupon_0".equals(tag)) {
          return new ActivityMaintenanceCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTENANCEMANUAL: {
        if ("layout/activity_maintenance_manual_0".equals(tag)) {
          return new ActivityMaintenanceManualBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance_manual is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMENUVIEWEDIT: {
        if ("layout/activity_menu_view_edit_0".equals(tag)) {
          return new ActivityMenuViewEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_menu_view_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMONITOR: {
        if ("layout/activity_monitor_0".equals(tag)) {
          return new ActivityMonitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCARLIST: {
        if ("layout/activity_my_car_list_0".equals(tag)) {
          return new ActivityMyCarListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_car_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOLLECTION: {
        if ("layout/activity_my_collection_0".equals(tag)) {
          return new ActivityMyCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFANS: {
        if ("layout/activity_my_fans_0".equals(tag)) {
          return new ActivityMyFansBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYFOLLOW: {
        if ("layout/activity_my_follow_0".equals(tag)) {
          return new ActivityMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYORDERLIST: {
        if ("layout/activity_my_order_list_0".equals(tag)) {
          return new ActivityMyOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_order_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOINTS: {
        if ("layout/activity_my_points_0".equals(tag)) {
          return new ActivityMyPointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_points is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOINTSDETAIL: {
        if ("layout/activity_my_points_detail_0".equals(tag)) {
          return new ActivityMyPointsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_points_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOINTSEXPIRING: {
        if ("layout/activity_my_points_expiring_0".equals(tag)) {
          return new ActivityMyPointsExpiringBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_points_expiring is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPUBLICATION: {
        if ("layout/activity_my_publication_0".equals(tag)) {
          return new ActivityMyPublicationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_publication is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEARBYDEALER: {
        if ("layout/activity_nearby_dealer_0".equals(tag)) {
          return new ActivityNearbyDealerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_nearby_dealer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATION: {
        if ("layout/activity_notification_0".equals(tag)) {
          return new ActivityNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTIFICATIONDETAIL: {
        if ("layout/activity_notification_detail_0".equals(tag)) {
          return new ActivityNotificationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notification_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFICIALIMG: {
        if ("layout/activity_official_img_0".equals(tag)) {
          return new ActivityOfficialImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_official_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERDETAIL: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERMENU: {
        if ("layout/activity_order_menu_0".equals(tag)) {
          return new ActivityOrderMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERPAY: {
        if ("layout/activity_order_pay_0".equals(tag)) {
          return new ActivityOrderPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_pay is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERTRUCK: {
        if ("layout/activity_order_truck_0".equals(tag)) {
          return new ActivityOrderTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_truck is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTACENTER: {
        if ("layout/activity_ota_center_0".equals(tag)) {
          return new ActivityOtaCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTARESULT: {
        if ("layout/activity_ota_result_0".equals(tag)) {
          return new ActivityOtaResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTAUPGRADERESULT: {
        if ("layout/activity_ota_upgrade_result_0".equals(tag)) {
          return new ActivityOtaUpgradeResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ota_upgrade_result is invalid. Received: " + tag);
      }
      // Last case of this group (id 50). Ids from 51 upward are handled by
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYPAY: {
        if ("layout/activity_pay_0".equals(tag)) {
          return new ActivityPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
      }
    }
    // Reached only for an internal id that has no case in this group. getDataBinder sends only ids
    // 1 to 50 here, so this null shows up only if a constant in that range lacks a case.
    return null;
  }

  /**
   * Handles internal ids 51 to 100 with the same pattern of tag check, then construct, then throw
   * on mismatch. The split into three methods changes nothing in behaviour: the id alone decides
   * which method holds the case.
   */
  public final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first of this group. The tag comparison and the exception follow the same rules
      // as in internalGetViewDataBinding0.
      case  LAYOUT_ACTIVITYPAYRESULT: {
        if ("layout/activity_pay_result_0".equals(tag)) {
          return new ActivityPayResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSION: {
        if ("layout/activity_permission_0".equals(tag)) {
          return new ActivityPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONMSG: {
        if ("layout/activity_person_msg_0".equals(tag)) {
          return new ActivityPersonMsgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_msg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGELIMIT: {
        if ("layout/activity_recharge_limit_0".equals(tag)) {
          return new ActivityRechargeLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRESCUEWORKORDERDETAIL: {
        if ("layout/activity_rescue_work_order_detail_0".equals(tag)) {
          return new ActivityRescueWorkOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_rescue_work_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCAN: {
        if ("layout/activity_scan_0".equals(tag)) {
          return new ActivityScanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERCARPUBLISH: {
        if ("layout/activity_server_car_publish_0".equals(tag)) {
          return new ActivityServerCarPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_car_publish is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERCARSOURCEDETAIL: {
        if ("layout/activity_server_car_source_detail_0".equals(tag)) {
          return new ActivityServerCarSourceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_car_source_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERGOODSSOURCEDETAIL: {
        if ("layout/activity_server_goods_source_detail_0".equals(tag)) {
          return new ActivityServerGoodsSourceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_goods_source_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVERVEHICLECARGOMUTUALAID: {
        if ("layout/activity_server_vehicle_cargo_mutual_aid_0".equals(tag)) {
          return new ActivityServerVehicleCargoMutualAidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_server_vehicle_cargo_mutual_aid is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETYKPWD: {
        if ("layout/activity_set_yk_pwd_0".equals(tag)) {
          return new ActivitySetYkPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_set_yk_pwd is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSOFT: {
        if ("layout/activity_soft_0".equals(tag)) {
          return new ActivitySoftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_soft is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPAREPARTQUERY: {
        if ("layout/activity_spare_part_query_0".equals(tag)) {
          return new ActivitySparePartQueryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_spare_part_query is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEEDLIMIT: {
        if ("layout/activity_speed_limit_0".equals(tag)) {
          return new ActivitySpeedLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speed_limit is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUGGESTIONFEEDBACK: {
        if ("layout/activity_suggestion_feedback_0".equals(tag)) {
          return new ActivitySuggestionFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suggestion_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUGGESTIONFEEDBACKHISTORY: {
        if ("layout/activity_suggestion_feedback_history_0".equals(tag)) {
          return new ActivitySuggestionFeedbackHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_suggestion_feedback_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTRUCKDETAIL: {
        if ("layout/activity_truck_detail_0".equals(tag)) {
          return new ActivityTruckDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_truck_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPGRADERECORD: {
        if ("layout/activity_upgrade_record_0".equals(tag)) {
          return new ActivityUpgradeRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_upgrade_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGEVIDEO: {
        if ("layout/activity_usage_video_0".equals(tag)) {
          return new ActivityUsageVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGEVIDEOCATEGORY: {
        if ("layout/activity_usage_video_category_0".equals(tag)) {
          return new ActivityUsageVideoCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_video_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGEVIDEODETAIL: {
        if ("layout/activity_usage_video_detail_0".equals(tag)) {
          return new ActivityUsageVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_video_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUSAGEVIDEOSEARCH: {
        if ("layout/activity_usage_video_search_0".equals(tag)) {
          return new ActivityUsageVideoSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_usage_video_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVEHICLECHECK: {
        if ("layout/activity_vehicle_check_0".equals(tag)) {
          return new ActivityVehicleCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_check is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVEHICLEORDER: {
        if ("layout/activity_vehicle_order_0".equals(tag)) {
          return new ActivityVehicleOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_vehicle_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORKORDERDETAIL: {
        if ("layout/activity_work_order_detail_0".equals(tag)) {
          return new ActivityWorkOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_work_order_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYYKPWD: {
        if ("layout/activity_yk_pwd_0".equals(tag)) {
          return new ActivityYkPwdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_yk_pwd is invalid. Received: " + tag);
      }
      // Layouts without an activity prefix, such as this one and the dialog, fragment and item
      // layouts below, go through exactly the same tag check. The mapper does not treat the kind
      // of layout differently.
      case  LAYOUT_CARTOPVIEW: {
        if ("layout/car_top_view_0".equals(tag)) {
          return new CarTopViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for car_top_view is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBRANDSERIESPICKER: {
        if ("layout/dialog_brand_series_picker_0".equals(tag)) {
          return new DialogBrandSeriesPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_brand_series_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONFIGCONFIRM: {
        if ("layout/dialog_config_confirm_0".equals(tag)) {
          return new DialogConfigConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_config_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTDEALER: {
        if ("layout/dialog_select_dealer_0".equals(tag)) {
          return new DialogSelectDealerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_dealer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTTRUCK: {
        if ("layout/dialog_select_truck_0".equals(tag)) {
          return new DialogSelectTruckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_truck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTHORIZEDCAR: {
        if ("layout/fragment_authorized_car_0".equals(tag)) {
          return new FragmentAuthorizedCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_authorized_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAR: {
        if ("layout/fragment_car_0".equals(tag)) {
          return new FragmentCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDRIVINGASSISTANTLIST: {
        if ("layout/fragment_driving_assistant_list_0".equals(tag)) {
          return new FragmentDrivingAssistantListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_driving_assistant_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXPIRINGOVER: {
        if ("layout/fragment_expiring_over_0".equals(tag)) {
          return new FragmentExpiringOverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_expiring_over is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROWTHHAVE: {
        if ("layout/fragment_growth_have_0".equals(tag)) {
          return new FragmentGrowthHaveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_growth_have is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROWTHOVER: {
        if ("layout/fragment_growth_over_0".equals(tag)) {
          return new FragmentGrowthOverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_growth_over is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDUSTRIALCOUPONEXPIRED: {
        if ("layout/fragment_industrial_coupon_expired_0".equals(tag)) {
          return new FragmentIndustrialCouponExpiredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industrial_coupon_expired is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDUSTRIALCOUPONPENDING: {
        if ("layout/fragment_industrial_coupon_pending_0".equals(tag)) {
          return new FragmentIndustrialCouponPendingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industrial_coupon_pending is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINDUSTRIALCOUPONUSED: {
        if ("layout/fragment_industrial_coupon_used_0".equals(tag)) {
          return new FragmentIndustrialCouponUsedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_industrial_coupon_used is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAINTENANCECOUPON: {
        if ("layout/fragment_maintenance_coupon_0".equals(tag)) {
          return new FragmentMaintenanceCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_maintenance_coupon is invalid. Received: " + tag);
      }
      // The tag literal must match the resource name exactly. "layout/fragment_mine_0" and
      // "layout/fragment_mine_all_order_0" are distinct strings, so the shared prefix of the two
      // layouts cannot cause a false match.
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINEALLORDER: {
        if ("layout/fragment_mine_all_order_0".equals(tag)) {
          return new FragmentMineAllOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_all_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINECAR: {
        if ("layout/fragment_mine_car_0".equals(tag)) {
          return new FragmentMineCarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_car is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCARS: {
        if ("layout/fragment_my_cars_0".equals(tag)) {
          return new FragmentMyCarsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_cars is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYGOODS: {
        if ("layout/fragment_my_goods_0".equals(tag)) {
          return new FragmentMyGoodsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_goods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPOINTSCONSUME: {
        if ("layout/fragment_my_points_consume_0".equals(tag)) {
          return new FragmentMyPointsConsumeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_points_consume is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPOINTSDETAIL: {
        if ("layout/fragment_my_points_detail_0".equals(tag)) {
          return new FragmentMyPointsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_points_detail is invalid. Received: " + tag);
      }
      // Id 100, the last case of this group. Id 101 and above belong to
      // internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTMYPOINTSGET: {
        if ("layout/fragment_my_points_get_0".equals(tag)) {
          return new FragmentMyPointsGetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_points_get is invalid. Received: " + tag);
      }
    }
    // Null here means the id is outside 51 to 100 or has no case. getDataBinder passes this null
    // on to its own caller unchanged.
    return null;
  }

  /**
   * Handles internal ids 101 to 140, which is 40 cases. Ids 141 to 150 would also be routed here
   * by getDataBinder's arithmetic and would need cases added in this method. Ids from 151 upward
   * would need another method and another dispatch case.
   */
  public final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component, View view,
      int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first case of the last group.
      case  LAYOUT_FRAGMENTNOTRUCKSUB: {
        if ("layout/fragment_no_truck_sub_0".equals(tag)) {
          return new FragmentNoTruckSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_no_truck_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNONPAYMENTCONFIG: {
        if ("layout/fragment_non_payment_config_0".equals(tag)) {
          return new FragmentNonPaymentConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_non_payment_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERRECEIVING: {
        if ("layout/fragment_order_receiving_0".equals(tag)) {
          return new FragmentOrderReceivingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_receiving is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTCONFIG: {
        if ("layout/fragment_payment_config_0".equals(tag)) {
          return new FragmentPaymentConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_config is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSERVER: {
        if ("layout/fragment_server_0".equals(tag)) {
          return new FragmentServerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_server is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORE: {
        if ("layout/fragment_store_0".equals(tag)) {
          return new FragmentStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREMALL: {
        if ("layout/fragment_store_mall_0".equals(tag)) {
          return new FragmentStoreMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_mall is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTOREMALLITEM: {
        if ("layout/fragment_store_mall_item_0".equals(tag)) {
          return new FragmentStoreMallItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store_mall_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTRUCKER: {
        if ("layout/fragment_trucker_0".equals(tag)) {
          return new FragmentTruckerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_trucker is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNEVALUATED: {
        if ("layout/fragment_unevaluated_0".equals(tag)) {
          return new FragmentUnevaluatedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_unevaluated is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERPROFILELIST: {
        if ("layout/fragment_user_profile_list_0".equals(tag)) {
          return new FragmentUserProfileListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_profile_list is invalid. Received: " + tag);
      }
      // Tag, class name and constant all keep the spelling used in the resource name. The literal
      // must match the tag as the view carries it, character for character.
      case  LAYOUT_FRAMENTNOTRUCKMAIN: {
        if ("layout/frament_no_truck_main_0".equals(tag)) {
          return new FramentNoTruckMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for frament_no_truck_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBRANDSERIES: {
        if ("layout/item_brand_series_0".equals(tag)) {
          return new ItemBrandSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_brand_series is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARMODEL: {
        if ("layout/item_car_model_0".equals(tag)) {
          return new ItemCarModelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARMODELSMALL: {
        if ("layout/item_car_model_small_0".equals(tag)) {
          return new ItemCarModelSmallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_model_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCARPHYSICALEXAMINATION: {
        if ("layout/item_car_physical_examination_0".equals(tag)) {
          return new ItemCarPhysicalExaminationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_car_physical_examination is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONFIGCONFIRM: {
        if ("layout/item_config_confirm_0".equals(tag)) {
          return new ItemConfigConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONFIGOPTIONTHUMBNAIL: {
        if ("layout/item_config_option_thumbnail_0".equals(tag)) {
          return new ItemConfigOptionThumbnailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_config_option_thumbnail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCUSTOMMAINTENANCEDETAIL: {
        if ("layout/item_custom_maintenance_detail_0".equals(tag)) {
          return new ItemCustomMaintenanceDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_custom_maintenance_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEALERBRANDTAG: {
        if ("layout/item_dealer_brand_tag_0".equals(tag)) {
          return new ItemDealerBrandTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dealer_brand_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVINGASSISTANTCUSTOM: {
        if ("layout/item_driving_assistant_custom_0".equals(tag)) {
          return new ItemDrivingAssistantCustomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driving_assistant_custom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDRIVINGASSISTANTRECOMMEND: {
        if ("layout/item_driving_assistant_recommend_0".equals(tag)) {
          return new ItemDrivingAssistantRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_driving_assistant_recommend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINDUSTRIALCOUPON: {
        if ("layout/item_industrial_coupon_0".equals(tag)) {
          return new ItemIndustrialCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_industrial_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYCARSSOURCE: {
        if ("layout/item_my_cars_source_0".equals(tag)) {
          return new ItemMyCarsSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_cars_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYGOODSSOURCE: {
        if ("layout/item_my_goods_source_0".equals(tag)) {
          return new ItemMyGoodsSourceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_goods_source is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYRECEIVEORDERITEM: {
        if ("layout/item_my_receive_order_item_0".equals(tag)) {
          return new ItemMyReceiveOrderItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_receive_order_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOFFICIALIMG: {
        if ("layout/item_official_img_0".equals(tag)) {
          return new ItemOfficialImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_official_img is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCONFIG: {
        if ("layout/item_order_config_0".equals(tag)) {
          return new ItemOrderConfigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_order_config is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTOPTION: {
        if ("layout/item_payment_option_0".equals(tag)) {
          return new ItemPaymentOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTDEALER: {
        if ("layout/item_select_dealer_0".equals(tag)) {
          return new ItemSelectDealerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dealer is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTMAINTENANCE: {
        if ("layout/item_select_maintenance_0".equals(tag)) {
          return new ItemSelectMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTVEHICLE: {
        if ("layout/item_select_vehicle_0".equals(tag)) {
          return new ItemSelectVehicleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_vehicle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTRUCKPATTERN: {
        if ("layout/item_truck_pattern_0".equals(tag)) {
          return new ItemTruckPatternBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_truck_pattern is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERPROFILELOADCOMPLETE: {
        if ("layout/item_user_profile_load_complete_0".equals(tag)) {
          return new ItemUserProfileLoadCompleteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_profile_load_complete is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVEHICLECARGOMUTUALAID: {
        if ("layout/item_vehicle_cargo_mutual_aid_0".equals(tag)) {
          return new ItemVehicleCargoMutualAidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vehicle_cargo_mutual_aid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVEHICLEORDER: {
        if ("layout/item_vehicle_order_0".equals(tag)) {
          return new ItemVehicleOrderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_vehicle_order is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUYTRUCKHELP: {
        if ("layout/layout_buy_truck_help_0".equals(tag)) {
          return new LayoutBuyTruckHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_buy_truck_help is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMAINTENANCEFLOW: {
        if ("layout/layout_maintenance_flow_0".equals(tag)) {
          return new LayoutMaintenanceFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_maintenance_flow is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRESCUEMAINTENANCEFLOW: {
        if ("layout/layout_rescue_maintenance_flow_0".equals(tag)) {
          return new LayoutRescueMaintenanceFlowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rescue_maintenance_flow is invalid. Received: " + tag);
      }
      // Id 140, the highest case. It must match LAYOUT_LAYOUTTESTDRIVESHOP, the last put in
      // INTERNAL_LAYOUT_ID_LOOKUP and the last key in InnerLayoutIdLookup.
      case  LAYOUT_LAYOUTTESTDRIVESHOP: {
        if ("layout/layout_test_drive_shop_0".equals(tag)) {
          return new LayoutTestDriveShopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_test_drive_shop is invalid. Received: " + tag);
      }
    }
    // Null for any id without a case in 101 to 140, including ids 141 to 150 that the dispatch
    // arithmetic would send here.
    return null;
  }

  /**
   * Resolves a single root view into its binding in three steps: resource id to internal id, then
   * tag presence, then a group method chosen by id. It returns null when layoutId is not positive
   * or is not in INTERNAL_LAYOUT_ID_LOOKUP. It throws RuntimeException for a known layout whose
   * view has no tag, and the group method throws IllegalArgumentException when the tag names a
   * different layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Starts as the resource id, but is replaced by the internal id before it is used. When
    // layoutId is not positive, the value is never read.
    int internalId = layoutId;
    // Zero and negative resource ids skip the lookup entirely and end in the null at the bottom.
    if(layoutId > 0) {
      // A resource id that was never put in the lookup reads as 0 here. For example, a layout of
      // another module gives 0 and this method returns null without touching the view.
      internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
      if(internalId > 0) {
        // The tag is read only after the layout is known to this mapper, so views of layouts
        // handled elsewhere are not required to carry a tag.
        final Object tag = view.getTag();
        if(tag == null) {
          // A known layout must have a tag on its root view. The tag is what the group method
          // compares against "layout/<name>_0", so without it no binding class can be chosen.
          throw new RuntimeException("view must have a tag");
        } else {
          // Bindings are split into groups of 50 internal ids per lookup method.
          switch((internalId - 1) / 50) {
            // Internal ids 1 to 50: for example id 1 gives (1 - 1) / 50 = 0 and id 50 gives 49 /
            // 50 = 0.
            case 0: {
              return internalGetViewDataBinding0(component, view, internalId, tag);
            }
            // Internal ids 51 to 100: for example 51 gives 50 / 50 = 1 and 100 gives 99 / 50 = 1.
            case 1: {
              return internalGetViewDataBinding1(component, view, internalId, tag);
            }
            // Internal ids 101 to 140: for example 101 gives 2 and 140 gives 139 / 50 = 2. A
            // quotient of 3 or more matches no case and falls out to the final null.
            case 2: {
              return internalGetViewDataBinding2(component, view, internalId, tag);
            }
          }
        }
      }
    }
    // Covers every path that did not return from a group method: a non-positive layoutId, a layout
    // not in the lookup, or a quotient without a case.
    return null;
  }

  /**
   * The overload for a layout whose content spans several root views. A null or empty array
   * returns null at once. Otherwise, for a known layout, only the first view's tag is required to
   * be non-null. Every path that does not throw ends in null, so none of the 140 layouts gets a
   * binding through this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Guards the views[0] access below. Without it, an empty array would raise
    // ArrayIndexOutOfBoundsException and a null array a NullPointerException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Follows the same first two steps as the single-view overload: a positive resource id is
    // translated, and 0 means unknown.
    int internalId = layoutId;
    if(internalId > 0) {
      internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(internalId);
      if(internalId > 0) {
        // Only the first view's tag is inspected. The other views in the array are not read at
        // all.
        final Object tag = views[0].getTag();
        if(tag == null) {
          // Raised for a known layout whose first view has no tag, the same rule and message as in
          // the single-view overload.
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    // Every non-throwing path ends here, including a known layout whose first view does carry a
    // tag.
    return null;
  }

  /**
   * Inverse of the tag check: turns a tag string such as "layout/activity_main_0" back into
   * R.layout.activity_main. A null tag returns 0 before the map is touched, and any string that is
   * not a key also returns 0. So 0 means "not a layout of this mapper", never a real resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key. The result is held as an Integer first because
    // unboxing null straight into an int would throw NullPointerException.
    final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only when a value was found. A tag with any difference, such as a "_1" suffix or
    // other letter case, is not a key and yields 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a binding variable id in InnerBrLookup. Ids other than 0 and 1 are not
   * keys, and SparseArray.get returns null for them, so callers can get null back.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Returned as read, with no fallback string and no exception for an unknown id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers that should be consulted together with this one. A new list holding a
   * new instance is built on each call, with capacity 1 for its single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The only dependency is the base adapters mapper from the androidx data binding library. Its
    // fully qualified name is written out because it has the same simple name as this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Static table of binding variable ids to their names, read only by convertBrIdToString. Being a
   * nested static class, it is initialized on its first use, not together with the outer class.
   */
  public static class InnerBrLookup {
    /**
     * Sized for exactly the two entries put in the static block. Its keys are small ids starting
     * at 0, unlike the resource ids used as keys elsewhere in this class.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 maps to "_all". This is the only entry whose name does not look like a property.
      sKeys.put(0, "_all");
      // Id 1 maps to "isUsed". A lookup of 2 or more finds nothing and returns null.
      sKeys.put(1, "isUsed");
    }
  }

  /**
   * Static table from tag string to layout resource id, used only by getLayoutId. Each key has the
   * form "layout/" + resource name + "_0", the same literal the internalGetViewDataBinding cases
   * compare against. Adding a layout therefore means adding the same string in both places. The
   * table is initialized on first use of this nested class.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Keys are compared with String.equals and hashCode, so the lookup is exact and
     * case-sensitive. The initial capacity of 140 matches the number of puts below.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(140);

    static {
      // Each key pairs with the resource id that INTERNAL_LAYOUT_ID_LOOKUP maps to an internal id.
      // For example, this key leads to R.layout.activity_about_us, which the outer table maps to
      // 1.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_add_car_0", R.layout.activity_add_car);
      sKeys.put("layout/activity_add_custom_maintenance_0", R.layout.activity_add_custom_maintenance);
      sKeys.put("layout/activity_authorized_me_0", R.layout.activity_authorized_me);
      sKeys.put("layout/activity_authorized_other_0", R.layout.activity_authorized_other);
      sKeys.put("layout/activity_car_goods_help_0", R.layout.activity_car_goods_help);
      sKeys.put("layout/activity_car_physical_examination_0", R.layout.activity_car_physical_examination);
      sKeys.put("layout/activity_cars_detail_0", R.layout.activity_cars_detail);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_chose_truck_0", R.layout.activity_chose_truck);
      sKeys.put("layout/activity_complete_message_0", R.layout.activity_complete_message);
      sKeys.put("layout/activity_config_truck_0", R.layout.activity_config_truck);
      sKeys.put("layout/activity_confirm_order_0", R.layout.activity_confirm_order);
      sKeys.put("layout/activity_custom_maintenance_detail_0", R.layout.activity_custom_maintenance_detail);
      sKeys.put("layout/activity_driving_assistant_0", R.layout.activity_driving_assistant);
      sKeys.put("layout/activity_electronic_0", R.layout.activity_electronic);
      sKeys.put("layout/activity_financial_details_0", R.layout.activity_financial_details);
      sKeys.put("layout/activity_financial_list_0", R.layout.activity_financial_list);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_goods_detail_0", R.layout.activity_goods_detail);
      sKeys.put("layout/activity_goods_edit_0", R.layout.activity_goods_edit);
      sKeys.put("layout/activity_goods_publish_0", R.layout.activity_goods_publish);
      sKeys.put("layout/activity_kt_electronic_0", R.layout.activity_kt_electronic);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      // Completes the activity_main round trip: getLayoutId("layout/activity_main_0") returns
      // R.layout.activity_main. Passed to getDataBinder, that resource id gives internal id 25
      // and, with a matching tag, an ActivityMainBindingImpl.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maintenance_coupon_0", R.layout.activity_maintenance_coupon);
      sKeys.put("layout/activity_maintenance_manual_0", R.layout.activity_maintenance_manual);
      sKeys.put("layout/activity_menu_view_edit_0", R.layout.activity_menu_view_edit);
      sKeys.put("layout/activity_monitor_0", R.layout.activity_monitor);
      sKeys.put("layout/activity_my_car_list_0", R.layout.activity_my_car_list);
      sKeys.put("layout/activity_my_collection_0", R.layout.activity_my_collection);
      sKeys.put("layout/activity_my_fans_0", R.layout.activity_my_fans);
      sKeys.put("layout/activity_my_follow_0", R.layout.activity_my_follow);
      sKeys.put("layout/activity_my_order_list_0", R.layout.activity_my_order_list);
      sKeys.put("layout/activity_my_points_0", R.layout.activity_my_points);
      sKeys.put("layout/activity_my_points_detail_0", R.layout.activity_my_points_detail);
      sKeys.put("layout/activity_my_points_expiring_0", R.layout.activity_my_points_expiring);
      sKeys.put("layout/activity_my_publication_0", R.layout.activity_my_publication);
      sKeys.put("layout/activity_nearby_dealer_0", R.layout.activity_nearby_dealer);
      sKeys.put("layout/activity_notification_0", R.layout.activity_notification);
      sKeys.put("layout/activity_notification_detail_0", R.layout.activity_notification_detail);
      sKeys.put("layout/activity_official_img_0", R.layout.activity_official_img);
      sKeys.put("layout/activity_order_detail_0", R.layout.activity_order_detail);
      sKeys.put("layout/activity_order_menu_0", R.layout.activity_order_menu);
      sKeys.put("layout/activity_order_pay_0", R.layout.activity_order_pay);
      sKeys.put("layout/activity_order_truck_0", R.layout.activity_order_truck);
      sKeys.put("layout/activity_ota_center_0", R.layout.activity_ota_center);
      sKeys.put("layout/activity_ota_result_0", R.layout.activity_ota_result);
      sKeys.put("layout/activity_ota_upgrade_result_0", R.layout.activity_ota_upgrade_result);
      // Last key whose layout sits in dispatch group 0. Internal id 50 follows from the outer
      // table, not from this map, which stores only resource ids.
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/activity_pay_result_0", R.layout.activity_pay_result);
      sKeys.put("layout/activity_permission_0", R.layout.activity_permission);
      sKeys.put("layout/activity_person_msg_0", R.layout.activity_person_msg);
      sKeys.put("layout/activity_recharge_limit_0", R.layout.activity_recharge_limit);
      sKeys.put("layout/activity_rescue_work_order_detail_0", R.layout.activity_rescue_work_order_detail);
      sKeys.put("layout/activity_scan_0", R.layout.activity_scan);
      sKeys.put("layout/activity_server_car_publish_0", R.layout.activity_server_car_publish);
      sKeys.put("layout/activity_server_car_source_detail_0", R.layout.activity_server_car_source_detail);
      sKeys.put("layout/activity_server_goods_source_detail_0", R.layout.activity_server_goods_source_detail);
      sKeys.put("layout/activity_server_vehicle_cargo_mutual_aid_0", R.layout.activity_server_vehicle_cargo_mutual_aid);
      sKeys.put("layout/activity_set_yk_pwd_0", R.layout.activity_set_yk_pwd);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_soft_0", R.layout.activity_soft);
      sKeys.put("layout/activity_spare_part_query_0", R.layout.activity_spare_part_query);
      sKeys.put("layout/activity_speed_limit_0", R.layout.activity_speed_limit);
      sKeys.put("layout/activity_suggestion_feedback_0", R.layout.activity_suggestion_feedback);
      sKeys.put("layout/activity_suggestion_feedback_history_0", R.layout.activity_suggestion_feedback_history);
      sKeys.put("layout/activity_truck_detail_0", R.layout.activity_truck_detail);
      sKeys.put("layout/activity_upgrade_record_0", R.layout.activity_upgrade_record);
      sKeys.put("layout/activity_usage_video_0", R.layout.activity_usage_video);
      sKeys.put("layout/activity_usage_video_category_0", R.layout.activity_usage_video_category);
      sKeys.put("layout/activity_usage_video_detail_0", R.layout.activity_usage_video_detail);
      sKeys.put("layout/activity_usage_video_search_0", R.layout.activity_usage_video_search);
      sKeys.put("layout/activity_vehicle_check_0", R.layout.activity_vehicle_check);
      sKeys.put("layout/activity_vehicle_order_0", R.layout.activity_vehicle_order);
      sKeys.put("layout/activity_work_order_detail_0", R.layout.activity_work_order_detail);
      sKeys.put("layout/activity_yk_pwd_0", R.layout.activity_yk_pwd);
      sKeys.put("layout/car_top_view_0", R.layout.car_top_view);
      sKeys.put("layout/dialog_brand_series_picker_0", R.layout.dialog_brand_series_picker);
      sKeys.put("layout/dialog_config_confirm_0", R.layout.dialog_config_confirm);
      sKeys.put("layout/dialog_select_dealer_0", R.layout.dialog_select_dealer);
      sKeys.put("layout/dialog_select_truck_0", R.layout.dialog_select_truck);
      sKeys.put("layout/fragment_authorized_car_0", R.layout.fragment_authorized_car);
      sKeys.put("layout/fragment_car_0", R.layout.fragment_car);
      sKeys.put("layout/fragment_driving_assistant_list_0", R.layout.fragment_driving_assistant_list);
      sKeys.put("layout/fragment_expiring_over_0", R.layout.fragment_expiring_over);
      sKeys.put("layout/fragment_growth_have_0", R.layout.fragment_growth_have);
      sKeys.put("layout/fragment_growth_over_0", R.layout.fragment_growth_over);
      sKeys.put("layout/fragment_industrial_coupon_expired_0", R.layout.fragment_industrial_coupon_expired);
      sKeys.put("layout/fragment_industrial_coupon_pending_0", R.layout.fragment_industrial_coupon_pending);
      sKeys.put("layout/fragment_industrial_coupon_used_0", R.layout.fragment_industrial_coupon_used);
      sKeys.put("layout/fragment_maintenance_coupon_0", R.layout.fragment_maintenance_coupon);
      sKeys.put("layout/fragment_mine_0", R.layout.fragment_mine);
      sKeys.put("layout/fragment_mine_all_order_0", R.layout.fragment_mine_all_order);
      sKeys.put("layout/fragment_mine_car_0", R.layout.fragment_mine_car);
      sKeys.put("layout/fragment_my_cars_0", R.layout.fragment_my_cars);
      sKeys.put("layout/fragment_my_goods_0", R.layout.fragment_my_goods);
      sKeys.put("layout/fragment_my_points_consume_0", R.layout.fragment_my_points_consume);
      sKeys.put("layout/fragment_my_points_detail_0", R.layout.fragment_my_points_detail);
      sKeys.put("layout/fragment_my_points_get_0", R.layout.fragment_my_points_get);
      sKeys.put("layout/fragment_no_truck_sub_0", R.layout.fragment_no_truck_sub);
      sKeys.put("layout/fragment_non_payment_config_0", R.layout.fragment_non_payment_config);
      sKeys.put("layout/fragment_order_receiving_0", R.layout.fragment_order_receiving);
      sKeys.put("layout/fragment_payment_config_0", R.layout.fragment_payment_config);
      sKeys.put("layout/fragment_server_0", R.layout.fragment_server);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/fragment_store_mall_0", R.layout.fragment_store_mall);
      sKeys.put("layout/fragment_store_mall_item_0", R.layout.fragment_store_mall_item);
      sKeys.put("layout/fragment_trucker_0", R.layout.fragment_trucker);
      sKeys.put("layout/fragment_unevaluated_0", R.layout.fragment_unevaluated);
      sKeys.put("layout/fragment_user_profile_list_0", R.layout.fragment_user_profile_list);
      // The key keeps the resource's spelling. getLayoutId would return 0 for a tag spelled any
      // other way.
      sKeys.put("layout/frament_no_truck_main_0", R.layout.frament_no_truck_main);
      sKeys.put("layout/item_brand_series_0", R.layout.item_brand_series);
      sKeys.put("layout/item_car_model_0", R.layout.item_car_model);
      sKeys.put("layout/item_car_model_small_0", R.layout.item_car_model_small);
      sKeys.put("layout/item_car_physical_examination_0", R.layout.item_car_physical_examination);
      sKeys.put("layout/item_config_confirm_0", R.layout.item_config_confirm);
      sKeys.put("layout/item_config_option_thumbnail_0", R.layout.item_config_option_thumbnail);
      sKeys.put("layout/item_custom_maintenance_detail_0", R.layout.item_custom_maintenance_detail);
      sKeys.put("layout/item_dealer_brand_tag_0", R.layout.item_dealer_brand_tag);
      sKeys.put("layout/item_driving_assistant_custom_0", R.layout.item_driving_assistant_custom);
      sKeys.put("layout/item_driving_assistant_recommend_0", R.layout.item_driving_assistant_recommend);
      sKeys.put("layout/item_industrial_coupon_0", R.layout.item_industrial_coupon);
      sKeys.put("layout/item_my_cars_source_0", R.layout.item_my_cars_source);
      sKeys.put("layout/item_my_goods_source_0", R.layout.item_my_goods_source);
      sKeys.put("layout/item_my_receive_order_item_0", R.layout.item_my_receive_order_item);
      sKeys.put("layout/item_official_img_0", R.layout.item_official_img);
      sKeys.put("layout/item_order_config_0", R.layout.item_order_config);
      sKeys.put("layout/item_payment_option_0", R.layout.item_payment_option);
      sKeys.put("layout/item_select_dealer_0", R.layout.item_select_dealer);
      sKeys.put("layout/item_select_maintenance_0", R.layout.item_select_maintenance);
      sKeys.put("layout/item_select_vehicle_0", R.layout.item_select_vehicle);
      sKeys.put("layout/item_truck_pattern_0", R.layout.item_truck_pattern);
      sKeys.put("layout/item_user_profile_load_complete_0", R.layout.item_user_profile_load_complete);
      sKeys.put("layout/item_vehicle_cargo_mutual_aid_0", R.layout.item_vehicle_cargo_mutual_aid);
      sKeys.put("layout/item_vehicle_order_0", R.layout.item_vehicle_order);
      sKeys.put("layout/layout_buy_truck_help_0", R.layout.layout_buy_truck_help);
      sKeys.put("layout/layout_maintenance_flow_0", R.layout.layout_maintenance_flow);
      sKeys.put("layout/layout_rescue_maintenance_flow_0", R.layout.layout_rescue_maintenance_flow);
      // Final key, making 140 entries, one for each layout constant. The literal must equal the
      // tag checked in the LAYOUT_LAYOUTTESTDRIVESHOP case, or a tag accepted by getLayoutId would
      // be rejected by getDataBinder.
      sKeys.put("layout/layout_test_drive_shop_0", R.layout.layout_test_drive_shop);
    }
  }
}
