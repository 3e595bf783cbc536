/*
 * Builds the app's Koin graph. Each define*Module function adds definitions to the module it
 * receives and returns it, and appModules gives each area its own module. Network objects come in
 * two sets, unqualified and GROWTH-named, and the three Retrofit APIs are created from the
 * unqualified Retrofit. Repositories are single definitions, one instance per Koin application.
 * View models are viewModel definitions kept per requesting owner. Many definitions call top-level
 * get* functions that take the Scope and the injection parameters and resolve constructor
 * arguments with scope.get(), by type only.
 */
package com.evtaza.jac.driver.config

import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfigTruckViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.ConfirmOrderViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.NoTruckMainViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OfficialImgViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderDetailViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTestDriveViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.OrderTruckViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.PayViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.TruckDetailViewModel
import com.evtaza.jac.driver.modules.buy.car.viewmodel.VehicleOrderViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.AllVehicleMonitorViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.CarRepository
import com.evtaza.jac.driver.modules.car.viewmodel.CarViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTColdMonitoringRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTColdMonitoringViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTDriveScoreRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTDriveScoreViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTElectronicFenceRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTElectronicFenceViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTEnergyAnalysisRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTEnergyAnalysisViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTReservationFunctionRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTReservationFunctionViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTTripAnalysisInfoViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTTripAnalysisRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTTripAnalysisViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleStateDetailRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleStateDetailViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackAllViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackRepository
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackSingleViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.KTVehicleTrackViewModel
import com.evtaza.jac.driver.modules.car.viewmodel.VehicleMonitorViewModel
import com.evtaza.jac.driver.modules.chosetruck.viewmodel.ChoseTruckViewModel
import com.evtaza.jac.driver.modules.help.viewmodel.CarGoodsHelpViewModel
import com.evtaza.jac.driver.modules.information.repository.InformationRepository
import com.evtaza.jac.driver.modules.information.viewmodel.InformationViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.MentionUserViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.PostDetailViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.QuestionDetailViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.SearchViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.TopicDetailViewModel
import com.evtaza.jac.driver.modules.information.viewmodel.TopicSquareViewModel
import com.evtaza.jac.driver.modules.login.viewmodel.LoginRepository
import com.evtaza.jac.driver.modules.login.viewmodel.LoginViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.FeedBackViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.FinancialApplicationViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.FinancialDetailViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.GrowthViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.IndustrialCouponViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MaintenanceCouponViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MineRepository
import com.evtaza.jac.driver.modules.mine.viewmodel.MineViewModel
import com.evtaza.jac.driver.modules.mine.viewmodel.MyPointsViewModel
import com.evtaza.jac.driver.modules.ota.viewmodel.UpgradeRecordViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.AddCustomMaintenanceViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.CarPhysicalExaminationViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.CustomMaintenanceDetailViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.DrivingAssistantDetailViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.DrivingAssistantViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.EmergencyRescueViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.LocationViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.MaintenanceAppointmentViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.MaintenanceManualViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.ServerCarPublishViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.ServerGoodsPublishViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.ServerVehicleCargoMutualAidViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.ServerViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.ServiceStationViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.SparePartQueryViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.StationDetailViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoCategoryViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoDetailViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoSearchViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.UsageVideoViewModel
import com.evtaza.jac.driver.modules.server.viewmodel.VehicleCheckViewModel
import com.evtaza.jac.driver.modules.web.WebWithTitleViewModel
import com.evtaza.jac.driver.network.GrowthNetworkClient
import com.evtaza.jac.driver.network.NetworkClient
import com.evtaza.jac.driver.network.api.CarPurchaseApi
import com.evtaza.jac.driver.network.api.LoginApi
import com.evtaza.jac.driver.network.api.ServerApi
import com.evtaza.jac.driver.network.repository.CarPurchaseRepository
import com.evtaza.jac.driver.network.repository.ServerRepository
import com.evtaza.jac.driver.update.AppUpdateApi
import com.evtaza.jac.driver.update.AppUpdateNetworkClient
import com.evtaza.jac.driver.update.AppUpdateNetworkRepository
import com.evtaza.jac.driver.update.AppUpdateRepository
import com.evtaza.jac.driver.utils.BlueRepository
import com.evtaza.jac.driver.utils.BlueViewModel
import javax.net.ssl.SSLSocketFactory
import okhttp3.OkHttpClient
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Koin 依赖注入配置
 *
 * The modules the app starts Koin with (MyApplication): the network clients and the Retrofit APIs, then the
 * repositories and view models of each area. The adapters of app.di call the define and get functions of this file.
 */
val appModules: List<Module> = listOf(
    module { defineCommonModule(this) },
    module { defineCarPurchaseModule(this) },
    module { defineServerModule(this) },
    module { defineLoginModule(this) },
    module { defineInformationModule(this) },
    module { defineMineModule(this) },
    module { defineCarModule(this) },
    module { defineUpdateModule(this) }
)

/** Qualifier of the growth (points) network client. */
val GROWTH = named("growth")

// ---------------------------------------------------------------------------------------------- common

fun defineCommonModule(module: Module): Module = module.apply {
    // Each NetworkClient factory method takes no arguments, so these three singles are not built
    // from one another through Koin; each is created on its first get.
    single<SSLSocketFactory> { NetworkClient.createPlatformSslSocketFactory() }
    single<OkHttpClient> { NetworkClient.createOkHttpClient() }
    single<Retrofit> { NetworkClient.createRetrofit() }
    // Named GROWTH. An unqualified get() never returns these; only a lookup with GROWTH does.
    single<SSLSocketFactory>(GROWTH) { GrowthNetworkClient.createPlatformSslSocketFactory() }
    single<OkHttpClient>(GROWTH) { GrowthNetworkClient.createOkHttpClient() }
    single<Retrofit>(GROWTH) { GrowthNetworkClient.createRetrofit() }
    // Retrofit.create builds each interface from the unqualified Retrofit, so these APIs use
    // NetworkClient's configuration, not GrowthNetworkClient's.
    single<LoginApi> { get<Retrofit>().create(LoginApi::class.java) }
    single<ServerApi> { get<Retrofit>().create(ServerApi::class.java) }
    single<CarPurchaseApi> { get<Retrofit>().create(CarPurchaseApi::class.java) }
    // One BlueRepository for the app, and each BlueViewModel is handed that same instance.
    single { BlueRepository(get()) }
    viewModel { BlueViewModel(get()) }
    // Has no constructor arguments, so nothing is resolved from the graph.
    viewModel { WebWithTitleViewModel() }
}

// ---------------------------------------------------------------------------------------------- buying a truck

fun defineCarPurchaseModule(module: Module): Module = module.apply {
    // The injection parameters are passed on as it, but the repository is built from scope.get()
    // alone.
    single { getCarPurchaseRepository(this, it) }
    // ChoseTruckViewModel comes from the chosetruck package but is registered with the purchase
    // definitions. Like the rest here, it gets its one argument by type.
    viewModel { ChoseTruckViewModel(get()) }
    viewModel { ConfigTruckViewModel(get()) }
    viewModel { ConfirmOrderViewModel(get()) }
    viewModel { NoTruckMainViewModel(get()) }
    viewModel { OfficialImgViewModel(get()) }
    viewModel { OrderDetailViewModel(get()) }
    viewModel { OrderTestDriveViewModel(get()) }
    viewModel { OrderTruckViewModel(get()) }
    viewModel { PayViewModel(get()) }
    viewModel { TruckDetailViewModel(get()) }
    viewModel { VehicleOrderViewModel(get()) }
}

/**
 * scope.get() takes its type from CarPurchaseRepository's constructor parameter. If nothing in the
 * graph provides that type, creation fails when the repository is first requested.
 */
fun getCarPurchaseRepository(scope: Scope, params: ParametersHolder): CarPurchaseRepository =
    CarPurchaseRepository(scope.get())

// ---------------------------------------------------------------------------------------------- service

fun defineServerModule(module: Module): Module = module.apply {
    // One ServerRepository for the app, shared by every view model below that asks for its type.
    single { getServerRepository(this, it) }
    // These nine go through get* functions that receive the scope and parameters. The rest below
    // call get() directly, which resolves the same way.
    viewModel { getUsageVideoCategoryViewModel(this, it) }
    viewModel { getSparePartQueryViewModel(this, it) }
    viewModel { getServerGoodsPublishViewModel(this, it) }
    viewModel { getServerCarPublishViewModel(this, it) }
    viewModel { getServerVehicleCargoMutualAidViewModel(this, it) }
    viewModel { getServiceStationViewModel(this, it) }
    viewModel { getStationDetailViewModel(this, it) }
    viewModel { getMaintenanceAppointmentViewModel(this, it) }
    viewModel { getCarGoodsHelpViewModel(this, it) }
    viewModel { AddCustomMaintenanceViewModel(get()) }
    viewModel { CarPhysicalExaminationViewModel(get()) }
    viewModel { CustomMaintenanceDetailViewModel(get()) }
    viewModel { DrivingAssistantViewModel(get()) }
    viewModel { DrivingAssistantDetailViewModel(get()) }
    viewModel { EmergencyRescueViewModel(get()) }
    viewModel { MaintenanceManualViewModel(get()) }
    // Takes two arguments, each resolved by its own parameter type.
    viewModel { ServerViewModel(get(), get()) }
    viewModel { UsageVideoViewModel(get()) }
    viewModel { UsageVideoDetailViewModel(get()) }
    viewModel { UsageVideoSearchViewModel(get()) }
    viewModel { VehicleCheckViewModel(get()) }
    // Takes no arguments, so creating it needs nothing from the graph.
    viewModel { LocationViewModel() }
}

/**
 * Called only from a single definition, so the repository is built once, on first request.
 */
fun getServerRepository(scope: Scope, params: ParametersHolder): ServerRepository = ServerRepository(scope.get())

/**
 * Each call returns a new instance. Reuse per owner comes only from the viewModel definition that
 * calls it.
 */
fun getUsageVideoCategoryViewModel(scope: Scope, params: ParametersHolder): UsageVideoCategoryViewModel =
    UsageVideoCategoryViewModel(scope.get())

fun getSparePartQueryViewModel(scope: Scope, params: ParametersHolder): SparePartQueryViewModel =
    SparePartQueryViewModel(scope.get())

fun getServerGoodsPublishViewModel(scope: Scope, params: ParametersHolder): ServerGoodsPublishViewModel =
    ServerGoodsPublishViewModel(scope.get())

fun getServerCarPublishViewModel(scope: Scope, params: ParametersHolder): ServerCarPublishViewModel =
    ServerCarPublishViewModel(scope.get())

fun getServerVehicleCargoMutualAidViewModel(
    scope: Scope,
    params: ParametersHolder
): ServerVehicleCargoMutualAidViewModel = ServerVehicleCargoMutualAidViewModel(scope.get())

fun getServiceStationViewModel(scope: Scope, params: ParametersHolder): ServiceStationViewModel =
    ServiceStationViewModel(scope.get())

fun getStationDetailViewModel(scope: Scope, params: ParametersHolder): StationDetailViewModel =
    StationDetailViewModel(scope.get())

/**
 * Like the other get* view model functions, this builds a new instance on every call and caches
 * nothing itself.
 */
fun getMaintenanceAppointmentViewModel(scope: Scope, params: ParametersHolder): MaintenanceAppointmentViewModel =
    MaintenanceAppointmentViewModel(scope.get())

/** The same view model as getMaintenanceAppointmentViewModel (a second definition site of the same class). */
fun getMaintenanceAppointmentViewModel2(scope: Scope, params: ParametersHolder): MaintenanceAppointmentViewModel =
    MaintenanceAppointmentViewModel(scope.get())

/**
 * CarGoodsHelpViewModel comes from the help package but is registered in the service definitions.
 */
fun getCarGoodsHelpViewModel(scope: Scope, params: ParametersHolder): CarGoodsHelpViewModel =
    CarGoodsHelpViewModel(scope.get())

// ---------------------------------------------------------------------------------------------- log-in

fun defineLoginModule(module: Module): Module = module.apply {
    // A single LoginRepository. LoginViewModel below takes three arguments, each looked up by its
    // parameter type.
    single { LoginRepository(get()) }
    viewModel { LoginViewModel(get(), get(), get()) }
    // FinancialDetailViewModel and FinancialApplicationViewModel are registered with the log-in
    // definitions.
    viewModel { getFinancialDetailViewModel(this, it) }
    viewModel { FinancialApplicationViewModel(get()) }
}

/**
 * Resolves its one argument by type from the scope it is given.
 */
fun getFinancialDetailViewModel(scope: Scope, params: ParametersHolder): FinancialDetailViewModel =
    FinancialDetailViewModel(scope.get())

// ---------------------------------------------------------------------------------------------- community

fun defineInformationModule(module: Module): Module = module.apply {
    // One InformationRepository for the community area, created on first request.
    single { getInformationRepository(this, it) }
    // Seven community view models, each built by its get* function below from a single argument.
    viewModel { getInformationViewModel(this, it) }
    viewModel { getMentionUserViewModel(this, it) }
    viewModel { getPostDetailViewModel(this, it) }
    viewModel { getQuestionDetailViewModel(this, it) }
    viewModel { getSearchViewModel(this, it) }
    viewModel { getTopicDetailViewModel(this, it) }
    viewModel { getTopicSquareViewModel(this, it) }
}

/**
 * The argument type comes from InformationRepository's constructor; the parameters are not
 * consulted.
 */
fun getInformationRepository(scope: Scope, params: ParametersHolder): InformationRepository =
    InformationRepository(scope.get())

fun getInformationViewModel(scope: Scope, params: ParametersHolder): InformationViewModel =
    InformationViewModel(scope.get())

fun getMentionUserViewModel(scope: Scope, params: ParametersHolder): MentionUserViewModel =
    MentionUserViewModel(scope.get())

fun getPostDetailViewModel(scope: Scope, params: ParametersHolder): PostDetailViewModel =
    PostDetailViewModel(scope.get())

fun getQuestionDetailViewModel(scope: Scope, params: ParametersHolder): QuestionDetailViewModel =
    QuestionDetailViewModel(scope.get())

/**
 * Resolves its argument from the scope like the other community functions.
 */
fun getSearchViewModel(scope: Scope, params: ParametersHolder): SearchViewModel = SearchViewModel(scope.get())

fun getTopicDetailViewModel(scope: Scope, params: ParametersHolder): TopicDetailViewModel =
    TopicDetailViewModel(scope.get())

fun getTopicSquareViewModel(scope: Scope, params: ParametersHolder): TopicSquareViewModel =
    TopicSquareViewModel(scope.get())

// ---------------------------------------------------------------------------------------------- me

fun defineMineModule(module: Module): Module = module.apply {
    // A single MineRepository, shared by the view models below that ask for its type.
    single { MineRepository(get()) }
    viewModel { getMineViewModel(this, it) }
    viewModel { getMaintenanceCouponViewModel(this, it) }
    viewModel { getIndustrialCouponViewModel(this, it) }
    viewModel { FeedBackViewModel(get()) }
    viewModel { GrowthViewModel(get()) }
    // Both lookups are unqualified, so neither can return a GROWTH-named instance.
    viewModel { MyPointsViewModel(get(), get()) }
}

/**
 * Builds a new MineViewModel from one argument resolved by type.
 */
fun getMineViewModel(scope: Scope, params: ParametersHolder): MineViewModel = MineViewModel(scope.get())

fun getMaintenanceCouponViewModel(scope: Scope, params: ParametersHolder): MaintenanceCouponViewModel =
    MaintenanceCouponViewModel(scope.get())

fun getIndustrialCouponViewModel(scope: Scope, params: ParametersHolder): IndustrialCouponViewModel =
    IndustrialCouponViewModel(scope.get())

// ---------------------------------------------------------------------------------------------- car

fun defineCarModule(module: Module): Module = module.apply {
    // Nine repositories, each a single: three go through get* functions and six call get()
    // directly.
    single { getCarRepository(this, it) }
    single { getKTVehicleTrackRepository(this, it) }
    single { getKTVehicleStateDetailRepository(this, it) }
    single { KTColdMonitoringRepository(get()) }
    single { KTDriveScoreRepository(get()) }
    single { KTElectronicFenceRepository(get()) }
    single { KTEnergyAnalysisRepository(get()) }
    single { KTReservationFunctionRepository(get()) }
    single { KTTripAnalysisRepository(get()) }
    // CarViewModel is built through getCarViewModel, which resolves two arguments.
    viewModel { getCarViewModel(this, it) }
    viewModel { getUpgradeRecordViewModel(this, it) }
    viewModel { getAllVehicleMonitorViewModel(this, it) }
    viewModel { getVehicleMonitorViewModel(this, it) }
    viewModel { getKTEnergyAnalysisViewModel(this, it) }
    viewModel { getKTColdMonitoringViewModel(this, it) }
    viewModel { getKTDriveScoreViewModel(this, it) }
    viewModel { getKTReservationFunctionViewModel(this, it) }
    viewModel { getKTTripAnalysisViewModel(this, it) }
    viewModel { getKTTripAnalysisInfoViewModel(this, it) }
    viewModel { getKTElectronicFenceViewModel(this, it) }
    // These four view models take one argument each, resolved directly with get().
    viewModel { KTVehicleStateDetailViewModel(get()) }
    viewModel { KTVehicleTrackViewModel(get()) }
    viewModel { KTVehicleTrackAllViewModel(get()) }
    viewModel { KTVehicleTrackSingleViewModel(get()) }
}

/**
 * Called only from the single definition above, so there is one CarRepository per Koin
 * application.
 */
fun getCarRepository(scope: Scope, params: ParametersHolder): CarRepository = CarRepository(scope.get())

fun getKTVehicleTrackRepository(scope: Scope, params: ParametersHolder): KTVehicleTrackRepository =
    KTVehicleTrackRepository(scope.get())

fun getKTVehicleStateDetailRepository(scope: Scope, params: ParametersHolder): KTVehicleStateDetailRepository =
    KTVehicleStateDetailRepository(scope.get())

/**
 * Two scope.get() calls, each typed by its own constructor parameter, so they can resolve
 * different definitions.
 */
fun getCarViewModel(scope: Scope, params: ParametersHolder): CarViewModel = CarViewModel(scope.get(), scope.get())

fun getUpgradeRecordViewModel(scope: Scope, params: ParametersHolder): UpgradeRecordViewModel =
    UpgradeRecordViewModel(scope.get())

fun getAllVehicleMonitorViewModel(scope: Scope, params: ParametersHolder): AllVehicleMonitorViewModel =
    AllVehicleMonitorViewModel(scope.get())

fun getVehicleMonitorViewModel(scope: Scope, params: ParametersHolder): VehicleMonitorViewModel =
    VehicleMonitorViewModel(scope.get())

fun getKTEnergyAnalysisViewModel(scope: Scope, params: ParametersHolder): KTEnergyAnalysisViewModel =
    KTEnergyAnalysisViewModel(scope.get())

fun getKTColdMonitoringViewModel(scope: Scope, params: ParametersHolder): KTColdMonitoringViewModel =
    KTColdMonitoringViewModel(scope.get())

fun getKTDriveScoreViewModel(scope: Scope, params: ParametersHolder): KTDriveScoreViewModel =
    KTDriveScoreViewModel(scope.get())

fun getKTReservationFunctionViewModel(scope: Scope, params: ParametersHolder): KTReservationFunctionViewModel =
    KTReservationFunctionViewModel(scope.get())

fun getKTTripAnalysisViewModel(scope: Scope, params: ParametersHolder): KTTripAnalysisViewModel =
    KTTripAnalysisViewModel(scope.get())

fun getKTTripAnalysisInfoViewModel(scope: Scope, params: ParametersHolder): KTTripAnalysisInfoViewModel =
    KTTripAnalysisInfoViewModel(scope.get())

/**
 * The last car-area factory; like the others, it resolves its one argument by type.
 */
fun getKTElectronicFenceViewModel(scope: Scope, params: ParametersHolder): KTElectronicFenceViewModel =
    KTElectronicFenceViewModel(scope.get())

// ---------------------------------------------------------------------------------------------- app update

fun defineUpdateModule(module: Module): Module = module.apply {
    // Created by AppUpdateNetworkClient rather than from the Retrofit singles above.
    single<AppUpdateApi> { AppUpdateNetworkClient.createService(AppUpdateApi::class.java) }
    // Bound to the AppUpdateRepository type, which is what MyApplication asks Koin for. A lookup
    // by AppUpdateNetworkRepository would not find it.
    single<AppUpdateRepository> { getAppUpdateRepository(this, it) }
}

/**
 * Returns the implementation under the interface type, so the definition above binds only the
 * interface.
 */
fun getAppUpdateRepository(scope: Scope, params: ParametersHolder): AppUpdateRepository =
    AppUpdateNetworkRepository(scope.get())
