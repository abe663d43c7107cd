/*
 * Inflates widget_sign_task, finds its views and wires each click to a listener that gets this
 * widget. It then calls showInfo, which fills the user part and, outside the homeBanner form, asks
 * the model for weather, city and main-area data through callbacks. Tasks reach the pager only
 * through setTasks, which the adapter copies and turns into pages, while refresh and handleAction
 * request a new task list along with a position. A login started from the widget comes back
 * through onActivityResult, which either refreshes everything or goes on with the task at
 * selectedPosition.
 */
package com.dormevio.zhiyue.android.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.ScoreTaskMete;
import com.dormevio.zhiyue.android.api.model.meta.VoUserSign;
import com.dormevio.zhiyue.android.model.ZhiyueModel;
import com.dormevio.zhiyue.android.model.meta.user.User;
import com.dormevio.zhiyue.android.utils.StringUtils;
import com.dormevio.zhiyue.android.utils.UserSettings;
import com.dormevio.zhiyue.android.view.navigation.DistrictMenuWithFeedController;
import com.dormevio.zhiyue.android.view.task.ActionCallbacks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home's header in the city edition: the user (or a login button), the city and its weather,
 * the location tip, and a pager of the user's score tasks, the sign-in first among them. Its
 * homeBanner form shows the user and the tasks only.
 */
public class SignTaskWidget {
    /** The area of the city where a user lives. */
    public static class AreaInfo {
        final String areaId;

        AreaInfo(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaId() {
            return areaId;
        }
    }

    /** Binds one task into its page. */
    static class TaskItemBinder {
        final SignTaskWidget owner;
        final View page;
        final View rewardButton;

        TaskItemBinder(SignTaskWidget owner, View page) {
            this.owner = owner;
            this.page = page;
            rewardButton = page.findViewById(R.id.item_task_claim);
        }

        void bind(ScoreTaskMete task, int position) {
            ((TextView) page.findViewById(R.id.item_task_title)).setText(task.getTitle());
            ((TextView) page.findViewById(R.id.item_task_reward)).setText(owner.activity.getString(
                    R.string.task_reward, task.getRewardExp(), task.getRewardScore()));
            TextView actionButton = (TextView) page.findViewById(R.id.item_task_action);
            // btnStatus picks one control: 0 shows the action button, 1 the claim button and 2 the
            // done mark; any other value shows none of them.
            actionButton.setVisibility(task.getBtnStatus() == 0 ? View.VISIBLE : View.GONE);
            // Both listeners get the task's pager position along with the task, since the binder
            // itself keeps neither.
            actionButton.setOnClickListener(new TaskActionClickListener(this, position, task));
            rewardButton.setVisibility(task.getBtnStatus() == 1 ? View.VISIBLE : View.GONE);
            rewardButton.setOnClickListener(new TaskRewardClickListener(this, task, position));
            page.findViewById(R.id.item_task_done).setVisibility(task.getBtnStatus() == 2 ? View.VISIBLE : View.GONE);
            // A tap elsewhere on the page goes to the task's link listener.
            page.setOnClickListener(new TaskLinkClickListener(this, task));
        }
    }

    /** The task pages; each page carries its position as its tag. */
    final class TaskPagerAdapter extends PagerAdapter {
        final List<ScoreTaskMete> tasks = new ArrayList<ScoreTaskMete>();

        void setTasks(List<ScoreTaskMete> list) {
            // Copies the list, so later changes to the caller's list do not reach the pager.
            tasks.clear();
            tasks.addAll(list);
            notifyDataSetChanged();
            // The empty view shows only while the list is empty. emptyView belongs to the widget
            // and is set after this adapter is created, so setTasks must run after the
            // constructor.
            emptyView.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getCount() {
            return tasks.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page is rebuilt on notifyDataSetChanged, so a changed status is bound afresh
            // instead of staying on an old page.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = View.inflate(activity, R.layout.item_sign_task, null);
            page.setTag(position);
            new TaskItemBinder(SignTaskWidget.this, page).bind(tasks.get(position), position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * Request codes for the login screens; onActivityResult uses them to tell a plain login from
     * one made for a task.
     */
    static final int REQUEST_LOGIN = 111;
    static final int REQUEST_LOGIN_FOR_TASK = 114;

    final DistrictMenuWithFeedController controller;
    final Activity activity;
    final ZhiyueModel zhiyueModel;
    final UserSettings userSettings;
    final View view;
    final UninterceptableViewPager viewPager;
    final TaskPagerAdapter adapter = new TaskPagerAdapter();
    /**
     * Maps a user id to an area. showInfo fills it for signed-in users who have an area, and
     * nothing here removes entries.
     */
    final Map<String, AreaInfo> map = new HashMap<String, AreaInfo>();
    final View infoView;
    final View emptyView;
    final TextView userNameText;
    final View loginView;
    TextView cityNameText;
    TextView temperatureText;
    TextView weatherText;
    ImageView weatherIcon;
    View cityView;
    View locationTipView;
    View saveTimeView;
    User user;
    /**
     * The task position that onActivityResult goes on with after REQUEST_LOGIN_FOR_TASK; it is
     * checked against the task count before use.
     */
    int selectedPosition;
    /**
     * When set, the widget hides infoView and sends no weather, city or area request.
     */
    boolean homeBanner;

    public SignTaskWidget(DistrictMenuWithFeedController controller, Activity activity, boolean homeBanner) {
        this.controller = controller;
        this.activity = activity;
        this.homeBanner = homeBanner;
        zhiyueModel = ZhiyueApplication.getInstance().getZhiyueModel();
        userSettings = zhiyueModel.getSystemManagers().getUserSettings();
        view = View.inflate(activity, R.layout.widget_sign_task, null);
        infoView = view.findViewById(R.id.stw_info);
        emptyView = view.findViewById(R.id.stw_empty);
        userNameText = (TextView) view.findViewById(R.id.stw_user_name);
        loginView = view.findViewById(R.id.stw_login);
        cityNameText = (TextView) view.findViewById(R.id.stw_city_name);
        temperatureText = (TextView) view.findViewById(R.id.stw_temperature);
        weatherText = (TextView) view.findViewById(R.id.stw_weather);
        weatherIcon = (ImageView) view.findViewById(R.id.stw_weather_icon);
        cityView = view.findViewById(R.id.stw_city_locating);
        locationTipView = view.findViewById(R.id.stw_location_tip);
        saveTimeView = view.findViewById(R.id.stw_save_time);
        viewPager = (UninterceptableViewPager) view.findViewById(R.id.stw_task_pager);
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new SignTaskPageListener(this, activity));

        userNameText.setOnClickListener(new UserInfoClickListener(this));
        view.findViewById(R.id.stw_avatar).setOnClickListener(new UserProfileClickListener(this));
        loginView.setOnClickListener(new LoginClickListener(this));
        view.findViewById(R.id.stw_refresh).setOnClickListener(new RefreshClickListener(this));
        view.findViewById(R.id.stw_retry).setOnClickListener(new RetryClickListener(this));
        cityView.setOnClickListener(new OpenLocationSettingsClickListener(this));
        view.findViewById(R.id.stw_location_settings).setOnClickListener(new LocationSettingsClickListener(this));
        view.findViewById(R.id.stw_tip_close).setOnClickListener(new HintCloseClickListener(this));
        view.findViewById(R.id.stw_tip_dismiss).setOnClickListener(new HintDismissClickListener(this));
        view.findViewById(R.id.stw_save_time_hide).setOnClickListener(new SaveTimeHideClickListener(this));
        // The location tip shows while the stored closed value is empty; the save-time note shows
        // while its hidden flag is 0.
        locationTipView.setVisibility(userSettings.getLocationTipClosed().isEmpty() ? View.VISIBLE : View.GONE);
        saveTimeView.setVisibility(userSettings.getSaveTimeHidden() == 0 ? View.VISIBLE : View.GONE);
        showInfo();
    }

    /** The user, and the city's name, weather and main-area flag (these not in the homeBanner form). */
    void showInfo() {
        user = zhiyueModel.getUser();
        // An anonymous user counts as signed out: the name is cleared and hidden, the avatar is
        // hidden and the login button is shown.
        boolean signedIn = user != null && !user.isAnonymous();
        // Only a signed-in user with a non-blank area is recorded, and a new entry for the same id
        // replaces the old one.
        if (signedIn && StringUtils.isNotBlank(user.getAreaId())) {
            map.put(user.getId(), new AreaInfo(user.getAreaId()));
        }
        userNameText.setText(signedIn ? user.getName() : "");
        userNameText.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.stw_avatar).setVisibility(signedIn ? View.VISIBLE : View.GONE);
        loginView.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        infoView.setVisibility(homeBanner ? View.GONE : View.VISIBLE);
        if (!homeBanner) {
            // The three requests go out on every showInfo call outside the homeBanner form, so
            // each refresh or login fetches them again.
            zhiyueModel.request(false, "weather/get", new WeatherCallback(this));
            zhiyueModel.request(false, "city/get", new CityMetaCallback(this));
            zhiyueModel.request(false, "area/main", new MainAreaResponseCallback(this));
        }
    }

    /** Reloads everything the widget shows, the tasks too. */
    void refresh() {
        showInfo();
        // The current page goes to the callback with the reloaded list. The action here is empty,
        // unlike handleAction, which passes the task's action.
        zhiyueModel.newTask(activity, "", new ScoreTaskListCallback(this, viewPager.getCurrentItem()));
    }

    /** The task's action is done: its reward is claimed and the tasks reload, moving on to the next open one. */
    void handleAction(String action, int position) {
        // The same request as refresh, but with the task's action and its position instead of the
        // pager's current page.
        zhiyueModel.newTask(activity, action, new ScoreTaskListCallback(this, position));
    }

    /** Does the task (the sign-in) for the signed-in user. */
    void performTask(final ScoreTaskMete task, int position) {
        new ActionCallbacks<VoUserSign>() {
            @Override
            protected void query(ResultHolder holder) throws Exception {
                // The sign-in call uses the task's action, and its result or error goes to
                // SignResultCallback with the task and its position.
                holder.result = zhiyueModel.signIn(task.getAction());
            }
        }.setCallback(new SignResultCallback(this, task, position)).execute();
    }

    public void setTasks(List<ScoreTaskMete> tasks) {
        adapter.setTasks(tasks);
    }

    /** The area of each signed-in user the widget has shown, by user id. */
    public Map<String, AreaInfo> getMap() {
        return map;
    }

    public void setHomebanner(boolean homeBanner) {
        // Only visibility changes here and no request is sent, so turning the form off shows info
        // views that only the next showInfo fills.
        this.homeBanner = homeBanner;
        infoView.setVisibility(homeBanner ? View.GONE : View.VISIBLE);
    }

    public UninterceptableViewPager getViewPager() {
        return viewPager;
    }

    public View getView() {
        return view;
    }

    /** After a login: the widget shows the user; one started from a task goes on with that task. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed login changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_LOGIN) {
            // A plain login reloads the user, the city data and the tasks.
            refresh();
        } else if (requestCode == REQUEST_LOGIN_FOR_TASK && selectedPosition < adapter.getCount()) {
            // Uses showInfo rather than refresh: the user part is reloaded but the task list is
            // not, and the task at that position is done at once.
            showInfo();
            performTask(adapter.tasks.get(selectedPosition), selectedPosition);
        }
    }
}
