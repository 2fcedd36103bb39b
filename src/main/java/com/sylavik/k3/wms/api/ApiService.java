package com.sylavik.k3.wms.api;

import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.CheckPackageItem;
import com.sylavik.k3.wms.model.CheckQtPnRequest;
import com.sylavik.k3.wms.model.CheckQtPnResponse;
import com.sylavik.k3.wms.model.CreatePackageRequest;
import com.sylavik.k3.wms.model.GetCountOrderRequest;
import com.sylavik.k3.wms.model.GetCountOrderResponse;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.PackageMatchingList;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.model.WmReturnPackage;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdInParam;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest;
import com.zhou.framework.model.ApiResponse;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;
import rx.Observable;

/**
 * The warehouse server's API. Every call posts a BaseRequest, named by its method string, to
 * {server_url}api.
 */
public interface ApiService {

    /** AppLogin */
    @POST("api")
    Observable<ApiResponse<UserLogin>> login(@Body BaseRequest<UserModel> request);

    /** AppUserSetLoginHouse */
    @POST("api")
    Observable<ApiResponse<SettingHouseResponse>> setLoginHouse(@Body BaseRequest<SettingHouseRequsest> request);

    /** AppUserGetHouseList: the warehouses the logged-in user may work in. */
    @POST("api")
    Observable<ApiResponse<List<HouseModel>>> getHouseList(@Body BaseRequest<Object> request);

    /** AppEnumGetValues: the values of an enum type. */
    @POST("api")
    Observable<ApiResponse<EnumResponse>> getEnumValues(@Body BaseRequest<EnumRequest> request);

    /** AppPackageCheckMailNo: a return parcel's mail number, checked against its carrier. */
    @POST("api")
    Observable<ApiResponse<CheckPackageItem>> checkPackTruck(@Body BaseRequest<CheckPackageItem> request);

    /** AppCreatePackage */
    @POST("api")
    Observable<ApiResponse<Void>> submitPackage(@Body BaseRequest<CreatePackageRequest> request);

    /** AppPackageQtCheckMailNo: the return package to check, by its mail number. */
    @POST("api")
    Observable<ApiResponse<WmReturnPackage>> checkQtMailNo(@Body BaseRequest<WmReturnPackage> request);

    /** AppPackageQtCheckPn */
    @POST("api")
    Observable<ApiResponse<CheckQtPnResponse>> checkQtPn(@Body BaseRequest<CheckQtPnRequest> request);

    /** AppQtPackageMatchingPo */
    @POST("api")
    Observable<ApiResponse<PackageMatchingList>> matchingPo(@Body BaseRequest<WmReturnPackage> request);

    /** AppQtCreatePackage */
    @POST("api")
    Observable<ApiResponse<Void>> submitQt(@Body BaseRequest<CheckQtPnResponse> request);

    /** AppCheckPlaceContainer: a place, or a container for a place, checked before shelving. */
    @POST("api")
    Observable<ApiResponse<CheckWareResponse>> checkWare(@Body BaseRequest<CheckWareRequest> request);

    /** AppRkCheckPutawayId: a putaway's pending lines, grouped by container. */
    @POST("api")
    Observable<ApiResponse<CheckPutawayIdOutParam>> checkPutawayId(@Body BaseRequest<CheckPutawayIdInParam> request);

    /** AppRkGetNoPutawayContainer: the containers waiting to be shelved, or the one whose containerId is given. */
    @POST("api")
    Observable<ApiResponse<List<NoPutawayContainer2>>> getNoPutawayContainers(@Body BaseRequest<NoPutawayContainer2> request);

    /** AppRkConfirmPutawayByContainer: confirms the lines; answers the putaway's lines still pending. */
    @POST("api")
    Observable<ApiResponse<CheckPutawayIdOutParam>> confirmPutawayByContainer(@Body BaseRequest<ShelvesSubmitRequest> request);
    /** GetHouseCheckId: the open count tasks of a warehouse. */
    @POST("api")
    Observable<ApiResponse<GetCountOrderResponse>> getHouseCheckIds(@Body BaseRequest<GetCountOrderRequest> request);

    /** AppRkCheckGetCheckId: one count task. */
    @POST("api")
    Observable<ApiResponse<ScanCountOrderResponse>> scanCountOrder(@Body BaseRequest<ScanCountOrderRequest> request);

    /** AppPnGetInfo: the materials a scanned material id or PN stands for. */
    @POST("api")
    Observable<ApiResponse<ScanMaterielResponse>> getPnInfo(@Body BaseRequest<ScanMaterielRequest> request);

    /** AppRkCheckSubmit: the count of one box of a count task. */
    @POST("api")
    Observable<ApiResponse<Void>> submitCount(@Body BaseRequest<ScanMaterielPnSubmit> request);
}
