package com.dormevio.zhiyue.android.view.task;

import android.app.Activity;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.model.meta.user.Vendors;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.bitmap.BackgroundTask;

/**
 * Signs in through a vendor account in the background and hands the answer to its callback; a
 * failure is shown instead. Also the checks of what a user may do.
 */
public class VendorInfoTask extends BackgroundTask<Void, Void, Vendors> {
    /**
     * Called on the main thread, only when the load succeeded and a callback is set.
     */
    public interface Callback {
        void onVendorsLoaded(Vendors vendors);
    }

    final ZhiyueModel model;
    final String vendorId;
    final String vendorToken;
    Callback callback;
    Exception error;

    /** @param loadOrder where the answer comes from; a sign-in always asks the server */
    public VendorInfoTask(ZhiyueModel model, DataSource.LoadOrder loadOrder, String vendorId, String vendorToken) {
        this.model = model;
        this.vendorId = vendorId;
        this.vendorToken = vendorToken;
    }

    /**
     * Returns this so calls can chain.
     */
    public VendorInfoTask setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    protected Vendors doInBackground(Void... params) {
        try {
            // Any exception is kept for onPostExecute, and the result is then null.
            return model.loadVendors(vendorId, vendorToken);
        } catch (Exception e) {
            error = e;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Vendors vendors) {
        // On failure the callback is never called. The error is toasted through the application
        // instance, so no activity is needed for it.
        if (error != null) {
            ToastUtils.showError(ZhiyueApplication.getInstance(), error);
        } else if (callback != null) {
            callback.onVendorsLoaded(vendors);
        }
    }

    /** True, with a toast, when the user is barred from posting and commenting. */
    public static boolean isBlocked(User user, Activity activity) {
        // Only a value of 1 bars the user. A null user is not barred and sees no toast.
        if (user != null && user.getBlockComment() == 1) {
            ToastUtils.show(activity, "你已被禁言，暂时不能发布");
            return true;
        }
        return false;
    }
}
