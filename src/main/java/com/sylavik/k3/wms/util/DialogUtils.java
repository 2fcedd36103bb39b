package com.sylavik.k3.wms.util;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.zhou.framework.interfaces.ProgressCapable;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.CallbackSubscriber;

import java.util.ArrayList;
import java.util.List;

public class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Fills the spinner with the server's values (EnumDto items) of the enum type; ext narrows
     * them, such as to a house id. A failed load is shown on a ProgressCapable activity.
     */
    public static void loadSpinner(final Activity activity, final Spinner spinner, String enumType, String ext) {
        EnumRequest request = new EnumRequest();
        request.setEnumType(enumType);
        request.setExt(ext);
        ProgressCapable progress = activity instanceof ProgressCapable ? (ProgressCapable) activity : null;
        SessionManager.getService().getEnumValues(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<EnumResponse>(progress) {
                    @Override
                    protected void onSuccess(EnumResponse response) {
                        List<EnumDto> values = response.getEnumDtoList() == null ? new ArrayList<EnumDto>() : response.getEnumDtoList();
                        ArrayAdapter<EnumDto> adapter = new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, values);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spinner.setAdapter(adapter);
                    }
                }));
    }
}
