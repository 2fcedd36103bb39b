// Stand-in for the app framework's class (com.zhou.framework), written for this app.
package com.zhou.framework.baseui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.zhou.framework.interfaces.ProgressCapable;
import com.zhou.framework.utils.AppManager;

import butterknife.ButterKnife;

/**
 * Base screen: sets the layout, binds the ButterKnife fields, then calls initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener, ProgressCapable {

    protected Context mContext;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getInstance().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView(savedInstanceState);
        initData(savedInstanceState);
    }

    protected abstract int getLayoutId();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onClick(View v) {
    }

    protected void setToolBar(int toolbarId) {
        setToolBar(toolbarId, true);
    }

    /** Makes the layout's Toolbar the action bar; showTitle false leaves the title to the layout. */
    protected void setToolBar(int toolbarId, boolean showTitle) {
        Toolbar toolbar = findViewById(toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
    }

    public void showProgressDialog(int resId) {
        showProgressDialog(getString(resId));
    }

    public void showProgressDialog(String message) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /** Shows the progress dialog until a server call whose ApiCallback was built with this screen ends. */
    public void showLoadIndicator() {
        showProgressDialog((String) null);
    }

    /** A server call made for this screen has ended: its progress dialog goes, whoever showed it. */
    @Override
    public void hideLoadIndicator() {
        dismissProgressDialog();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void jumpActivity(Context context, Class<?> cls) {
        jumpActivity(context, cls, null);
    }

    public void jumpActivity(Context context, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void jumpActivityForResult(Context context, Class<?> cls, int requestCode) {
        jumpActivityForResult(context, cls, requestCode, null);
    }

    /** Starts the screen, whose result comes back to onActivityResult under requestCode. */
    public void jumpActivityForResult(Context context, Class<?> cls, int requestCode, Bundle extras) {
        Intent intent = new Intent(context, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
