/*
 * Connects the login screen's views to a UserModel. The constructor looks up the views and
 * attaches watchers to the three text fields; setUserModel then stores the model and fills the
 * fields from it. From that point on, each edit is written back into the stored model. setActivity
 * routes login-button clicks to the activity. The ViewDataBinding overrides do nothing, so no
 * variable, observable field or deferred binding is ever processed.
 */
package com.sylavik.k3.wms.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sylavik.k3.wms.beteng.test.R;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.ui.LoginActivity;

/**
 * Binding of layout/activity_login, written by hand in the shape of a generated one: the user id,
 * password and employee id fields are bound both ways to the UserModel, and the login button to
 * the activity's onClick.
 */
public class LoginActivityBinding extends ViewDataBinding {

    public final CheckBox cbRememberAccount;
    public final CheckBox cbRememberPassword;
    public final CheckBox cbFaceLogin;
    public final EditText etUserId;
    public final EditText etPassword;
    public final EditText etEmployeeId;
    public final Button btLogin;
    private UserModel mUserModel;

    public LoginActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0);
        cbRememberAccount = root.findViewById(R.id.cb_remember_account);
        cbRememberPassword = root.findViewById(R.id.cb_remember_password);
        cbFaceLogin = root.findViewById(R.id.cb_face_login);
        etUserId = root.findViewById(R.id.et_user_id);
        etPassword = root.findViewById(R.id.et_password);
        etEmployeeId = root.findViewById(R.id.et_employee_id);
        btLogin = root.findViewById(R.id.bt_login);
        // Each watcher writes into whichever model setUserModel stored last, not one fixed at
        // construction.
        etUserId.addTextChangedListener(new FieldWatcher() {
            @Override
            void set(UserModel model, String text) {
                model.setUserName(text);
            }
        });
        etPassword.addTextChangedListener(new FieldWatcher() {
            @Override
            void set(UserModel model, String text) {
                model.setPassword(text);
            }
        });
        etEmployeeId.addTextChangedListener(new FieldWatcher() {
            @Override
            void set(UserModel model, String text) {
                model.setEmployeeCode(text);
            }
        });
        // Tags the root view with this binding so the binding can be found from the view later.
        setRootTag(root);
    }

    public void setUserModel(UserModel userModel) {
        // The model must be stored before the setText calls. Each setText fires afterTextChanged,
        // which writes the same text back into this model; a null field comes back as an empty
        // string, since setText(null) shows empty text.
        mUserModel = userModel;
        etUserId.setText(userModel.getUserName());
        etPassword.setText(userModel.getPassword());
        etEmployeeId.setText(userModel.getEmployeeCode());
    }

    public void setActivity(LoginActivity activity) {
        // The activity must implement View.OnClickListener for this call to compile.
        btLogin.setOnClickListener(activity);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled; callers bind through setUserModel and setActivity instead.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    /** Writes a field's text into the bound UserModel. */
    private abstract class FieldWatcher implements TextWatcher {

        abstract void set(UserModel model, String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Edits made before setUserModel are shown in the field but reach no model.
            if (mUserModel != null) {
                set(mUserModel, s.toString());
            }
        }
    }
}
