/*
 * Fragment counterpart of AdActivity that shares its static pendingAdClass, so a close event is
 * matched against the fragment's class name and only a matching fragment runs onAdFinished.
 * showAdThenRun makes the same choice between skipping, the mode-2 dialog and a direct callback,
 * and EventBus registration spans onCreate to onDestroy.
 */
package com.tellevio.tqsyq.ad;

import android.os.Bundle;

import com.tellevio.tqsyq.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdFragment extends BaseFragment {

    private boolean adDialogVisible = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(AdCloseEvent event) {
        if (this.getClass().getName().equals(AdActivity.pendingAdClass)) {
            AdActivity.pendingAdClass = null;
            onAdFinished();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(AdDialogCloseEvent event) {
        if (adDialogVisible) {
            adDialogVisible = false;
        }
    }

    protected void onAdFinished() {

    }

    protected void showAdThenRun() {
        if (AdConfig.skipAds) {
            onAdFinished();
            return;
        }
        AdActivity.pendingAdClass = this.getClass().getName();
        if (AdConfig.adSwitchMode == 2) {
            // requireActivity throws if the fragment is not attached, so this must run while it
            // is.
            AdManager.getInstance().setActivity(requireActivity()).showUnlockDialog();
        } else {
            onAdFinished();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
