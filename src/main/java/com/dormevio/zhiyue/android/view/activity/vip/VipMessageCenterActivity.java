/*
 * Shows the signed-in user's messages in a pull-to-refresh list that also loads more, and lets a
 * reply be written in a comment panel. A refresh or a filter change loads from offset 0, and
 * loadMore loads from the adapter's current count. The type field holds the current filter. Each
 * load keeps the type it started with, so only an answer that matches the current filter reaches
 * the adapter. The ReplyTarget is shared by the activity and the adapter, and goBack clears it as
 * it hides the panel.
 */
package com.dormevio.zhiyue.android.view.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.model.meta.message.Message;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.ToastUtils;
import com.dormevio.zhiyue.android.view.activity.FrameActivity;
import com.dormevio.zhiyue.android.view.commen.LoadMoreListView;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;
import com.dormevio.zhiyue.android.view.widget.CuttInputView;
import com.dormevio.zhiyue.android.view.widget.InputPresenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

/**
 * The message center: the signed-in user's messages, a page at a time, filtered by type, with a
 * comment panel for replying to a comment from its menu.
 */
public class VipMessageCenterActivity extends FrameActivity
        implements LoadMoreListView.LoadMoreCallback, PullToRefreshBase.OnRefreshListener<ListView> {
    public static final String EXTRA_SOURCE = "source";
    /**
     * A page shorter than this turns load-more off and a full page keeps it on; for example, 20
     * messages keep it on and 7 end it.
     */
    static final int PAGE_SIZE = 20;
    static final String ALL_TYPES = "-1";

    /** @param source where the message center was opened from */
    public static void start(Activity activity, String source) {
        activity.startActivity(new Intent(activity, VipMessageCenterActivity.class).putExtra(EXTRA_SOURCE, source));
    }

    InputPresenter commentPanel;
    final ReplyTarget replyHelper = new ReplyTarget();
    LoadMoreListView messageList;
    MessageListAdapter adapter;
    String type = ALL_TYPES;

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_vip_message_center);
        ((TextView) findViewById(R.id.header_title)).setText(R.string.message_center_title);
        findViewById(R.id.filter_all).setOnClickListener(new ResetFilterClickListener(this));
        findViewById(R.id.filter_comment).setOnClickListener(new FilterTypeThreeClickListener(this));
        findViewById(R.id.filter_recommend).setOnClickListener(new FilterTypeTenClickListener(this));
        commentPanel = new InputPresenter(this, (CuttInputView) findViewById(R.id.start_comment));
        commentPanel.commentResultListener = new HideActionMessageCallback(this);
        commentPanel.inputView.editText.setCallback(new EmoticonEditBackCallback(this));
        messageList = (LoadMoreListView) findViewById(R.id.message_list);
        adapter = new MessageListAdapter(this, messageList, replyHelper, new BackCallback(this), new ReplyCallback(this));
        messageList.setAdapter(adapter);
        messageList.setOnRefreshListener(this);
        // No load is made directly here; the first page is expected through onRefresh, which loads
        // from offset 0.
        messageList.setRefreshing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The comment panel also receives every result, after the default handling.
        commentPanel.onActivityResult(requestCode, resultCode, data);
    }

    /** Shows only the messages of the type; "-1" shows all. */
    void filterByType(String type) {
        // The type is set before load, so the new request captures the new type and any answer
        // still pending for the old type is dropped in handle.
        this.type = type;
        load(0);
    }

    /** Leaves a reply that was started: hides the comment panel and forgets the reply. */
    void goBack() {
        commentPanel.setVisible(false);
        replyHelper.clear();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        load(0);
    }

    @Override
    public boolean loadMore() {
        // The adapter's count serves as the offset; after two full pages of 20, the next load asks
        // from offset 40.
        load(adapter.getCount());
        return true;
    }

    void load(final int offset) {
        // This copy is what the query and the check in handle both use, so a later filter change
        // cannot alter this load's request.
        final String loadType = type;
        new ActionCallbacks<List<Message>>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                holder.result = ZhiyueApplication.getInstance().getZhiyueModel().getMessages(loadType, offset, PAGE_SIZE);
            }
        }.setCallback(new ActionCallbacks.ActionCallback<List<Message>>() {
            @Override
            public void onBegin() {
            }

            @Override
            public void handle(Exception e, List<Message> messages, int extra) {
                // Completing the refresh first stops the refresh indicator even when the answer is
                // stale or failed.
                messageList.onRefreshComplete();
                if (!StringUtils.equals(loadType, type)) {
                    // The filter changed while this page loaded; the new filter's load shows its own.
                    return;
                }
                if (e != null) {
                    ToastUtils.showError(getActivity(), e);
                    // After a failure, load-more stays on, so the user can try the same offset
                    // again.
                    messageList.setMore(VipMessageCenterActivity.this);
                    return;
                }
                // The flag is false for offset 0, so a loadMore on an empty list is passed like a
                // fresh load.
                adapter.setMessages(messages, offset > 0);
                if (messages.size() < PAGE_SIZE) {
                    messageList.setNoMoreData();
                } else {
                    messageList.setMore(VipMessageCenterActivity.this);
                }
            }
        }).execute();
    }
}
