package com.sylavik.k3.wms.api;

import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.HouseModel;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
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
}
