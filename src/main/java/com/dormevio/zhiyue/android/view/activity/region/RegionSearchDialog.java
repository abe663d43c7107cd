/*
 * Shows a full-screen dialog for searching portal regions by keyword. show builds a new Dialog,
 * picks the model, and creates a PortalRegionLoader and an empty RegionListAdapter bound to that
 * dialog. It then wires the cancel, search and key listeners, each given this object.
 * searchRegions sends the typed text, app id, device id and lbs to the loader, and hands the
 * results to SearchResultCallback.
 */
package com.dormevio.zhiyue.android.view.activity.region;

import android.app.Activity;
import android.app.Dialog;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.ZhiyueHostActivity;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.region.PortalRegion;
import com.dormevio.zhiyue.android.view.activity.main.MainActivityHost;
import com.dormevio.zhiyue.android.view.task.PortalRegionLoader;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;

import java.util.ArrayList;

public class RegionSearchDialog {

    View dialogView;
    LayoutInflater inflater;
    RegionListAdapter adapter;
    LoadMoreListView listView;
    ZhiyueApplication application;
    ZhiyueModel zhiyueModel;
    Activity activity;
    int count = 0;
    PortalRegionLoader regionLoader;
    String lbs;

    public RegionSearchDialog(LayoutInflater inflater, ZhiyueApplication application, Activity activity) {
        this.inflater = inflater;
        // Inflated once in the constructor; each call to show puts this same view into a new
        // dialog.
        this.dialogView = inflater.inflate(R.layout.dialog_search, null);
        this.application = application;
        this.activity = activity;
    }

    public void show(MainActivityHost host, String title) {
        final Dialog dialog = new Dialog(activity, R.style.region_search_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Defaults to the application's model. Only portal mode 3 on a non-default app switches to
        // the current host's model, and only when a host exists.
        zhiyueModel = application.getZhiyueModel();
        if (application.getAppConfig().getPortalMode() == 3 && application.isNonDefaultApp()) {
            ZhiyueHostActivity hostActivity = application.getHostActivity().getCurrentHost();
            if (hostActivity == null) {
                zhiyueModel = application.getZhiyueModel();
            } else {
                zhiyueModel = hostActivity.getZhiyueModel();
            }
        }
        regionLoader = new PortalRegionLoader(zhiyueModel, application);
        // The adapter receives the dialog and title and starts with no regions.
        adapter = new RegionListAdapter(new ArrayList<PortalRegion>(), inflater, application, activity, host, false, title, dialog);
        listView = (LoadMoreListView) dialogView.findViewById(R.id.region_item_list);
        final EditText editKeyWord = (EditText) dialogView.findViewById(R.id.edit_key_word);
        listView.setAdapter(adapter);
        dialogView.findViewById(R.id.text_cancel).setOnClickListener(new SearchCancelClickListener(this, dialog));
        dialogView.findViewById(R.id.text_search).setOnClickListener(new SearchClickListener(this, editKeyWord));
        // Keyboard input on the keyword box triggers handling too, not only the search button.
        editKeyWord.setOnKeyListener(new SearchKeyListener(this, editKeyWord));
        Window dialogWindow = dialog.getWindow();
        // The default display's size sets both the layout's minimum size and the window size
        // below.
        Display display = activity.getWindowManager().getDefaultDisplay();  //为获取屏幕宽、高
        ((RelativeLayout) dialogView.findViewById(R.id.lay_search)).setMinimumHeight(display.getHeight());
        ((RelativeLayout) dialogView.findViewById(R.id.lay_search)).setMinimumWidth(display.getWidth());
        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();  //获取对话框当前的参数值
        // Sizes the window to the full screen in both directions, matching the MATCH_PARENT layout
        // set when the dialog was created.
        params.height = display.getHeight(); //高度设置为屏幕高度
        params.width = display.getWidth(); //宽度设置为屏幕宽度
        dialogWindow.setAttributes(params);
        dialog.show();
    }

    /**
     * lbs and the adapter come from the caller, not from the fields. isCache is passed on to
     * SearchResultCallback.
     */
    final void searchRegions(final EditText keyEditText, String lbs, RegionListAdapter adapter, boolean isCache) {
        regionLoader.searchRegions(keyEditText.getText().toString(), application.getAppId(), application.getClientDeviceId(), lbs, new SearchResultCallback(this, adapter, isCache));
    }

}
