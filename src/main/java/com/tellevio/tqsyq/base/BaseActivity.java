/*
 * Shared base of the screens. onCreate sets the layout from getLayoutId, binds views with
 * ButterKnife and runs initView. It then waits for the first global layout and calls onFirstLayout
 * once. The base also owns a single loading dialog and passes permission answers on to
 * PermissionUtils.
 */
package com.tellevio.tqsyq.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.tellevio.tqsyq.c.PermissionUtils;

/**
 * Base of every screen: sets the layout, binds its views (the screen's *_ViewBinding), then runs
 * initView().
 */
public abstract class BaseActivity extends Activity {

    protected Context context;
    protected Activity activity;
    private ProgressDialog loading;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are this, for subclass calls that need a Context or an Activity.
        context = this;
        activity = this;
        // The order matters: binding needs the layout inflated, and initView needs the fields
        // bound.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
        View decor = getWindow().getDecorView();
        // Views have no size or position during initView; this listener waits for the first layout
        // pass, when those are known.
        decor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed before the call because global layouts repeat; this keeps onFirstLayout
                // to a single run.
                decor.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                onFirstLayout();
            }
        });
    }

    /**
     * Runs once, after the first layout of the screen.
     */
    protected void onFirstLayout() {
    }

    protected void goBack() {
        finish();
    }

    protected void showLoading(String message) {
        // Only one loading dialog exists at a time; a new message closes the open one first.
        hideLoading();
        loading = ProgressDialog.show(this, null, message);
    }

    protected void hideLoading() {
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    protected void showMessage(View view, String message) {
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded with every request code; PermissionUtils ignores codes it did not use.
        PermissionUtils.onRequestPermissionsResult(requestCode, grantResults);
    }
}
