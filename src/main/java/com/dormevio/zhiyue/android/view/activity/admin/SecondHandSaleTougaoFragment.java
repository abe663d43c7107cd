/*
 * Edits a second-hand sale listing made of a title, a description, a price, up to 9 images or
 * videos and, in city apps, a location. On re-creation the draft comes from the saved bundle;
 * otherwise it comes from the host activity's intent. Its fields are then copied into the views,
 * and its trade type is set to 0 and its type id to a fixed value. The save button validates the
 * input and hands off to a SaleSubmitHelper that is built on first use. publish() copies the
 * edited fields into the draft, checks the block state, the network and any running upload, then
 * starts VideoDraftUploadService. After that it either shows a follow-up dialog or finishes the
 * activity.
 */
package com.dormevio.zhiyue.android.view.activity.admin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.JsonSerializeException;
import com.dormevio.zhiyue.android.api.model.parser.DraftJsonParser;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMetaList;
import com.dormevio.zhiyue.android.model.meta.draft.ImageDraftImpl;
import com.dormevio.zhiyue.android.model.meta.draft.SecondHandTougaoDraft;
import com.dormevio.zhiyue.android.service.draft.VideoDraftUploadService;
import com.dormevio.zhiyue.android.utils.ActivityUtils;
import com.dormevio.zhiyue.android.utils.DimenUtils;
import com.dormevio.zhiyue.android.utils.LocationHelper;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.utils.json.CommentJsonUtil;
import com.dormevio.zhiyue.android.utils.json.JsonUtils;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker;
import com.dormevio.zhiyue.android.view.activity.ImageGridPicker.ImageGridPickerCallback;
import com.dormevio.zhiyue.android.view.activity.vip.VipActivity;
import com.dormevio.zhiyue.android.view.activity.vip.VipActivity.VipAction;
import com.dormevio.zhiyue.android.view.task.VendorInfoTask;
import com.dormevio.zhiyue.android.view.widget.ChoiceLocationView;
import com.dormevio.zhiyue.android.view.widget.PriceDialog;
import com.dormevio.zhiyue.android.view.widget.SecondHandDialogBuilder;
import com.dormevio.zhiyue.android.view.widget.VerticalScrollView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;

/**
 * 出售商品编辑页面
 */
@NBSInstrumented
public class SecondHandSaleTougaoFragment extends BaseTougaoFragment
		implements View.OnClickListener {

	/**
	 * Thumbnail size for the image grid. It is 60dp, converted to pixels once at class load using
	 * the application context.
	 */
	static final int thumbWidth = DimenUtils.dp2px(
			ZhiyueApplication.getInstance(), 60f);
	static final int thumbHeight = DimenUtils.dp2px(
			ZhiyueApplication.getInstance(), 60f);

	ZhiyueApplication app;
	Activity activity;
	DraftJsonParser draftApi;
	/**
	 * Shared draft: it is resolved in onCreateView, edited through the text fields and the price
	 * callback, serialized in onSaveInstanceState and handed to the upload service in publish.
	 */
	SecondHandTougaoDraft draft;

	ViewGroup rootView;

	VerticalScrollView scrollView;
	EditText titleEdit;
	EditText descEdit;
	GridView imageGrid;
	LinearLayout priceLayout;
	TextView priceText;
	TextView addImageNotice;
	Button saveButton;
	ImageGridPicker imagePicker;

	ChoiceLocationView locationView;

	/**
	 * Created on first use in getPublisher, so it exists only once a save is tapped or a result
	 * with request code 100 or higher arrives.
	 */
	private SaleSubmitHelper publisher;

	public static SecondHandSaleTougaoFragment newInstance() {
		return new SecondHandSaleTougaoFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = ZhiyueApplication.getInstance();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView = (ViewGroup) inflater.inflate(
				R.layout.fragment_second_hand_tougao_sale, container, false);

		draftApi = new DraftJsonParser(new JsonUtils());
		initView();
		// A saved bundle takes priority over the intent, so edits made before re-creation are not
		// replaced by the draft that was first passed in.
		if (savedInstanceState != null) {
			loadDraftFromBundle(savedInstanceState);
			restoreFieldsFromDraft();
		} else {
			loadDraftFromIntent();
			restoreFieldsFromDraft();
		}

		// If neither source gave a draft because the JSON was missing or could not be parsed, an
		// empty one is created so later code can use it.
		if (draft == null) {
			draft = new SecondHandTougaoDraft();
		}
		// Runs after restoreFieldsFromDraft, which skips drafts of trade type 1. Such a draft
		// therefore loads here with empty fields and is then turned into trade type 0.
		draft.setTradeType(0);
		draft.setTypeId("999999");
		if (ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
			locationView = (ChoiceLocationView) rootView
					.findViewById(R.id.clv_fshts);
			locationView.setVisibility(View.VISIBLE);
			initLocation();
		}

		// Must run after the draft is resolved, because the picker type depends on the draft's
		// item id.
		setupImagePicker(null);
		showTooFastToast();
		return rootView;
	}

	private void showTooFastToast() {
		// Static flag read from the upload service; while it is set, the user is asked to wait
		// before posting.
		if (VideoDraftUploadService.isUploading)
		{
			ToastUtils.show(activity,
					"你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
		}
	}

	private void initView() {
		scrollView = (VerticalScrollView) rootView
				.findViewById(R.id.vsv_fshts_body);
		titleEdit = (EditText) rootView.findViewById(R.id.et_fshts_title);
		descEdit = (EditText) rootView.findViewById(R.id.et_fshts_desc);
		imageGrid = (GridView) rootView.findViewById(R.id.gv_fshts_add_img);
		priceLayout = (LinearLayout) rootView.findViewById(R.id.ll_fshts_price);
		priceText = (TextView) rootView.findViewById(R.id.tv_fshts_price);
		addImageNotice = (TextView) rootView
				.findViewById(R.id.tv_fshts_notice_add_img);
		saveButton = (Button) rootView.findViewById(R.id.btn_fshts_save);

		// The notice shows the limit 9, the same maximum that is passed to ImageGridPicker.
		addImageNotice.setText(String.format(getString(
				R.string.text_notice_add_img), String.valueOf(9)));
		saveButton.setOnClickListener(this);
		priceLayout.setOnClickListener(this);
	}


	private void initLocation() {
		LocationHelper locationHelper = new LocationHelper(activity);
		// Location is requested only when the helper reports it as enabled; the fix arrives later
		// through SaleLocationCallback.
		if (locationHelper.isEnable()) {
			if (ZhiyueApplication.getInstance().getZhiyueModel().isCity())
				locationHelper.startLocation(new SaleLocationCallback(this, locationHelper));
		}
	}

	// 设置可选择图片数量
	private void setupImagePicker(ImageGridPickerCallback callback) {
		// Defaults to images. It switches to video only when the app's clip list has a clip for
		// the draft's item id whose isVideoClip equals 1.
		ImageDraftImpl.TYPE type = ImageDraftImpl.TYPE.IMAGE;

		ClipMetaList clipMetaList = ZhiyueApplication.getInstance().getZhiyueModel().getAppClips();
		if (clipMetaList != null) {
			ClipMeta clipMeta = clipMetaList.getClip(draft.getItemId());
			if (clipMeta != null) {
				type = (clipMeta.getIsVideoClip() == 1) ? ImageDraftImpl.TYPE.VIDEO : ImageDraftImpl.TYPE.IMAGE;
			}
		}

		// Allows at most 9 items with 60dp thumbnails; the remaining arguments are passed as they
		// stand.
		imagePicker = new ImageGridPicker(getActivity(), imageGrid, 9,
				thumbWidth, thumbHeight, false, 1, 2, type);
		imagePicker.setListener(new SaleImagePickerListener(this));

		imagePicker.setCallback(callback);
	}

	@Override
	public void onClick(View v) {
		NBSEventTraceEngine.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.ll_fshts_price:
			// Falls back to 0 when the stored price is null or not a number, because any parse
			// exception is swallowed. For example, "12.5" opens the dialog at 12.5 and null opens
			// it at 0.
			float oldPrice = 0f;
			try {
				oldPrice = Float.parseFloat(draft.getSalePrice());
			} catch (Exception e) {
			}
			new PriceDialog(getActivity(), getActivity().getLayoutInflater(),
					new PriceSelectCallback(this)).show(oldPrice, draft.isFree());
			break;
		case R.id.btn_fshts_save:
			// Invalid input only shows a toast. publish() runs separately when a result with
			// request code 3 and RESULT_OK arrives.
			if (validateInput()) {
				getPublisher().submit();
			}
			break;
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	/**
	 * Copies the untrimmed text fields into the draft and returns it, or returns null when no
	 * draft exists.
	 */
	private SecondHandTougaoDraft collectDraft() {
		String title = titleEdit.getText().toString();
		String desc = descEdit.getText().toString();
		if (draft != null) {
			draft.setPostText(desc);
			draft.setTitle(title);
		}

		return draft;
	}

	private void restoreFieldsFromDraft() {
		String desc = null;
		String title = null;
		String price = null;
		// Drafts of trade type 1 do not fill this form. Blank values also leave the matching view
		// untouched.
		if (draft != null && draft.getTradeType() != 1) {
			desc = draft.getPostText();
			title = draft.getTitle();
			price = draft.getSalePrice();
		}

		if (StringUtils.isNotBlank(desc)) {
			descEdit.setText(desc);
		}

		if (StringUtils.isNotBlank(title)) {
			titleEdit.setText(title);
		}

		if (StringUtils.isNotBlank(price)) {
			// The currency unit string is appended to the stored price, so "50" is shown as 50
			// followed by the unit.
			priceText.setText(price + getString(R.string.pay_account_unit));
		}
	}

	private void loadDraftFromIntent() {
		String draftStr = IntentDraftReader.getDraftString(getActivity().getIntent());
		if (draftStr != null) {
			try {
				// A parse failure leaves draft as it was, which is null on first load.
				draft = draftApi.parseSecondHandDraft(draftStr);
			} catch (ApiException ignored) {
			}
		}
	}

	private void loadDraftFromBundle(Bundle savedInstanceState) {
		// Reads the same key that onSaveInstanceState writes.
		String draftStr = savedInstanceState.getString("article_draft");
		if (StringUtils.isNotBlank(draftStr)) {
			try {
				draft = draftApi.parseSecondHandDraft(draftStr);
			} catch (ApiException ignored) {
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// The text fields are pulled into the draft first, so text that was typed but never
		// submitted survives re-creation. A serialization failure only leaves the key out.
		draft = collectDraft();
		try {
			String json = CommentJsonUtil.toJson(draft);
			outState.putString("article_draft", json);
		} catch (JsonSerializeException ignored) {
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On returning from any other screen, the description is focused again and the scroll
		// position is adjusted.
		if (descEdit != null) {
			descEdit.setFocusable(true);
			descEdit.setFocusableInTouchMode(true);
			descEdit.requestFocus();
		}
		ActivityUtils.adjustScroll(scrollView, activity, true);
		if (requestCode == 2 || requestCode == 1) {
			// Request code 2 with RESULT_OK turns off select mode before the picker handles the
			// result; the grid is redrawn for both code 1 and code 2.
			if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
				imagePicker.setSelectMode(false);
			}
			imagePicker.onActivityResult(requestCode, resultCode, data);
			imagePicker.refreshGrid();
		} else if (requestCode == 3 && resultCode == Activity.RESULT_OK) {
			publish();
		} else if (requestCode >= 100) {
			// Codes 100 and above are handled by the submit helper, matching the 100 it is created
			// with.
			getPublisher().onActivityResult(requestCode, resultCode, data);
		}
		// The location view receives every result, whichever branch above ran.
		if (locationView != null) {
			locationView.onActivityResult(requestCode, resultCode, data);
		}
	}

	public void publish() {
		if (validateInput()) {
			// Disabled to stop repeat taps. It is enabled again on the offline path and on the
			// upload-in-progress path.
			saveButton.setClickable(false);
			draft.setTitle(titleEdit.getText().toString().trim());
			draft.setPostText(descEdit.getText().toString().trim());
			draft.setImages(imagePicker.getImageInfos());
			// For a blocked user nothing after this point runs.
			if (!VendorInfoTask.isBlocked(app.getZhiyueModel().getUser(), activity)) {
				if (!app.getSystemManagers().isNetworkAvailable()) {
					ToastUtils.show(activity, R.string.error_network_disable);
					saveButton.setClickable(true);
				}
				else if(VideoDraftUploadService.isUploading)
				{
					ToastUtils.show(activity,
							"你的动作太快了，稍微等一下吧", Gravity.CENTER, 0, 0);
					saveButton.setClickable(true);
				}
				else {
					// Any running upload service is stopped before a new upload starts with this
					// draft.
					VideoDraftUploadService.stopService(activity);

					// Most extras are empty strings or an empty list. The type is "SecondHand",
					// and when a location view exists its lbs, location type and address are
					// added.
					Intent intent = new Intent();
					intent.putExtra("postStr", "");
					intent.putExtra("targetId", "");
					intent.putExtra("pics", new ArrayList<Object>());
					intent.putExtra("targetId", "");
					intent.putExtra("clipId", "");
					intent.putExtra("type", "SecondHand");
					// 返回位置维度、经度、类型
					if (locationView != null) {
						intent.putExtra("lbs", locationView.getLbs());
						intent.putExtra("locationType",
								locationView.getLocationType());
						intent.putExtra("address",
								locationView.getAddress());
					}
					VideoDraftUploadService.startUpload(activity, draft,
							intent, true);

					// City apps outside the main area whose location type is -1 get a follow-up
					// dialog for the item; other city cases return RESULT_OK and finish. Non-city
					// apps show the post dialog, and its cancel and dismiss listeners take over
					// from there.
					if (ZhiyueApplication.getInstance().getZhiyueModel().isCity()) {
						if (!ZhiyueApplication.getInstance().getZhiyueModel().isMainArea()
								&& (locationView
										.getLocationType() == -1)) {
							Dialog secondHandDialog = new SecondHandDialogBuilder()
									.create(activity, draft.getItemId());
							secondHandDialog.show();
							secondHandDialog.setOnCancelListener(new SaleDialogCancelListener(this));
							secondHandDialog.setOnDismissListener(new SaleDialogDismissListener(this));
						} else {
							activity.setResult(Activity.RESULT_OK, new Intent());
							activity.finish();
						}
					} else {
						VipActivity vipActivity = new VipActivity(activity,
								VipAction.POST, null);
						vipActivity.show(null, null);
						Dialog vipDialog = vipActivity.getDialog();
						if (vipDialog != null) {
							vipDialog.setOnCancelListener(new VipDialogCancelListener(this));
							vipDialog.setOnDismissListener(new VipDialogDismissListener(this));
						}
					}
				}
			}
		}
	}

	/**
	 * Checks the title, then the description, then the images, and shows a toast for the first one
	 * missing. Text made only of whitespace counts as missing.
	 */
	public boolean validateInput() {
		if (StringUtils.isBlank(titleEdit.getText().toString().trim())) {
			ToastUtils.show(activity, "请填写商品标题");
		} else if (StringUtils.isBlank(descEdit.getText().toString().trim())) {
			ToastUtils.show(activity, "请填写商品描述");
		} else if (imagePicker.isEmpty()) {
			ToastUtils.show(activity, "请选择图片");
		} else {
			return true;
		}
		return false;
	}

	private SaleSubmitHelper getPublisher() {
		if (publisher == null) {
			publisher = new SaleSubmitHelper(getActivity(), 100, new SubmitCallback(this));
		}
		return publisher;
	}

}
