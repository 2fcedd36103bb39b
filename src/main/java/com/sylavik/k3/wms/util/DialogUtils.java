package com.sylavik.k3.wms.util;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.sylavik.k3.wms.api.SessionManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.dbentity.Factory;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumModel;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.view.InputValidator;
import com.zhou.framework.interfaces.ProgressCapable;
import com.zhou.framework.net.ApiCallback;
import com.zhou.framework.net.CallbackSubscriber;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class DialogUtils {

    private DialogUtils() {
    }

    /** Fills the spinner with the enum type's values, as loadEnum loads them. */
    public static void loadSpinner(final Activity activity, final Spinner spinner, String enumType, String ext) {
        loadEnum(activity, enumType, ext, values -> {
            InputValidator.fillSpinner(spinner, values);
            return Unit.INSTANCE;
        });
    }

    /**
     * Hands the server's values (EnumDto items) of the enum type to onLoaded; ext narrows them,
     * such as to a house id. A failed load is shown on a ProgressCapable activity.
     */
    public static void loadEnum(Activity activity, String enumType, String ext, final Function1<List<EnumDto>, Unit> onLoaded) {
        EnumRequest request = new EnumRequest();
        request.setEnumType(enumType);
        request.setExt(ext);
        ProgressCapable progress = activity instanceof ProgressCapable ? (ProgressCapable) activity : null;
        SessionManager.getService().getEnumValues(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new CallbackSubscriber<>(new ApiCallback<EnumResponse>(progress) {
                    @Override
                    protected void onSuccess(EnumResponse response) {
                        onLoaded.invoke(response.getEnumDtoList() == null ? new ArrayList<EnumDto>() : response.getEnumDtoList());
                    }
                }));
    }

    /**
     * Enter in the field looks its text up among the factories the user may work for (stored at
     * login), by id or name, and hands the one found to onFound as (custId, custName); otherwise
     * onResult gets 0 for an empty field, R.string.factory_not_found for an unknown one.
     */
    public static void bindFactoryInput(Activity activity, final EditText editText, final Function1<EnumModel, Unit> onFound,
                                        final Function1<Integer, Unit> onResult) {
        InputValidator.setOnEnterListener(editText, true, () -> {
            String text = InputValidator.textOf(editText);
            if (text.isEmpty()) {
                return onResult.invoke(0);
            }
            for (Factory factory : DaoManager.getInstance().getDaoSession().getFactoryDao().loadAll()) {
                if (text.equals(factory.getCustId()) || text.equals(factory.getCustName())) {
                    return onFound.invoke(new EnumModel(factory.getCustId(), factory.getCustName()));
                }
            }
            return onResult.invoke(R.string.factory_not_found);
        });
    }
}
