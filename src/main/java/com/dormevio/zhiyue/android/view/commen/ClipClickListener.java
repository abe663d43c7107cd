/*
 * Click handler for an article's clip link that looks up the clip in the app's clip list by the
 * article's clip id and opens it, except for column types that stay in place. Before opening, it
 * sets the current statistics section to an article key. For group or product sub-types it then
 * sets it again with a group or street key. Blank clip ids and clips that are not found do
 * nothing.
 */
package com.dormevio.zhiyue.android.view.commen;

import android.view.View;

import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.VoArticleDetail;
import com.dormevio.zhiyue.android.model.meta.clip.ClipMeta;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.view.navigation.opener.ClipOpener;
import com.dormevio.zhiyue.android.view.navigation.navigator.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/**
 * Description
 * <p>
 * 插片点击链接
 */
@NBSInstrumented
class ClipClickListener implements View.OnClickListener {

    VoArticleDetail article;
    ArticleListAdapter adapter;

    ClipClickListener(final ArticleListAdapter adapter,
                      final VoArticleDetail article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The article is dereferenced without a null check, so it must be set when the listener is
        // created.
        if (StringUtils.isNotBlank(article.getClipId())) {
            ClipMeta clip = adapter.zhiyueModel.getAppClips().getClip(
                    article.getClipId());
            // Column type 40 behaves like the types listed below: a click on it does not navigate.
            if (clip != null && clip.getColumnType() != 40) {
                switch (clip.getColumnType()) {
                    // 以下栏目类型点击不跳转
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                    case 10:
                    case 17:
                    case 19:
                    case 20:
                    case 23:
                        break;

                    default:
                        // The article key is always set first; the sub-type switch that follows
                        // may set the section again, so this order decides which key is current.
                        ZhiyueApplication.instance.getDataStatistic().setCurrentSq(
                                "sq_article", clip.getItemId());
                        switch (ClipMeta.toSubType(clip.getSub())) {
                            case GROUP:
                                ZhiyueApplication.instance.getDataStatistic()
                                        .setCurrentSq(
                                                "sq_group",
                                                clip.getItemId());
                                break;
                            case PRODUCT:
                            case NEW_PRODUCT:
                                ZhiyueApplication.instance.getDataStatistic()
                                        .setCurrentSq(
                                                "sq_street",
                                                clip.getItemId());
                                break;
                            default:
                                break;
                        }

                        // A new ActivityNavigator on the adapter's activity is created for each
                        // click, and openClip is called with true.
                        new ClipOpener(adapter.activity, new ActivityNavigator(
                                adapter.activity)).openClip(clip, true);
                        break;
                }
            }
        }
        NBSEventTraceEngine.onClickEventExit();
    }
}
