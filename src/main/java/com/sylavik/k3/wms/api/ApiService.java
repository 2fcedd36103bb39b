package com.sylavik.k3.wms.api;

import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.AppAssignCarrierRequest;
import com.sylavik.k3.wms.model.AppAssignCarrierResponse;
import com.sylavik.k3.wms.model.AutoReceiveSubmit;
import com.sylavik.k3.wms.model.BaPlace;
import com.sylavik.k3.wms.model.BatchCheckGetOrderDetailRequest;
import com.sylavik.k3.wms.model.BatchCheckGetOrderDetailResponse;
import com.sylavik.k3.wms.model.BatchCheckScanOrderResponse;
import com.sylavik.k3.wms.model.BatchReviewInfo2;
import com.sylavik.k3.wms.model.BatchReviewRequest2;
import com.sylavik.k3.wms.model.BatchReviewRequest;
import com.sylavik.k3.wms.model.CheckBackWardsRequest;
import com.sylavik.k3.wms.model.CheckBackWardsResponse;
import com.sylavik.k3.wms.model.CheckContainerMix;
import com.sylavik.k3.wms.model.CheckPackageItem;
import com.sylavik.k3.wms.model.CheckQtPnRequest;
import com.sylavik.k3.wms.model.CheckQtPnResponse;
import com.sylavik.k3.wms.model.ConfirmbackTaskItem;
import com.sylavik.k3.wms.model.CreatePackageRequest;
import com.sylavik.k3.wms.model.GenContainerCodeRequest;
import com.sylavik.k3.wms.model.GenContainerCodeResponse;
import com.sylavik.k3.wms.model.GetCountOrderRequest;
import com.sylavik.k3.wms.model.GetCountOrderResponse;
import com.sylavik.k3.wms.model.GetItoInfoRequset;
import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.HandOverPageRequest;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.IfNeedSavePnRequest;
import com.sylavik.k3.wms.model.LoadDumpSheetRequest;
import com.sylavik.k3.wms.model.LoadDumpSheetResponse;
import com.sylavik.k3.wms.model.MaterialReceiveCancelTaskRequest;
import com.sylavik.k3.wms.model.MaterialReceiveCancelTaskResponse;
import com.sylavik.k3.wms.model.MaterialReceiveCheckTaskRequest;
import com.sylavik.k3.wms.model.MaterialReceiveCheckTaskResponse;
import com.sylavik.k3.wms.model.MaterialReceiveScanFinishRequest;
import com.sylavik.k3.wms.model.MaterialReceiveScanFinishResponse;
import com.sylavik.k3.wms.model.NoOrderDumpGetDetailResponse;
import com.sylavik.k3.wms.model.NoOrderDumpSubmitRequest;
import com.sylavik.k3.wms.model.NoOrderDumpSubmitResponse;
import com.sylavik.k3.wms.model.PackageMatchingList;
import com.sylavik.k3.wms.model.PhysicalDeliveryDetailRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryDetailResponse;
import com.sylavik.k3.wms.model.PhysicalDeliveryRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryResponse;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanRequest;
import com.sylavik.k3.wms.model.PhysicalDeliveryScanResponse;
import com.sylavik.k3.wms.model.PhysicalDeliverySubmitRequest;
import com.sylavik.k3.wms.model.PhysicalDeliverySubmitResponse;
import com.sylavik.k3.wms.model.PlaceMergeRequest;
import com.sylavik.k3.wms.model.PlaceMergeResponse;
import com.sylavik.k3.wms.model.PlaceModel;
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest;
import com.sylavik.k3.wms.model.RollbackTaskDetailResponse;
import com.sylavik.k3.wms.model.SaveMaterialInfoInParamDto;
import com.sylavik.k3.wms.model.SavePnRequst;
import com.sylavik.k3.wms.model.SavePnResponse;
import com.sylavik.k3.wms.model.ScanMaterialRequest;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.model.SinglePickingRequest;
import com.sylavik.k3.wms.model.SinglePickingResponse;
import com.sylavik.k3.wms.model.StockTakingNumRequest;
import com.sylavik.k3.wms.model.StockTakingNumResponse;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.model.WeighedGetOrderDataResponse;
import com.sylavik.k3.wms.model.WeighedGetPickOrderDataResponse;
import com.sylavik.k3.wms.model.WeighedRequest;
import com.sylavik.k3.wms.model.WmReturnPackage;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanBoxSNRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanMaterielBoxSNResponce;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanPnRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckScanPnResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CreateBoxIdRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CreateBoxIdResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.SubmitDoCheckRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckTagRKInParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckQRCodeRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckQRCodeResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SecondRkCheckResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SplitTagResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdInParam;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.NoPutawayContainer2;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ShelvesSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdSubmitRequest;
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

    /** AppScanMaterial: the materials of a customer that a scanned code or PN stands for. */
    @POST("api")
    Observable<ApiResponse<ScanMaterielResponse>> scanMaterial(@Body BaseRequest<ScanMaterialRequest> request);

    /** AppCkBatchCheckScanOrder: a pick order to review in a batch, with its DOs. */
    @POST("api")
    Observable<ApiResponse<BatchCheckScanOrderResponse>> batchCheckScanOrder(@Body BaseRequest<BatchReviewRequest> request);

    /** AppCkBatchCheckGetPickOrderInfo: a pick order's DOs still to review and their lines. */
    @POST("api")
    Observable<ApiResponse<BatchReviewInfo2>> batchCheckGetPickOrderInfo(@Body BaseRequest<BatchReviewRequest> request);

    /** AppCkBatchReviewGetMergetagInfo: the labelled DO lines of a merge tag. */
    @POST("api")
    Observable<ApiResponse<BatchCheckGetOrderDetailResponse>> batchReviewGetMergetagInfo(@Body BaseRequest<BatchCheckGetOrderDetailRequest> request);

    /** AppCkBatchCheckConfirmOk: the DOs of a pick order reviewed. */
    @POST("api")
    Observable<ApiResponse<Void>> batchCheckConfirmOk(@Body BaseRequest<BatchReviewRequest2> request);

    /** AppCkBatchCheckRecall: the review of reviewed DOs recalled. */
    @POST("api")
    Observable<ApiResponse<Void>> batchCheckRecall(@Body BaseRequest<BatchReviewRequest2> request);

    /** AppCkCheckQueryMergetags: the merge tags to check, a page of 20. */
    @POST("api")
    Observable<ApiResponse<AskMergeOrderDataResponse>> queryMergetags(@Body BaseRequest<AskMergeOrderDataRequest> request);

    /** AppCkConfirmDoCheck: starts (or goes on with) the check of a merge tag. */
    @POST("api")
    Observable<ApiResponse<ConfirmMergeOrderResponse>> confirmDoCheck(@Body BaseRequest<ConfirmMergeOrderRequest> request);

    /** AppBoxGenerateBoxId: a new box number. */
    @POST("api")
    Observable<ApiResponse<CreateBoxIdResponse>> generateBoxId(@Body BaseRequest<CreateBoxIdRequest> request);

    /** AppCkWmBoxScanCheck: a box taken for a merge tag's check. */
    @POST("api")
    Observable<ApiResponse<Void>> boxScanCheck(@Body BaseRequest<ScanBoxNumRequest> request);

    /** AppCkCheckScanPn: the materials of a merge tag that a scanned code or PN stands for. */
    @POST("api")
    Observable<ApiResponse<CheckScanPnResponse>> checkScanPn(@Body BaseRequest<CheckScanPnRequest> request);

    /** AppCkCheckScanBoxSN: a scanned box label (and SN) of a material of a merge tag. */
    @POST("api")
    Observable<ApiResponse<CheckScanMaterielBoxSNResponce>> checkScanBoxSN(@Body BaseRequest<CheckScanBoxSNRequest> request);

    /** AppCkSubmitDoCheck: the checked box of a merge tag; a check all of whose lines are checked is finished. */
    @POST("api")
    Observable<ApiResponse<Void>> submitDoCheck(@Body BaseRequest<SubmitDoCheckRequest> request);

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

    /** AppOutboundOrder: a page of the house's outbound orders, by status or by order id. */
    @POST("api")
    Observable<ApiResponse<PhysicalDeliveryResponse>> getOutboundOrders(@Body BaseRequest<PhysicalDeliveryRequest> request);

    /** AppAssignCarrier: the order gets the carrier and is scheduled. */
    @POST("api")
    Observable<ApiResponse<AppAssignCarrierResponse>> assignCarrier(@Body BaseRequest<AppAssignCarrierRequest> request);

    /** AppOutBounOrderInfo: the lines of an outbound order. */
    @POST("api")
    Observable<ApiResponse<PhysicalDeliveryDetailResponse>> getPhysicalDeliveryDetail(@Body BaseRequest<PhysicalDeliveryDetailRequest> request);

    /** AppScanBoxOrSn: the order's labels of a scanned box code or SN. */
    @POST("api")
    Observable<ApiResponse<PhysicalDeliveryScanResponse>> scanPhysicalDelivery(@Body BaseRequest<PhysicalDeliveryScanRequest> request);

    /** AppSumberTureOutBoundOrder: the picked labels recorded, the order shipped. */
    @POST("api")
    Observable<ApiResponse<PhysicalDeliverySubmitResponse>> submitPhysicalDelivery(@Body BaseRequest<PhysicalDeliverySubmitRequest> request);

    /** AppWeighedGetPickOrderData: the pick orders with boxes to weigh. */
    @POST("api")
    Observable<ApiResponse<WeighedGetPickOrderDataResponse>> getWeighedPickOrders(@Body BaseRequest<WeighedRequest> request);

    /** AppWeighedGetOrderData: the boxes to weigh of an order, or of a pick order's orders. */
    @POST("api")
    Observable<ApiResponse<WeighedGetOrderDataResponse>> getWeighedOrderData(@Body BaseRequest<WeighedRequest> request);

    /** AppWeighedSubmit: the weight of the boxes on the scale recorded. */
    @POST("api")
    Observable<ApiResponse<Void>> submitWeighed(@Body BaseRequest<WeighedRequest> request);

    /** AppSinglePickGetMaterial: the next line of a pick order to pick, with its package levels. */
    @POST("api")
    Observable<ApiResponse<SinglePickingResponse>> getSinglePickMaterial(@Body BaseRequest<SinglePickingRequest> request);

    /** AppSinglePickConfirm: the quantity picked of a line recorded. */
    @POST("api")
    Observable<ApiResponse<Void>> confirmSinglePick(@Body BaseRequest<SinglePickingRequest> request);

    /** AppGetIoTaskForApp: a page of the open stocktaking task numbers. */
    @POST("api")
    Observable<ApiResponse<StockTakingNumResponse>> getIoTasks(@Body BaseRequest<StockTakingNumRequest> request);

    /** AppZkIoCheckTaskid: a stocktaking task that may be counted, with its places still to count. */
    @POST("api")
    Observable<ApiResponse<CheckPdNumResponse>> checkTaskId(@Body BaseRequest<CheckPdNumRequest> request);

    /** AppZkIoGetContainerInfo: the materials of a task place's container. */
    @POST("api")
    Observable<ApiResponse<ContainerTaskResponse>> getContainerTask(@Body BaseRequest<ContainerTaskRequest> request);

    /** AppZkIoSubmit: records a task place's count; answers the task with its places still to count. */
    @POST("api")
    Observable<ApiResponse<CheckPdNumResponse>> pdSubmit(@Body BaseRequest<PdSubmitRequest> request);

    /** AppBaGetStock: a customer's stock places. */
    @POST("api")
    Observable<ApiResponse<GetStockResponse>> getStock(@Body BaseRequest<GetStockRequest> request);

    /** AppBaGetPlace */
    @POST("api")
    Observable<ApiResponse<BaPlace>> checkPlaceId(@Body BaseRequest<PlaceModel> request);

    /** AppCheckMergePlace: the places holding stock that a merge of the scanned place takes. */
    @POST("api")
    Observable<ApiResponse<List<String>>> placeMergeCheck(@Body BaseRequest<PlaceModel> request);

    /** wmCombinePlaceImpl: moves the stock of the source places to the target place. */
    @POST("api")
    Observable<ApiResponse<PlaceMergeResponse>> placeMerge(@Body BaseRequest<PlaceMergeRequest> request);

    /** AppZkTransGetContainerInfo: a container to move, with its place and stock. */
    @POST("api")
    Observable<ApiResponse<CheckContainerResponse>> checkContainer(@Body BaseRequest<CheckContainerRequest> request);

    /** AppZkMoveAllSubmit: moves a whole pallet to the target place. */
    @POST("api")
    Observable<ApiResponse<MoveWareSubmitResponse>> moveWareSubmit(@Body BaseRequest<MoveWareSubmitRequest> request);
    /** AppRkPutGetPoInfo: the open POs of an inbound order, a purchase order, or a PN (of a scan type). */
    @POST("api")
    Observable<ApiResponse<ScanInWareOrderResponse>> getPoInfo(@Body BaseRequest<ScanInWareOrderRequest> request);

    /** AppRkPutScanMaterial: the material a scanned code stands for on the POs of a receipt. */
    @POST("api")
    Observable<ApiResponse<ScanMaterielResponse>> scanOrderMaterial(@Body BaseRequest<ScanMaterielRequest> request);

    /** AppRkPutSubmit: the lines received against the POs. */
    @POST("api")
    Observable<ApiResponse<Void>> submitReceipt(@Body BaseRequest<AutoReceiveSubmit> request);

    /** AppBaSaveMaterialInfo: a material's master data. */
    @POST("api")
    Observable<ApiResponse<Void>> saveMaterialInfo(@Body BaseRequest<SaveMaterialInfoInParamDto> request);

    /** AppPnCheckHasPn: true when the customer's material needs PNs entered. */
    @POST("api")
    Observable<ApiResponse<Boolean>> ifNeedSavePn(@Body BaseRequest<IfNeedSavePnRequest> request);

    /** AppPnSubmitPoPn: PNs for a material. */
    @POST("api")
    Observable<ApiResponse<SavePnResponse>> savePn(@Body BaseRequest<SavePnRequst> request);

    /** AppCheckTagNoOrderRK: a tag scanned for receipt, checked against the tags the warehouse holds; the data is the check's own answer. */
    @POST("api")
    Observable<ApiResponse<ApiResponse<ApiResponse<Object>>>> checkTagNoOrder(@Body BaseRequest<CheckTagRKInParamDto> request);

    /** AppRkGetReceTask: the factory's unfinished receive task, else a new one, with its PO lines. */
    @POST("api")
    Observable<ApiResponse<MaterialReceiveCheckTaskResponse>> materialReceiveCheckTask(@Body BaseRequest<MaterialReceiveCheckTaskRequest> request);

    /** AppRkDeleteReceTask: an unfinished receive task cancelled; answers the new task in its place. */
    @POST("api")
    Observable<ApiResponse<MaterialReceiveCancelTaskResponse>> materialReceiveCancelTask(@Body BaseRequest<MaterialReceiveCancelTaskRequest> request);

    /** AppRkGenContainerCode: a new container code of a house. */
    @POST("api")
    Observable<ApiResponse<GenContainerCodeResponse>> genContainerCode(@Body BaseRequest<GenContainerCodeRequest> request);

    /** AppRkPutCheckContainer: a container to receive goods onto. */
    @POST("api")
    Observable<ApiResponse<ScanContainerResponse>> checkReceiveContainer(@Body BaseRequest<ScanContainerRequest> request);

    /** AppRkGetTagByRule: the tags a scanned value of a material holds. */
    @POST("api")
    Observable<ApiResponse<SplitTagResponse>> splitTag(@Body BaseRequest<SplitTagRequest> request);

    /** AppCheckTagRK: tags of a receive task's PO line, none received yet. */
    @POST("api")
    Observable<ApiResponse<ApiResponse<Object>>> checkTag(@Body BaseRequest<CheckTagRKInParamDto> request);

    /** AppCheckTagGroupRK: a tag group checked before it is received. */
    @POST("api")
    Observable<ApiResponse<SecondRkCheckResponse>> secondRkCheck(@Body BaseRequest<TagDto> request);

    /** AppCheckTagGroupRKBatch: several tags, each checked as a tag group. */
    @POST("api")
    Observable<ApiResponse<SecondRkCheckQRCodeResponse>> secondRkQRCodeCheck(@Body BaseRequest<SecondRkCheckQRCodeRequest> request);

    /** AppCheckContainerMix: whether the goods may go onto the container with what it holds. */
    @POST("api")
    Observable<ApiResponse<Void>> checkContainerMix(@Body BaseRequest<CheckContainerMix> request);

    /** AppRkAddReceTaskItem: an item received onto a container, held on the receive task. */
    @POST("api")
    Observable<ApiResponse<MaterialReceiveScanFinishResponse>> addReceTaskItem(@Body BaseRequest<MaterialReceiveScanFinishRequest> request);

    /** AppRkScanFinish: the receive task finished. */
    @POST("api")
    Observable<ApiResponse<Void>> scanFinish(@Body BaseRequest<MaterialReceiveScanFinishRequest> request);

    /** AppGetInnerTransTaskForApp: a page of the house's open dump task numbers. */
    @POST("api")
    Observable<ApiResponse<LoadDumpSheetResponse>> getInnerTransTasks(@Body BaseRequest<LoadDumpSheetRequest> request);

    /** AppZkItoGetItoInfo: an open dump task, its lines and its pallets still to move. */
    @POST("api")
    Observable<ApiResponse<GetItoInfoResponse>> getItoInfo(@Body BaseRequest<GetItoInfoRequset> request);

    /** AppZkItoSubmitOnestep: a quantity of a dump task's pallet moved to the target place. */
    @POST("api")
    Observable<ApiResponse<Void>> submitItoOnestep(@Body BaseRequest<SubmitItoOnestep> request);

    /** AppZkNoOrderGetDetail: a container's stock lines and their materials, for a no-order dump. */
    @POST("api")
    Observable<ApiResponse<NoOrderDumpGetDetailResponse>> getNoOrderDumpDetail(@Body BaseRequest<CheckContainerRequest> request);

    /** AppZkNoOrderSubmit: a no-order dump's lines held and done; answers its dump task number. */
    @POST("api")
    Observable<ApiResponse<NoOrderDumpSubmitResponse>> submitNoOrderDump(@Body BaseRequest<NoOrderDumpSubmitRequest> request);

    /** AppCreateBatchPropertyId: a batch property of the values given. */
    @POST("api")
    Observable<ApiResponse<CreateBatchPropertyResponse>> createBatchProperty(@Body BaseRequest<CreateBatchPropertyRequest> request);

    /** AppZkGetRollbackTaskIdList: a page of the house's open rollback task ids. */
    @POST("api")
    Observable<ApiResponse<List<String>>> rollBackList(@Body BaseRequest<HandOverPageRequest> request);

    /** AppZkCheckRollbackTask: a rollback task that may be picked, with its rooms and areas. */
    @POST("api")
    Observable<ApiResponse<CheckBackWardsResponse>> checkBackWards(@Body BaseRequest<CheckBackWardsRequest> request);

    /** AppZkGetRollbackTaskDetail (the task's items in a room and area) and AppZkGetRollbackTaskItemList (all its items). */
    @POST("api")
    Observable<ApiResponse<RollbackTaskDetailResponse>> rollBackDetail(@Body BaseRequest<RollbackTaskDetailRequest> request);

    /** AppZkConfirmCurrentPoRollbackTaskItem: an item of a rollback task picked. */
    @POST("api")
    Observable<ApiResponse<Void>> rollBackConfirm(@Body BaseRequest<ConfirmbackTaskItem> request);

    /** AppZkFinishPoRollbackTask: a rollback task all of whose items are picked finished. */
    @POST("api")
    Observable<ApiResponse<Void>> rollBackSubmit(@Body BaseRequest<CheckBackWardsRequest> request);
}
