/*
 * Holds the point rules fetched from the app API and copies the daily caps from them into user
 * settings. fetchScoreRules loads the rules local-first under a lock, wraps them and hands them to
 * setScoreRules. That method stores them and writes the "dayMax" item's score and expr limits into
 * UserSettings. The two getters read those limits back from the settings, not from the cached
 * rules.
 */
package com.dormevio.zhiyue.android.model.manager;

import com.dormevio.zhiyue.android.api.ZhiyueApi;
import com.dormevio.zhiyue.android.api.client.exception.ApiException;
import com.dormevio.zhiyue.android.api.client.exception.ApiServerException;
import com.dormevio.zhiyue.android.api.datasource.DataSource;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRuleItem;
import com.dormevio.zhiyue.android.api.model.meta.ScoreRules;
import com.dormevio.zhiyue.android.model.exception.GetClipFailedException;
import com.dormevio.zhiyue.android.utils.UserSettings;

import java.io.IOException;

import org.apache.http.HttpException;

public class ScoreRulesManager {

    ScoreRules scoreRules;
    UserSettings userSettings;
    ZhiyueApi zhiyueApi;
    Object locker = new Object();

    public ScoreRulesManager(UserSettings userSettings,
                             ZhiyueApi zhiyueApi) {
        this.userSettings = userSettings;
        this.zhiyueApi = zhiyueApi;
    }

    public ScoreRules getScoreRules() {
        return scoreRules;
    }

    /**
     * Null rules, or rules without a "dayMax" item, leave the stored limits unchanged.
     */
    public void setScoreRules(ScoreRules scoreRules) {
        this.scoreRules = scoreRules;
        if (scoreRules != null) {
            ScoreRuleItem item = scoreRules.getScoreRuleItem("dayMax");
            if (item != null) {
                userSettings.setScoreDayMax(item.getScore());
                userSettings.setExprDayMax(item.getExpr());
            }
        }
    }

    public int getScoreDayMax() {
        return userSettings.getScoreDayMax();
    }

    public int getExprDayMax() {
        return userSettings.getExprDayMax();
    }

    public ScoreRules fetchScoreRules() throws ApiServerException, IOException, GetClipFailedException, ApiException,
            HttpException {
        // The lock keeps one fetch's set and get from interleaving with another fetch's.
        synchronized (locker) {
            ScoreRules scoreRules = new ScoreRules(
                    zhiyueApi
                            .getScoreRules(DataSource.LoadOrder.LOCAL_FIRST));
            setScoreRules(scoreRules);
            return getScoreRules();
        }
    }
}
